package com.galrarel.qianbao.im.ui.task.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.galrarel.qianbao.AppFlow;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.task.TaskSearchAvtivity;
import com.galrarel.qianbao.im.ui.task.huodong.HuodongDetailActivity820;
import com.galrarel.qianbao.im.ui.task.huodong.TaskDetailTest;
import com.galrarel.qianbao.im.ui.task.mine.AcceptedTasksActivity;
import com.galrarel.qianbao.im.ui.task.mine.AcceptedTasksTest;
import com.galrarel.qianbao.im.ui.task.mine.MyTaskProgressActivity;
import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshListView;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshRecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

/** 广告任务, opened from the home navigation item the server names: its list, the newest first, the keyword search, a task taken. */
@RunWith(RobolectricTestRunner.class)
public class AdShareTaskListTest {

    @After
    public void tearDown() {
        AppFlow.signOut();
    }

    /** The home tab's 广告任务 opens the ad tasks' list. */
    public static AdShareTaskListActivity openAdTasks(Activity main) throws Exception {
        AppFlow.tab(main, 0);
        RecyclerView home = ((PullToRefreshRecyclerView) main.findViewById(R.id.homepage_recycler_view)).getRefreshableView();
        AppFlow.clickText(home, "广告任务");
        return (AdShareTaskListActivity) AppFlow.follow(main);
    }

    @Test
    public void theAdTasksListSortsNewestFirstAndSearchesByKeyword() throws Exception {
        AppFlow.server().register("13916000061", AppFlow.PASSWORD).tradePassword = Utils.getEncryptValue("135790", "13916000061");
        Activity main = AppFlow.signedIn("13916000061");
        AdShareTaskListActivity list = openAdTasks(main);
        View screen = list.getWindow().getDecorView();
        AppFlow.waitFor(() -> AppFlow.texts(screen).contains("浏览品牌广告"));
        List<String> texts = AppFlow.texts(screen);
        assertTrue(texts.contains("广告任务"));
        assertTrue(texts.contains("观看广告视频"));
        assertFalse(texts.contains("分享新品好礼"));
        // A row: each figure after its word; a task with no 宝券 shows no 宝券 block, not a bare 0; the next row below it
        View video = AppFlow.shownRow(list.listView, AppFlow.rowWith(list.listView, "观看广告视频"));
        AppFlow.besideWords(video, "收益", "15", "保证金", "30", "领取份数", "12", "广告数量", "3组");
        assertFalse(AppFlow.texts(video).toString(), AppFlow.texts(video).contains("宝券") || AppFlow.texts(video).contains("0"));
        AppFlow.noBlankBand(video);
        AppFlow.nextRowShows(list.listView, video);
        AppFlow.besideWords(AppFlow.shownRow(list.listView, AppFlow.rowWith(list.listView, "浏览品牌广告")), "收益", "20", "宝券", "5");

        // 最新: the newest task comes first.
        AppFlow.tap(list.findViewById(R.id.rl_task_home_2));
        AppFlow.waitFor(() -> list.taskItems.size() == 2 && list.taskItems.get(0).getTaskId() == 604);

        // The search menu: no keyword gets the screen's hint, a keyword finds its task, which opens.
        shadowOf(list).clickMenuItem(0);
        TaskSearchAvtivity search = (TaskSearchAvtivity) AppFlow.follow(list);
        EditText keyword = search.findViewById(R.id.search_edittext);
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入任务名称", AppFlow.toast());
        keyword.setText("视频");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ListView results = ((PullToRefreshListView) search.findViewById(R.id.search_list)).getRefreshableView();
        AppFlow.waitFor(() -> AppFlow.texts(results).contains("观看广告视频"));
        assertFalse(AppFlow.texts(results).contains("浏览品牌广告"));
        AcceptedTasksTest.tapRow(results, "观看广告视频");
        Intent detail = shadowOf(search.getApplication()).getNextStartedActivity();
        assertEquals(HuodongDetailActivity820.class.getName(), detail.getComponent().getClassName());
        assertEquals("603", detail.getStringExtra("activityId"));

        // 浏览品牌广告 opens its own detail. Taken, its progress (任务中心 → 进行中) reads its reward, today's count and,
        // on 结束任务, its penalty.
        AppFlow.back(list);
        AcceptedTasksTest.tapRow(list.listView, "浏览品牌广告");
        HuodongDetailActivity820 brand = (HuodongDetailActivity820) AppFlow.follow(list);
        AppFlow.waitFor(() -> AppFlow.texts(brand.getWindow().getDecorView()).contains("浏览品牌广告"));
        // three taken: the take dialog counts the task's 宝券 (5 a take, as the list shows them, so 15), and so does the taken task's row,
        // with its 收益 for the three (60) and its 5 days from today, today the first
        View dialog = TaskDetailTest.take(brand, "3").getWindow().getDecorView();
        View baoquan = AppFlow.findText(dialog, "15");
        assertTrue(AppFlow.texts(dialog).toString(), baoquan != null && baoquan.getId() == R.id.task_reward_baojuan_tv);
        AppFlow.waitFor(() -> "任务领取成功".equals(AppFlow.toast()));
        AppFlow.back(main);
        AcceptedTasksActivity tasks = AcceptedTasksTest.openAcceptedTasks(main);
        ListView doing = AcceptedTasksTest.pageList(tasks.findViewById(R.id.view_pager), 0);
        AppFlow.waitFor(() -> AppFlow.rowWith(doing, "浏览品牌广告") >= 0);
        AppFlow.besideWords(AppFlow.shownRow(doing, AppFlow.rowWith(doing, "浏览品牌广告")), "宝券", "15", "收益", "60", "剩余", "剩余5组，剩余5天");
        AcceptedTasksTest.tapRow(doing, "浏览品牌广告");
        MyTaskProgressActivity progress = (MyTaskProgressActivity) AppFlow.follow(tasks);
        View shown = progress.getWindow().getDecorView();
        AppFlow.waitFor(() -> AppFlow.texts(shown).stream().anyMatch(t -> t.startsWith("已完成")));
        assertTrue(AppFlow.texts(shown).toString(), AppFlow.texts(shown).containsAll(Arrays.asList("任务奖励：60.00", "已完成0次，每日1次，今日剩余1次"))
                && !AppFlow.texts(shown).contains("今日任务已完成"));
        shadowOf(progress).clickMenuItem(1);
        AppFlow.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_buyer_hint) != null);
        assertTrue(AppFlow.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("提前结束将扣除保证金 30.00 元"));
    }
}
