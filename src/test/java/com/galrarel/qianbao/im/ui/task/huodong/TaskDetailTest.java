/*
 * Drives the task detail screen through a signed-in app and checks each step against the server's
 * task and wallet records. The shared take() step opens the 领取 dialog, types a count and confirms.
 * Each test reaches a detail screen, either from the 广告任务 list or through a failed or completed
 * activity's 任务进度, then calls take() and compares the server balance before and after. Every test
 * uses its own account, and tearDown signs out after each one so that no signed-in session carries
 * into the next test.
 */
package com.galrarel.qianbao.im.ui.task.huodong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.galrarel.qianbao.AppFlow;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.assets.PersonalAssetsActivity;
import com.galrarel.qianbao.im.ui.assets.WalletFlow;
import com.galrarel.qianbao.im.ui.task.comment.TaskCommentActivity;
import com.galrarel.qianbao.im.ui.task.comment.TaskSendCommentActivity;
import com.galrarel.qianbao.im.ui.task.TaskBigHomeActivity;
import com.galrarel.qianbao.im.ui.task.TaskHallTest;
import com.galrarel.qianbao.im.ui.task.helper.AdShareTaskListActivity;
import com.galrarel.qianbao.im.ui.task.helper.AdShareTaskListTest;
import com.galrarel.qianbao.im.ui.task.helper.MyTaskHelperTest;
import com.galrarel.qianbao.im.ui.task.mine.AcceptedTasksTest;
import com.galrarel.qianbao.im.ui.task.mine.HuodongFailedFragment;

import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.server.TaskRoutes;

