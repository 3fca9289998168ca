/*
 * Drives the signed-in app from the wallet's 宝券 screen into the task hall, then taps its ad,
 * welfare and share tabs in turn and checks that each shows the server's rows. The last tab's
 * appointment row opens its distribution task detail. openHall is public and static and builds the
 * path through the wallet and the 获取宝券 menu. Each check waits on the screen's texts rather than on
 * fixed delays, and tearDown signs out so every test starts from its own sign-in.
 */
package com.galrarel.qianbao.im.ui.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ListView;
import android.view.View;

import com.galrarel.qianbao.AppFlow;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.assets.WalletActivity;
import com.galrarel.qianbao.im.ui.assets.WalletFlow;
import com.galrarel.qianbao.im.ui.baoquan.BaoQuanActivity;
import com.galrarel.qianbao.im.ui.distribution.DistributionTaskDetailActivity;
import com.galrarel.qianbao.im.ui.task.mine.AcceptedTasksTest;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** 我 → 钱包 → 宝券 → 获取宝券 → 任务: the task hall and its tabs, each showing what the server holds; an appointment opens its task. */
@RunWith(RobolectricTestRunner.class)
public class TaskHallTest {

    /**
     * Signing out after each test keeps one test's session from carrying into the next.
     */
    @After
    public void tearDown() {
        AppFlow.signOut();
    }

    /**
     * Matches by substring, so it passes when any visible text merely contains the phrase, e.g. a
     * tab label inside a longer title.
     */
    private static boolean shows(View view, String text) {
        return AppFlow.texts(view).stream().anyMatch(t -> t.contains(text));
    }

    /** From the start, signed in: 我 → 钱包 → 宝券 → 获取宝券 → 任务 opens the task hall. */
    public static TaskBigHomeActivity openHall(String phone) throws Exception {
        return openHall(WalletFlow.openWallet(phone));
    }

    /**
     * Takes an already opened wallet: 宝券 first, then its 获取 button, then the task entry of the
     * menu dialog that button raises.
     */
    public static TaskBigHomeActivity openHall(WalletActivity wallet) throws Exception {
        BaoQuanActivity baoQuan = (BaoQuanActivity) WalletFlow.openBaoQuan(wallet);
        AppFlow.tap(baoQuan.findViewById(R.id.obtain));
        // Idling the main looper runs the work the tap posted, so the menu dialog exists before it
        // is looked up as the latest dialog.
        ShadowLooper.idleMainLooper();
        Dialog menu = ShadowDialog.getLatestDialog();
        AppFlow.tap(menu.findViewById(R.id.obtain_baoquan_task));
        return (TaskBigHomeActivity) AppFlow.follow(baoQuan);
    }

    @Test
    public void theHallsTabsShowMyTasksActivitiesAndAppointments() throws Exception {
        Activity hall = openHall("13916000051");
        View screen = hall.getWindow().getDecorView();
        // The hall's tab labels appear only after its load, so all four are awaited before any tab
        // is tapped.
        AppFlow.waitFor(() -> AppFlow.texts(screen).containsAll(java.util.Arrays.asList("代理", "广告任务", "分享任务", "福利")));

        AppFlow.tap(hall.findViewById(R.id.tv_ad));
        AppFlow.waitFor(() -> shows(screen, "每日浏览钱宝商城") && shows(screen, "进行中"));
        assertTrue(shows(screen, "广告任务"));

        AppFlow.tap(hall.findViewById(R.id.tv_fuli));
        AppFlow.waitFor(() -> shows(screen, "逛品牌馆领奖励"));
        assertTrue(shows(screen, "福利"));

        AppFlow.tap(hall.findViewById(R.id.tv_share));
        AppFlow.waitFor(() -> shows(screen, "家纺预约分销"));
        ListView appointments = ((PullToRefreshListView) hall.findViewById(R.id.order_list)).getRefreshableView();
        // 我的预约's row: its state beside its name, each figure after its word, the 宝券 inside the block the adapter hides
        assertTrue(shows(screen, "我的预约"));
        // rowWith gives the adapter position of the row holding the name, and shownRow the view
        // standing on screen for it.
        View row = AppFlow.shownRow(appointments, AppFlow.rowWith(appointments, "家纺预约分销"));
        AppFlow.inALine(row, R.id.task_name, R.id.tv_order);
        AppFlow.besideWords(row, "收益", "1元", "保证金", "0元", "任务周期", "10天 | 领取时间：2026-12-22");
        assertTrue(AppFlow.texts(row).toString(), AppFlow.findText(row.findViewById(R.id.baojuan_layout), "100宝券") != null);
        // Checks the row leaves no empty band, so hidden blocks collapse instead of keeping their
        // space.
        AppFlow.noBlankBand(row);
        AcceptedTasksTest.tapRow(appointments, "家纺预约分销");
        DistributionTaskDetailActivity detail = (DistributionTaskDetailActivity) AppFlow.follow(hall);
        View task = detail.getWindow().getDecorView();
        AppFlow.waitFor(() -> shows(task, "家纺预约分销"));
        // The detail learns which appointment to show only through this intent extra.
        assertEquals("AP3474", detail.getIntent().getStringExtra("appointId"));
        assertTrue(AppFlow.texts(task).toString(), shows(task, "取消预约"));
    }
}
