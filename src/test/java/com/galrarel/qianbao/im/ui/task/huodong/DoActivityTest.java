package com.galrarel.qianbao.im.ui.task.huodong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.galrarel.qianbao.AppFlow;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.assets.WalletActivity;
import com.galrarel.qianbao.im.ui.assets.WalletFlow;
import com.galrarel.qianbao.im.ui.task.helper.DoVideoShareActivity;
import com.galrarel.qianbao.im.ui.task.helper.DouYuView;
import com.galrarel.qianbao.im.ui.task.TaskBigHomeActivity;
import com.galrarel.qianbao.im.ui.task.TaskHallTest;
import com.galrarel.qianbao.im.ui.task.helper.MyTaskHelperTest;
import com.galrarel.qianbao.im.ui.task.helper.VerifyPuzzleActivity;
import com.galrarel.qianbao.im.ui.task.mine.AcceptedTasksTest;
import com.galrarel.qianbao.im.ui.task.mine.CompletedHuodongFragment;
import com.galrarel.qianbao.im.ui.task.mine.TodoTaskFragment;
import com.galrarel.qianbao.im.utils.share.QianbaoShareActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;


import standin.server.TaskRoutes;

/** 任务大厅 → 福利 → an activity to do → 做任务: its timed products, the slider check, the finish, then its share screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DoActivityTest {

    @After
    public void tearDown() {
        AppFlow.signOut();
    }

    /** Waits out the screen's countdown: the button then offers the next step. */
    private static void waitOut(TextView button, String next) {
        for (int i = 0; i < 10 && !next.equals(button.getText().toString()); i++) {
            ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        }
        assertEquals(next, button.getText().toString());
    }

    /** Slides the piece to this many seek-bar steps and lets go. */
    private static void slide(VerifyPuzzleActivity puzzle, int steps) {
        SeekBar bar = puzzle.findViewById(R.id.sb_dy);
        AppFlow.touch(bar, bar.getPaddingLeft() + steps * (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight())
                / (float) bar.getMax(), bar.getHeight() / 2f);
    }

    /** The slider check: slides the piece into the gap it drew. */
    public static void passPuzzle(VerifyPuzzleActivity puzzle) {
        DouYuView piece = puzzle.findViewById(R.id.dy_v);
        piece.draw(new Canvas(Bitmap.createBitmap(piece.getWidth(), piece.getHeight(), Bitmap.Config.ARGB_8888)));
        float gap = ReflectionHelpers.getField(piece, "gapLeft");
        slide(puzzle, Math.round(gap / piece.getUnitDistance(((SeekBar) puzzle.findViewById(R.id.sb_dy)).getMax())));
    }

    /** From its 任务进度: 做任务, its products each shown for its seconds, the slider check (a miss first, where asked); its share screen opens. */
    private static DoHuodongShareActivity doToday(HuodongProcessActivity progress, boolean missFirst) throws Exception {
        AppFlow.clickText(progress.getWindow().getDecorView(), "做任务");
        DoHuodongAcrivity doing = (DoHuodongAcrivity) AppFlow.follow(progress);
        View screen = doing.getWindow().getDecorView();
        AppFlow.waitFor(() -> AppFlow.texts(screen).contains("轻薄羽绒服"));
        assertEquals("3秒", doing.nextButton.getText().toString());
        assertTrue(AppFlow.texts(screen).toString(), AppFlow.texts(screen).contains("冬季新款，轻薄保暖"));
        waitOut(doing.nextButton, "下一步");
        AppFlow.tap(doing.nextButton);
        assertTrue(AppFlow.texts(screen).contains("保温杯"));
        // the second product has no description: the first's is gone
        assertFalse(AppFlow.texts(screen).toString(), AppFlow.texts(screen).contains("冬季新款，轻薄保暖"));
        waitOut(doing.nextButton, "完成");
        AppFlow.tap(doing.nextButton);

        // The slider check: a miss says so and starts again; the piece put into the gap passes.
        VerifyPuzzleActivity puzzle = (VerifyPuzzleActivity) AppFlow.follow(doing);
        Intent check = shadowOf(doing).getNextStartedActivityForResult().intent;
        if (missFirst) {
            DouYuView piece = puzzle.findViewById(R.id.dy_v);
            piece.draw(new Canvas(Bitmap.createBitmap(piece.getWidth(), piece.getHeight(), Bitmap.Config.ARGB_8888)));
            slide(puzzle, 0);
            assertEquals("亲，拼图失败哦，请稍慢拖拽啦！", AppFlow.toast());
        }
        passPuzzle(puzzle);
        assertEquals("亲，成功啦！", AppFlow.toast());
        assertTrue(puzzle.isFinishing());
        shadowOf(doing).receiveResult(check, shadowOf(puzzle).getResultCode(), shadowOf(puzzle).getResultIntent());
        DoHuodongShareActivity share = (DoHuodongShareActivity) AppFlow.follow(doing);
        assertTrue(doing.isFinishing());
        return share;
    }

    /** 进行中 → the activity's row: its 任务进度, once it shows this button. */
    private static HuodongProcessActivity progress(TaskBigHomeActivity myTasks, String button) throws Exception {
        AcceptedTasksTest.tapRow(MyTaskHelperTest.fragment(myTasks.getSupportFragmentManager(), TodoTaskFragment.class).listView,
                "逛品牌馆领奖励");
        HuodongProcessActivity progress = (HuodongProcessActivity) AppFlow.follow(myTasks);
        AppFlow.waitFor(() -> AppFlow.texts(progress.getWindow().getDecorView()).contains(button));
        return progress;
    }

    @Test
    public void anActivityIsDoneCheckedFinishedAndOffersItsShare() throws Exception {
        Activity main = AppFlow.signedIn("13916000031");
        TaskBigHomeActivity myTasks = TaskHallTest.openHall(WalletFlow.openWallet(main));
        // its last two days: 3 of its 5 days done; its 宝券 8
        JSONObject activity = TaskRoutes.of(AppFlow.server()).activity("13916000031", "5001").put("finishDays", 3).put("lessDays", 2).put("lessNum", 2)
                .put("extraReward", "8");
        standin.server.AppServer.Account me = AppFlow.server().accounts.get("13916000031");
        long balance = standin.server.WalletRoutes.of(AppFlow.server()).balance(me);
        long baoquan = standin.server.WalletRoutes.of(AppFlow.server()).wallet(me).getLong("bqAmount");
        AppFlow.waitFor(() -> myTasks.findViewById(R.id.tv_fuli) != null);
        AppFlow.tap(myTasks.findViewById(R.id.tv_fuli));
        AppFlow.waitFor(() -> MyTaskHelperTest.fragment(myTasks.getSupportFragmentManager(), TodoTaskFragment.class) != null
                && AppFlow.rowWith(MyTaskHelperTest.fragment(myTasks.getSupportFragmentManager(), TodoTaskFragment.class).listView,
                        "逛品牌馆领奖励") >= 0);
        HuodongProcessActivity progress = progress(myTasks, "做任务");
        assertTrue(AppFlow.texts(progress.getWindow().getDecorView()).contains("剩余2组(2天)"));

        // Finished for today on the server; the share screen opens with its rule.
        DoHuodongShareActivity share = doToday(progress, true);
        assertTrue(AppFlow.texts(share.getWindow().getDecorView()).contains("分享后好友打开即可"));
        assertEquals(1, activity.optInt("todayIsFinished"));
        AppFlow.tap(share.findViewById(R.id.iv_share_btn));
        assertEquals(QianbaoShareActivity.class.getName(),
                shadowOf(share).getNextStartedActivityForResult().intent.getComponent().getClassName());
        // done for today: its 任务进度 offers the share again, nothing left to do today
        AppFlow.back(myTasks);
        com.galrarel.qianbao.StandIn.endScreens(false);
        HuodongProcessActivity doneToday = progress(myTasks, "继续分享");
        assertTrue(AppFlow.texts(doneToday.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("剩余1组(1天)", "0组")));

        // A day later (its day's finish recorded yesterday): the day's figures start again, and its last day is done.
        activity.put("finishDate", java.time.LocalDate.now().minusDays(1).toString());
        AppFlow.back(myTasks);
        com.galrarel.qianbao.StandIn.endScreens(false);
        HuodongProcessActivity nextDay = progress(myTasks, "做任务");
        assertTrue(AppFlow.texts(nextDay.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("剩余1组(1天)", "1组")));
        doToday(nextDay, false);

        // Its last day done: no days left, completed now, its margin (100.00) back with its reward (40.00).
        assertEquals(5, activity.optInt("finishDays"));
        assertEquals(0, activity.optInt("lessDays"));
        assertEquals(balance + 10000 + 4000, standin.server.WalletRoutes.of(AppFlow.server()).balance(me));
        AppFlow.back(myTasks);
        com.galrarel.qianbao.StandIn.endScreens(false);
        // 活动 → 已完成: its days all done; its progress reads 任务成功, ended now.
        AcceptedTasksTest.onTab(myTasks.getWindow().getDecorView(), "已完成", "逛品牌馆领奖励");
        android.widget.ListView completed = MyTaskHelperTest.fragment(myTasks.getSupportFragmentManager(), CompletedHuodongFragment.class).listView;
        AppFlow.besideWords(AppFlow.shownRow(completed, AppFlow.rowWith(completed, "逛品牌馆领奖励")), "已完成天数", "5");
        AcceptedTasksTest.tapRow(completed, "逛品牌馆领奖励");
        HuodongProcessActivity ended = (HuodongProcessActivity) AppFlow.follow(myTasks);
        AppFlow.waitFor(() -> AppFlow.texts(ended.getWindow().getDecorView()).contains("任务成功"));
        String time = ((TextView) ended.findViewById(R.id.end_time_tv)).getText().toString();
        assertTrue(time, time.startsWith(java.time.LocalDate.now().toString()));

        // Its 宝券 (8) came with its reward: 我 → 钱包's 宝券 figure, and 宝券明细's record of it.
        AppFlow.back(main);
        WalletActivity wallet = WalletFlow.openWallet(main);
        java.util.List<String> figures = WalletFlow.screen(wallet);
        assertEquals(figures.toString(), String.valueOf(baoquan + 8), figures.get(figures.indexOf("宝券") + 1));
        Activity records = WalletFlow.openBaoQuan(wallet);
        WalletFlow.shows(records, "完成活动奖励宝券");
        View record = WalletFlow.row(AppFlow.findText(records.getWindow().getDecorView(), "完成活动奖励宝券"));
        assertTrue(AppFlow.texts(record).toString(), AppFlow.texts(record).contains("+8"));
    }

    /** 福利 → 已完成 → 分享新品好礼: its progress reads each figure beside its word. */
    @Test
    public void aCompletedActivityReadsEachFigureBesideItsWord() throws Exception {
        TaskBigHomeActivity myTasks = TaskHallTest.openHall("13916000033");
        AppFlow.waitFor(() -> myTasks.findViewById(R.id.tv_fuli) != null);
        AppFlow.tap(myTasks.findViewById(R.id.tv_fuli));
        AppFlow.waitFor(() -> MyTaskHelperTest.fragment(myTasks.getSupportFragmentManager(), TodoTaskFragment.class) != null);
        AcceptedTasksTest.onTab(myTasks.getWindow().getDecorView(), "已完成", "分享新品好礼");
        AcceptedTasksTest.tapRow(MyTaskHelperTest.fragment(myTasks.getSupportFragmentManager(), CompletedHuodongFragment.class).listView, "分享新品好礼");
        HuodongProcessActivity done = (HuodongProcessActivity) AppFlow.follow(myTasks);
        View screen = done.getWindow().getDecorView();
        AppFlow.waitFor(() -> AppFlow.texts(screen).contains("任务成功"));
        // its state reads on its label, which stands apart from the page
        TextView state = (TextView) AppFlow.findText(screen, "任务成功");
        AppFlow.readable(state);
        AppFlow.apart(state, AppFlow.ground((View) state.getParent()));
        AppFlow.besideWords(screen, "收益", "25", "宝券", "5", "保证金", "50", "开始时间", "2026-11-20 10:00:00", "结束时间", "2026-11-23 10:00:00");
    }

    /** A video activity: its screen gets the video's ids from the server and hands them to the player (which plays nothing here). */
    @Test
    public void aVideoActivityHandsItsVideoToThePlayer() throws Exception {
        TaskBigHomeActivity hall = TaskHallTest.openHall("13916000032");
        AppFlow.waitFor(() -> hall.findViewById(R.id.tv_fuli) != null);
        AppFlow.tap(hall.findViewById(R.id.tv_fuli));
        AppFlow.waitFor(() -> MyTaskHelperTest.fragment(hall.getSupportFragmentManager(), TodoTaskFragment.class) != null
                && AppFlow.rowWith(MyTaskHelperTest.fragment(hall.getSupportFragmentManager(), TodoTaskFragment.class).listView,
                        "观看新品视频") >= 0);
        AcceptedTasksTest.tapRow(MyTaskHelperTest.fragment(hall.getSupportFragmentManager(), TodoTaskFragment.class).listView,
                "观看新品视频");
        HuodongProcessActivity progress = (HuodongProcessActivity) AppFlow.follow(hall);
        AppFlow.waitFor(() -> AppFlow.texts(progress.getWindow().getDecorView()).contains("做任务"));
        AppFlow.clickText(progress.getWindow().getDecorView(), "做任务");

        DoVideoShareActivity video = (DoVideoShareActivity) AppFlow.follow(progress);
        AppFlow.waitFor(() -> ReflectionHelpers.getField(video, "shareVideoItem") != null);
        assertEquals("http://union.bokecc.com/file/VID604/CC1001.mp4",
                ReflectionHelpers.getField(ReflectionHelpers.getField(video, "videoPlayer"), "videoPath"));
        assertTrue(!video.isFinishing());
        View finish = AppFlow.findText(video.getWindow().getDecorView(), "完成任务");
        assertTrue(finish != null && ((View) finish.getParent()).getId() == R.id.bottom_layout2 && com.galrarel.qianbao.AppStart.seen((View) finish.getParent()));
    }
}