/**
 * 广告任务 → a task's detail: collect it, take a number of it, and a take the balance can't cover; a failed activity's 再次领取 →
 * the activity's detail: join it again (drawn as a phone draws, NATIVE: the bar's picture ground under its title).
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class TaskDetailTest {

    @After
    public void tearDown() {
        AppFlow.signOut();
    }

    /** 领取 on the detail: the count in its dialog, then confirm. */
    public static Dialog take(HuodongDetailActivity820 detail, String count) throws Exception {
        AppFlow.clickText(detail.getWindow().getDecorView(), "领取");
        // This relies on the click having shown the take dialog at once. getLatestDialog returns
        // whichever dialog was shown last, so a dialog left over from an earlier take would be
        // picked up otherwise.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.count_et)).setText(count);
        View ok = AppFlow.findText(dialog.getWindow().getDecorView(), "确定");
        // Matching on the 确定 text alone could find some other view. Requiring the ok_tv id and a
        // laid-out height means the tap lands on the dialog's real, visible confirm button.
        assertTrue(ok != null && ok.getId() == R.id.ok_tv && ok.getHeight() > 0);
        AppFlow.tap(ok);
        // The dialog is returned still attached, so callers can read its fields after confirming,
        // such as yu_e_tv or the iv_huodong_close button.
        return dialog;
    }

    @Test
    public void aTaskIsCollectedAndTakenAsTheBalanceAllows() throws Exception {
        android.app.Activity main = AppFlow.signedIn("13916000041");
        // the wallet's balance (70.00) is the one a take charges
        standin.server.AppServer.Account me = AppFlow.server().accounts.get("13916000041");
        standin.server.WalletRoutes wallet = standin.server.WalletRoutes.of(AppFlow.server());
        // The server balance is set in cents before the detail loads: 7000 reads as 70.00, which
        // is what the dialog's 余额 field must show.
        wallet.wallet(me).put("balance", 7000);
        AdShareTaskListActivity adTasks = AdShareTaskListTest.openAdTasks(main);
        AppFlow.waitFor(() -> AppFlow.rowWith(adTasks.listView, "观看广告视频") >= 0);
        AcceptedTasksTest.tapRow(adTasks.listView, "观看广告视频");

        HuodongDetailActivity820 detail = (HuodongDetailActivity820) AppFlow.follow(adTasks);
        View screen = detail.getWindow().getDecorView();
        AppFlow.waitFor(() -> AppFlow.texts(screen).contains("观看广告视频"));
        // containsAll only proves these texts appear somewhere on the screen. The take dialog test
        // checks which word each figure sits beside.
        assertTrue(AppFlow.texts(screen).toString(), AppFlow.texts(screen).containsAll(java.util.Arrays.asList("收益", "保证金", "30", "失败罚金", "10")));
        // the description row reads the task's terms
        android.widget.TextView terms = detail.findViewById(R.id.tv_huodong_detail);
        assertTrue(terms.getText().toString(), terms.getText().toString().contains("任务周期3天") && com.galrarel.qianbao.AppStart.seen(terms));
        // scrolled up, the bar turns solid and shows its title, which reads on it
        android.widget.ScrollView scroll = detail.findViewById(R.id.scrollView);
        // Each drag runs from near the bottom to near the top, moving the content upward.
        // titleReads then checks the bar's title against its ground.
        AppFlow.drag(scroll, scroll.getHeight() - 10, 10);
        AppFlow.drag(scroll, scroll.getHeight() - 10, 10);
        AppFlow.titleReads(detail, "任务详情");
        TaskRoutes tasks = TaskRoutes.of(AppFlow.server());

        shadowOf(detail).clickMenuItem(R.id.collect_menu);
        AppFlow.waitFor(() -> "收藏成功".equals(AppFlow.toast()));
        // The server records the collected task by id. "603" is the same task whose comments are
        // read through catalogue("603") further down.
        assertEquals("603", tasks.state("13916000041").getJSONArray("collected").getString(0));

        // The dialog shows the balance cached in HomeUserInfo, so the test waits for that cache to
        // hold 7000 before taking.
        AppFlow.waitFor(() -> "7000".equals(com.galrarel.qianbao.im.model.vcard.HomeUserInfo.getInstance().getBalance()));
        // 余额 shows the cached cents as whole units, 7000 → "70". It is read right after
        // confirming, while the dialog is still reachable.
        assertEquals("70", ((android.widget.TextView) take(detail, "2").findViewById(R.id.yu_e_tv)).getText().toString());
        AppFlow.waitFor(() -> "任务领取成功".equals(AppFlow.toast()));
        JSONObject state = tasks.state("13916000041");
        // The new take is expected as the last entry of inProcess, after any tasks the account
        // already had.
        JSONObject taken = state.getJSONArray("inProcess").getJSONObject(state.getJSONArray("inProcess").length() - 1);
        assertEquals("观看广告视频", taken.optString("taskName"));
        assertEquals(2, taken.optInt("taskCount"));
        // Two units at a 30.00 margin each: 7000 − 2 × 3000 = 1000 cents left.
        assertEquals(1000, wallet.balance(me));
        // taken now, to the end of the task's cycle (3 days, today the first)
        assertEquals(java.time.LocalDate.now().plusDays(2) + " 23:59:59", taken.optString("endDate"));

        // Two more need 60.00 of margin; 10.00 is left: the server's answer is shown, and the dialog closed by its ×.
        Dialog refused = take(detail, "2");
        // This message comes from the server's refusal. 2 × 3000 = 6000 cents are needed but only
        // 1000 are left, so the balance must stay unchanged.
        AppFlow.waitFor(() -> "您的账户余额不足,请充值后再试".equals(AppFlow.toast()));
        assertEquals(1000, wallet.balance(me));
        // On refusal the dialog stays open, so it is closed through its × view. The detail screen
        // underneath is then checked to still be showing.
        AppFlow.tap(refused.findViewById(R.id.iv_huodong_close));
        assertTrue(AppFlow.texts(screen).contains("观看广告视频"));

        // Its comments: the list the server holds, an empty one refused by the screen, then one written.
        assertTrue(AppFlow.texts(screen).contains("视频挺短的，每天看一组就好"));
        AppFlow.tap(detail.findViewById(R.id.tv_huodong_pinglun_more));
        TaskCommentActivity comments = (TaskCommentActivity) AppFlow.follow(detail);
        View list = comments.getWindow().getDecorView();
        AppFlow.waitFor(() -> AppFlow.texts(list).contains("视频挺短的，每天看一组就好"));
        // On the comments screen, menu item 1 opens the write screen. On the write screen the same
        // id submits, which is why it is clicked three times below.
        shadowOf(comments).clickMenuItem(1);
        TaskSendCommentActivity write = (TaskSendCommentActivity) AppFlow.follow(comments);
        shadowOf(write).clickMenuItem(1);
        // The empty submit is stopped with a toast before the screen finishes. The next submit,
        // with text, is the one that closes it.
        assertEquals("内容不能为空", AppFlow.toast());
        ((EditText) write.findViewById(R.id.explain_edit)).setText("今天的已经看完了");
        shadowOf(write).clickMenuItem(1);
        AppFlow.waitFor(write::isFinishing);
        // The new comment is expected at index 0 of the task's catalogue comments, ahead of the
        // one the server already held.
        assertEquals("今天的已经看完了", tasks.catalogue("603").getJSONArray("comments").getJSONObject(0).optString("content"));
        // Robolectric does not pass results between activities by itself. The write screen's
        // result code and intent are handed to the comments screen by hand, matched to the request
        // it started, and the list is then waited on to show the new comment.
        shadowOf(comments).receiveResult(shadowOf(comments).getNextStartedActivityForResult().intent,
                shadowOf(write).getResultCode(), shadowOf(write).getResultIntent());
        AppFlow.waitFor(() -> AppFlow.texts(list).contains("今天的已经看完了"));
        // written now: its row reads today's date
        assertTrue(AppFlow.texts(list).toString(), AppFlow.texts(list).stream().anyMatch(t -> t.startsWith("13916000041  " + java.time.LocalDate.now())));

        // Back at the list, its row opens it again: its takers are who took it, this account first.
        AppFlow.back(adTasks);
        AcceptedTasksTest.tapRow(adTasks.listView, "观看广告视频");
        HuodongDetailActivity820 again = (HuodongDetailActivity820) AppFlow.follow(adTasks);
        // activityDetail is filled once the reopened screen has loaded the server's answer, so the
        // taker count is read only after that.
        AppFlow.waitFor(() -> again.activityDetail != null);
        assertEquals(1, again.activityDetail.getReceiveUserCount());
        android.widget.ImageView avatar = (android.widget.ImageView) ((android.view.ViewGroup) again.findViewById(R.id.ll_huodong_lingquren_1)).getChildAt(0);
        String picture = standin.server.ImRoutes.of(AppFlow.server()).profile(Long.parseLong(
                com.galrarel.qianbao.im.model.vcard.HomeUserInfo.getInstance().getUserId())).optString("avatarPic");
        // The avatar is loaded asynchronously. The test takes the colour of the account's own
        // profile picture and waits until the shown avatar draws that colour.
        int colour = AppFlow.colourOf(picture);
        AppFlow.waitFor(() -> AppFlow.showsColour(AppFlow.shown(avatar), colour));
        assertTrue(com.galrarel.qianbao.AppStart.seen(avatar));

        // The take's margins (2 × 30.00) are held: 个人资产's 保证金 (with the 440.00 of the tasks and activities it had) and its list.
        AppFlow.back(main);
        PersonalAssetsActivity assets = WalletFlow.openPersonalAssets(WalletFlow.openWallet(main));
        List<String> shown = WalletFlow.screen(assets);
        // 保证金 adds the new take's margins to what the account already held: 440 + 2 × 30 = 500.
        assertEquals(shown.toString(), "500", shown.get(shown.indexOf("保证金") + 1));
        AppFlow.tap(assets.findViewById(R.id.cash_deposit_layout));
        WalletFlow.shows(AppFlow.follow(assets), "观看广告视频");
    }

    /** 领取 on 浏览品牌广告: each figure of the dialog beside its word; a count typed on the keyboard leaves 确定 and 取消 in sight. */
    @Test
    public void theTakeDialogReadsItsFiguresAndKeepsItsButtonsInSight() throws Exception {
        AdShareTaskListActivity adTasks = AdShareTaskListTest.openAdTasks(AppFlow.signedIn("13916000043"));
        AppFlow.waitFor(() -> AppFlow.rowWith(adTasks.listView, "浏览品牌广告") >= 0);
        AcceptedTasksTest.tapRow(adTasks.listView, "浏览品牌广告");
        HuodongDetailActivity820 detail = (HuodongDetailActivity820) AppFlow.follow(adTasks);
        AppFlow.waitFor(() -> AppFlow.texts(detail.getWindow().getDecorView()).contains("浏览品牌广告"));
        AppFlow.clickText(detail.getWindow().getDecorView(), "领取");
        Dialog dialog = ShadowDialog.getLatestDialog();
        View shown = dialog.getWindow().getDecorView();
        // 余额 is compared with the dialog's own yu_e_tv text, so this check holds whatever balance
        // the account starts with.
        AppFlow.besideWords(shown, "收益", "20", "宝券", "5", "保证金", "40",
                "余额", ((android.widget.TextView) dialog.findViewById(R.id.yu_e_tv)).getText().toString());
        EditText count = dialog.findViewById(R.id.count_et);
        // a finger on the field (scrolled to), where it shows in the dialog's window
        assertTrue(com.galrarel.qianbao.AppStart.seen(count));
        AppFlow.fingerOn(count);
        for (int key : new int[] {android.view.KeyEvent.KEYCODE_1, android.view.KeyEvent.KEYCODE_2}) {
            // Down and up events go through the dialog rather than straight to the field, as a
            // keyboard's presses would, once the finger has focused it.
            dialog.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, key));
            dialog.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, key));
        }
        AppFlow.frame(count);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        // endsWith allows for any text already in the field; only the typed "12" must come last.
        assertTrue(count.getText().toString(), count.getText().toString().endsWith("12"));
        View cancel = dialog.findViewById(R.id.iv_huodong_close);
        // inSight must return ok_tv itself, not just any view reading 确定, for the confirm button
        // to count as visible.
        assertTrue("确定 in sight", AppFlow.inSight(shown, "确定") == dialog.findViewById(R.id.ok_tv));
        // The close control is an image with no text, so it is found by its content description of
        // 取消.
        assertTrue("取消 in sight", "取消".equals(String.valueOf(cancel.getContentDescription())) && AppFlow.inSight(cancel));
    }

    @Test
    public void aFailedActivityIsJoinedAgainAsTheBalanceAllows() throws Exception {
        TaskBigHomeActivity hall = TaskHallTest.openHall("13916000042");
        standin.server.AppServer.Account me = AppFlow.server().accounts.get("13916000042");
        standin.server.WalletRoutes wallet = standin.server.WalletRoutes.of(AppFlow.server());
        AppFlow.waitFor(() -> hall.findViewById(R.id.tv_fuli) != null);
        AppFlow.tap(hall.findViewById(R.id.tv_fuli));
        // The failed-activities fragment is attached only after the 福利 tap has built the activity
        // lists, so the test waits before reading its listView.
        AppFlow.waitFor(() -> MyTaskHelperTest.fragment(hall.getSupportFragmentManager(), HuodongFailedFragment.class) != null);
        ListView failed = MyTaskHelperTest.fragment(hall.getSupportFragmentManager(), HuodongFailedFragment.class).listView;
        AcceptedTasksTest.onTab(hall.getWindow().getDecorView(), "失败的", "观看广告视频");
        AcceptedTasksTest.tapRow(failed, "观看广告视频");
        HuodongProcessActivity progress = (HuodongProcessActivity) AppFlow.follow(hall);
        AppFlow.waitFor(() -> AppFlow.texts(progress.getWindow().getDecorView()).contains("再次领取"));
        AppFlow.clickText(progress.getWindow().getDecorView(), "再次领取");

        // the activity's own detail: its days, margin (30.00), reward (15.00) and penalty (10.00)
        HuodongDetailActivity820 detail = (HuodongDetailActivity820) AppFlow.follow(progress);
        View screen = detail.getWindow().getDecorView();
        AppFlow.waitFor(() -> AppFlow.texts(screen).contains("观看广告视频"));
        // Reading from the comment above: 3 days, 30.00 margin, 15.00 reward and 10.00 penalty.
        assertTrue(AppFlow.texts(screen).toString(), AppFlow.texts(screen).containsAll(java.util.Arrays.asList("任务周期3天", "30", "15", "10")));
        // joined: its margin from the balance; more than the balance covers gets code 8's message
        long balance = wallet.balance(me);
        take(detail, "1");
        AppFlow.waitFor(() -> "任务领取成功".equals(AppFlow.toast()));
        // A count of 1 at a 30.00 margin takes 3000 cents from the balance the server held just
        // before.
        assertEquals(balance - 3000, wallet.balance(me));
        take(detail, "100");
        // Unlike the ad task's refusal, this one is shown in a dialog, so the test waits for the
        // latest dialog to carry the message.
        AppFlow.waitFor(() -> ShadowDialog.getLatestDialog() != null && AppFlow.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("您的账户余额不足,请充值后再试"));
        // The refused take of 100 × 3000 cents leaves the balance where the first take put it.
        assertEquals(balance - 3000, wallet.balance(me));

        // 活动 → 进行中: running, its 3 days to do
        AppFlow.back(hall);
        com.galrarel.qianbao.StandIn.endScreens(false);
        ListView todo = MyTaskHelperTest.fragment(hall.getSupportFragmentManager(), com.galrarel.qianbao.im.ui.task.mine.TodoTaskFragment.class).listView;
        AcceptedTasksTest.onTab(hall.getWindow().getDecorView(), "进行中", "逛品牌馆领奖励");
        AppFlow.waitFor(() -> AppFlow.rowWith(todo, "观看广告视频") >= 0);
        // A fresh join has 0 days done, and its 任务进度 then shows all 3 days still left.
        AppFlow.besideWords(AppFlow.shownRow(todo, AppFlow.rowWith(todo, "观看广告视频")), "已完成天数", "0");
        AcceptedTasksTest.tapRow(todo, "观看广告视频");
        HuodongProcessActivity joined = (HuodongProcessActivity) AppFlow.follow(hall);
        AppFlow.waitFor(() -> AppFlow.texts(joined.getWindow().getDecorView()).contains("进行中"));
        assertTrue(AppFlow.texts(joined.getWindow().getDecorView()).contains("剩余3组(3天)"));

        // 已完成 → 分享新品好礼 → its picture opens its detail: joined twice, its 宝券 (5 each) is 10 in the dialog,
        // on its 进行中 row and in its 任务进度
        AppFlow.back(hall);
        com.galrarel.qianbao.StandIn.endScreens(false);
        AcceptedTasksTest.onTab(hall.getWindow().getDecorView(), "已完成", "分享新品好礼");
        AcceptedTasksTest.tapRow(MyTaskHelperTest.fragment(hall.getSupportFragmentManager(),
                com.galrarel.qianbao.im.ui.task.mine.CompletedHuodongFragment.class).listView, "分享新品好礼");
        HuodongProcessActivity done = (HuodongProcessActivity) AppFlow.follow(hall);
        AppFlow.waitFor(() -> AppFlow.texts(done.getWindow().getDecorView()).contains("任务成功"));
        AppFlow.tap(done.findViewById(R.id.task_img));
        HuodongDetailActivity820 share = (HuodongDetailActivity820) AppFlow.follow(done);
        AppFlow.waitFor(() -> AppFlow.texts(share.getWindow().getDecorView()).contains("分享新品好礼"));
        // Two units at 5 宝券 each make 10. It must sit in task_reward_baojuan_tv, not in any other
        // view that reads 10.
        View dialog = take(share, "2").getWindow().getDecorView();
        View baoquan = AppFlow.findText(dialog, "10");
        assertTrue(AppFlow.texts(dialog).toString(), baoquan != null && baoquan.getId() == R.id.task_reward_baojuan_tv);
        AppFlow.waitFor(() -> "任务领取成功".equals(AppFlow.toast()));
        AppFlow.back(hall);
        com.galrarel.qianbao.StandIn.endScreens(false);
        // 进行中 as it was left, then pulled down (to its top, then past its header) as a user reloads it
        AcceptedTasksTest.onTab(hall.getWindow().getDecorView(), "进行中", "剩余");
        com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshListView pull = MyTaskHelperTest.fragment(hall.getSupportFragmentManager(),
                com.galrarel.qianbao.im.ui.task.mine.TodoTaskFragment.class).pullRefreshList;
        // The first drag, a full list height downward, brings the list back to its top. The
        // second, past twice the header's size, then triggers the reload.
        AppFlow.drag(pull, 100, 100 + pull.getHeight());
        AppFlow.waitFor(() -> todo.getFirstVisiblePosition() == 0 && todo.getChildAt(0).getTop() >= 0);
        AppFlow.drag(pull, 100, 100 + pull.getHeaderContentSize() * 2 + 100);
        AppFlow.waitFor(() -> AppFlow.rowWith(todo, "分享新品好礼") >= 0);
        // The reloaded list shows the new take's 宝券 total of 10 on its row, beside the word 宝券.
        AppFlow.besideWords(AppFlow.shownRow(todo, AppFlow.rowWith(todo, "分享新品好礼")), "宝券", "10");
        AcceptedTasksTest.tapRow(todo, "分享新品好礼");
        HuodongProcessActivity sharing = (HuodongProcessActivity) AppFlow.follow(hall);
        AppFlow.waitFor(() -> AppFlow.texts(sharing.getWindow().getDecorView()).contains("进行中"));
        View income = AppFlow.findText(sharing.getWindow().getDecorView(), "10");
        assertTrue(AppFlow.texts(sharing.getWindow().getDecorView()).toString(), income != null
                && income.getId() == R.id.task_income_baojuan && com.galrarel.qianbao.AppStart.seen(income));
    }
}
