package com.galrarel.qianbao.im.ui.task.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.galrarel.qianbao.AppFlow;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.utils.Utils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.List;

import standin.server.AppServer;
import standin.server.TaskRoutes;

/** 我 → 任务中心: my accepted tasks as the server holds them, and one task's progress. */
@RunWith(RobolectricTestRunner.class)
public class AcceptedTasksTest {

    @After
    public void tearDown() {
        AppFlow.signOut();
    }

    /** From the start, signed in: the me tab's 任务中心 opens my accepted tasks. */
    static AcceptedTasksActivity openAcceptedTasks(String phone) throws Exception {
        return openAcceptedTasks(AppFlow.signedIn(phone));
    }

    public static AcceptedTasksActivity openAcceptedTasks(Activity main) throws Exception {
        AppFlow.tab(main, 4);
        AppFlow.waitFor(() -> main.findViewById(R.id.task_view) != null);
        AppFlow.tap(main.findViewById(R.id.task_view));
        return (AcceptedTasksActivity) AppFlow.follow(main);
    }

    /** Taps the row of a list that shows this text (or a text that holds it), scrolled to as a user does. */
    public static void tapRow(ListView list, String text) {
        int row = AppFlow.rowWith(list, text);
        if (row < 0) {
            throw new AssertionError("no row " + text + " in " + AppFlow.texts(list));
        }
        AppFlow.tapRow(list, row);
    }

    /**
     * Taps the tab that shows this name, as a user does, and waits for its list to show a row with this text;
     * the screen's frames are drawn meanwhile (a second's worth at least), which move the pager's scroll on to
     * the tab's page.
     */
    public static void onTab(View root, String tab, String text) throws Exception {
        AppFlow.clickText(root, tab);
        int[] frames = {0};
        AppFlow.waitFor(() -> {
            ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
            AppFlow.frame(root);
            return ++frames[0] > 50 && AppFlow.texts(root).stream().anyMatch(shown -> shown.contains(text));
        });
    }

    /** The list of the pager's page at this index (0 进行中, 1 已完成, 2 已失败). */
    public static ListView pageList(ViewPager pager, int index) {
        return ((com.galrarel.qianbao.im.ui.PullToRefreshListFragment<?>) ((android.support.v4.app.FragmentStatePagerAdapter)
                pager.getAdapter()).getItem(index)).listView;
    }

    @Test
    public void myTasksShowWhatTheServerHoldsAndOneEndsEarlyWithTheTradePassword() throws Exception {
        AppServer.Account account = AppFlow.server().register("13916000001", AppFlow.PASSWORD);
        account.tradePassword = Utils.getEncryptValue("135790", account.username);
        AcceptedTasksActivity tasks = openAcceptedTasks("13916000001");
        View root = tasks.findViewById(R.id.content);
        ViewPager pager = root.findViewById(R.id.view_pager);
        AppFlow.waitFor(() -> pager.getAdapter() != null
                && TaskSortTest.names(pageList(pager, 0), "每日浏览钱宝商城", "分享好物到朋友圈").size() == 2);
        assertTrue(AppFlow.texts(root).containsAll(Arrays.asList("进行中", "已完成", "已失败")));
        onTab(root, "已完成", "观看品牌视频");
        onTab(root, "已失败", "新用户注册体验");
        // A row: each figure after its word; the day's state a label of its word's size, not a band under the row
        View failed = AppFlow.shownRow(pageList(pager, 2), AppFlow.rowWith(pageList(pager, 2), "新用户注册体验"));
        AppFlow.besideWords(failed, "收益", "10", "保证金", "30", "领取份数", "1", "结束时间", "10月04日 23:59");
        onTab(root, "进行中", "每日浏览钱宝商城");
        ListView doing = pageList(pager, 0);
        View row = AppFlow.shownRow(doing, AppFlow.rowWith(doing, "每日浏览钱宝商城"));
        AppFlow.besideWords(row, "收益", "30", "宝券", "20", "保证金", "100", "领取份数", "1",
                "剩余", ((android.widget.TextView) row.findViewById(R.id.ad_count_tv)).getText().toString());
        View state = AppFlow.findText(row, "今日未完成");
        assertTrue(AppFlow.texts(row).toString(), state != null && state.getWidth() < row.getWidth() / 2);
        AppFlow.nextRowShows(doing, row);

        tapRow(pageList(pager, 0), "每日浏览钱宝商城");
        MyTaskProgressActivity progress = (MyTaskProgressActivity) AppFlow.follow(tasks);
        View screen = progress.getWindow().getDecorView();
        AppFlow.waitFor(() -> progress.taskDetail != null);
        assertEquals("UT1001", progress.getIntent().getStringExtra("userTaskId"));
        List<String> texts = AppFlow.texts(screen);
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.contains("30.00")));

        // 结束任务: the trade password, then the task is over on the server and shows as failed.
        shadowOf(progress).clickMenuItem(1);
        AppFlow.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.pwd_et) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.pwd_et)).setText("135790");
        AppFlow.tap(dialog.findViewById(R.id.btn_confirm));
        AppFlow.waitFor(() -> progress.isFinishing());
        assertEquals(progress.getString(R.string.close_task_sucess), AppFlow.toast());
        TaskRoutes server = TaskRoutes.of(AppFlow.server());
        assertEquals(null, server.task("13916000001", "inProcess", "UT1001"));
        assertEquals("用户提前结束任务", server.task("13916000001", "failed", "UT1001").optString("failreason"));
        // its margin (100.00) comes back to the balance less its penalty (20.00); it ended now
        assertEquals(123456 + 10000 - 2000, standin.server.WalletRoutes.of(AppFlow.server()).balance(account));
        assertTrue(server.task("13916000001", "failed", "UT1001").optString("closeTime").startsWith(java.time.LocalDate.now().toString()));
        AppFlow.waitFor(() -> AppFlow.rowWith(pageList(pager, 0), "每日浏览钱宝商城") < 0);
    }

    @Test
    public void endingATaskNeedsTheRightTradePassword() throws Exception {
        AppFlow.server().register("13916000002", AppFlow.PASSWORD).tradePassword = Utils.getEncryptValue("135790", "13916000002");
        AcceptedTasksActivity tasks = openAcceptedTasks("13916000002");
        View root = tasks.findViewById(R.id.content);
        AppFlow.waitFor(() -> AppFlow.texts(root).contains("每日浏览钱宝商城"));
        tapRow(pageList(root.findViewById(R.id.view_pager), 0), "每日浏览钱宝商城");
        MyTaskProgressActivity progress = (MyTaskProgressActivity) AppFlow.follow(tasks);
        AppFlow.waitFor(() -> progress.taskDetail != null);
        shadowOf(progress).clickMenuItem(1);
        AppFlow.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.pwd_et) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // above 确定/取消 the field and the penalty's hint, no empty error line
        AppFlow.noBlankBand(dialog.findViewById(R.id.content_area));

        AppFlow.tap(dialog.findViewById(R.id.btn_confirm));
        // the error line, gone until now, shows the code's message
        AppFlow.waitForText(dialog.getWindow().getDecorView(), "请输入交易密码");

        ((EditText) dialog.findViewById(R.id.pwd_et)).setText("246800");
        AppFlow.tap(dialog.findViewById(R.id.btn_confirm));
        AppFlow.waitFor(() -> "交易密码错误".equals(AppFlow.toast()));
        assertTrue(TaskRoutes.of(AppFlow.server()).task("13916000002", "inProcess", "UT1001") != null);
        assertTrue(!progress.isFinishing());
    }
}
