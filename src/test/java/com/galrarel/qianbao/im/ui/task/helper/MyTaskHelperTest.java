package com.galrarel.qianbao.im.ui.task.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.widget.EditText;
import android.view.View;
import android.widget.ListView;

import com.galrarel.qianbao.AppFlow;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.ui.task.huodong.HuodongProcessActivity;
import com.galrarel.qianbao.im.ui.task.mine.AcceptedTasksTest;
import com.galrarel.qianbao.im.ui.task.mine.CompletedHuodongFragment;
import com.galrarel.qianbao.im.ui.task.mine.TodoTaskFragment;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshListView;
import com.galrarel.qianbao.im.utils.Utils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import standin.server.AppServer;
import standin.server.TaskRoutes;

/** 消息 tab → the system thread of tasks → 我的任务: my tasks and my activities, after the task sites' sign-on. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // grounds drawn as shown: 任务进度's state
public class MyTaskHelperTest {

    @After
    public void tearDown() {
        AppFlow.signOut();
    }

    /** From the start, signed in: the server's task notice shows in the 消息 tab and its row opens 我的任务. */
    public static MyTaskHelperActivity2 openMyTasks(String phone) throws Exception {
        AppServer server = AppFlow.server();
        Activity main = AppFlow.signedIn(phone);
        long me = Long.parseLong(HomeUserInfo.getInstance().getUserId());
        AppFlow.waitFor(() -> server.imConnected(me));
        AppFlow.tab(main, 1);
        ListView list = ((PullToRefreshListView) main.findViewById(R.id.msg_center_pull_refresh_list)).getRefreshableView();
        assertTrue(server.push(me, 0, 9, "9:account_001:0", 1, 1, "您有1个任务今日未完成"));
        int[] row = {-1};
        AppFlow.waitFor(() -> (row[0] = AppFlow.rowWith(list, "您有1个任务今日未完成")) >= 0);
        AppFlow.tapRow(list, row[0]);
        return (MyTaskHelperActivity2) AppFlow.follow(main);
    }

    /** The fragment of this type among those of the screen, nested ones too. */
    public static <T extends Fragment> T fragment(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
            T nested = fragment.isAdded() ? fragment(fragment.getChildFragmentManager(), type) : null;
            if (nested != null) {
                return nested;
            }
        }
        return null;
    }

    static boolean shows(View view, String text) {
        return AppFlow.texts(view).stream().anyMatch(t -> t.contains(text));
    }

    @Test
    public void theTaskNoticeOpensMyTasksAndActivitiesAndOneEndsEarly() throws Exception {
        AppFlow.server().register("13916000012", AppFlow.PASSWORD).tradePassword = Utils.getEncryptValue("135790", "13916000012");
        MyTaskHelperActivity2 myTasks = openMyTasks("13916000012");
        View screen = myTasks.getWindow().getDecorView();
        // 任务: my accepted tasks.
        AppFlow.waitFor(() -> AppFlow.texts(screen).contains("每日浏览钱宝商城"));
        assertTrue(AppFlow.texts(screen).containsAll(Arrays.asList("任务", "活动")));
        AcceptedTasksTest.onTab(screen, "已完成", "观看品牌视频");

        // 活动: my activities to do, completed and failed.
        AcceptedTasksTest.onTab(screen, "活动", "逛品牌馆领奖励");
        AcceptedTasksTest.onTab(screen, "已完成", "分享新品好礼");
        // a completed activity's row reads its end time
        ListView done = fragment(myTasks.getSupportFragmentManager(), CompletedHuodongFragment.class).listView;
        AppFlow.besideWords(AppFlow.shownRow(done, AppFlow.rowWith(done, "分享新品好礼")), "结束时间", "11月23日 10:00");
        AcceptedTasksTest.onTab(screen, "失败的", "观看广告视频");
        AcceptedTasksTest.onTab(screen, "进行中", "逛品牌馆领奖励");

        ListView todo = fragment(myTasks.getSupportFragmentManager(), TodoTaskFragment.class).listView;
        // an activity's row: its finished days and, still to do, its days left, each beside its own word
        View brand = AppFlow.shownRow(todo, AppFlow.rowWith(todo, "逛品牌馆领奖励"));
        AppFlow.besideWords(brand, "已完成天数", "2", "剩余", "剩余3组，剩余3天");
        // the name's [分享] mark is no higher than its line
        android.widget.TextView name = brand.findViewById(R.id.task_name);
        android.text.style.ImageSpan mark = ((android.text.Spanned) name.getText()).getSpans(0, 4, android.text.style.ImageSpan.class)[0];
        assertTrue(mark.getDrawable().getBounds().height() + " px mark, " + name.getLineHeight() + " px line", mark.getDrawable().getBounds().height() <= name.getLineHeight());
        AcceptedTasksTest.tapRow(todo, "逛品牌馆领奖励");
        HuodongProcessActivity progress = (HuodongProcessActivity) AppFlow.follow(myTasks);
        View progressScreen = progress.getWindow().getDecorView();
        AppFlow.waitFor(() -> AppFlow.texts(progressScreen).contains("进行中"));
        assertTrue(AppFlow.texts(progressScreen).contains("剩余3组(3天)"));
        // its state reads on its label, which stands apart from the page
        android.widget.TextView running = (android.widget.TextView) AppFlow.findText(progressScreen, "进行中");
        AppFlow.readable(running);
        int runningGround = AppFlow.apart(running, AppFlow.ground((View) running.getParent()));

        shadowOf(progress).clickMenuItem(1);
        AppFlow.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.pwd_et) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.pwd_et)).setText("246800");
        AppFlow.tap(dialog.findViewById(R.id.btn_confirm));
        AppFlow.waitFor(() -> AppFlow.texts(dialog.getWindow().getDecorView()).contains("交易密码错误"));

        ((EditText) dialog.findViewById(R.id.pwd_et)).setText("135790");
        AppFlow.tap(dialog.findViewById(R.id.btn_confirm));
        AppFlow.waitFor(() -> AppFlow.texts(progressScreen).contains("任务失败"));
        // 任务失败 reads on its label, told apart from 进行中's and from the page
        android.widget.TextView failed = (android.widget.TextView) AppFlow.findText(progressScreen, "任务失败");
        AppFlow.readable(failed);
        AppFlow.apart(failed, runningGround, AppFlow.ground((View) failed.getParent()));
        // ended now: its end time is today's
        android.widget.TextView ended = progress.findViewById(R.id.end_time_tv);
        assertTrue(ended.getText().toString(), ended.getText().toString().startsWith(java.time.LocalDate.now().toString()));
        assertEquals("failed", TaskRoutes.of(AppFlow.server()).activity("13916000012", "5001").optString("state"));
        // its margin (100.00) comes back to the balance less its penalty (20.00)
        assertEquals(123456 + 10000 - 2000, standin.server.WalletRoutes.of(AppFlow.server()).balance(AppFlow.server().accounts.get("13916000012")));

        // Back in 我的任务, the lists show the change.
        AppFlow.back(myTasks);
        AppFlow.waitFor(() -> !shows(todo, "逛品牌馆领奖励"));
        AcceptedTasksTest.onTab(screen, "失败的", "逛品牌馆领奖励");
    }
}
