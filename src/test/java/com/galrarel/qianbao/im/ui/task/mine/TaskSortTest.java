package com.galrarel.qianbao.im.ui.task.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.galrarel.qianbao.AppFlow;
import com.galrarel.qianbao.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import standin.server.AppServer;

/** 我 → 任务中心, then a task card in a chat offers the sorts of my tasks. */
@RunWith(RobolectricTestRunner.class)
public class TaskSortTest {

    @After
    public void tearDown() {
        AppFlow.signOut();
    }

    /** The rows' task names of a list, top to bottom, as a user scrolling down the list finds them. */
    static List<String> names(ListView list, String... among) {
        List<String> names = new java.util.ArrayList<>();
        for (String text : among) {
            if (AppFlow.rowWith(list, text) >= 0) {
                names.add(text);
            }
        }
        names.sort(java.util.Comparator.comparingInt(name -> AppFlow.rowWith(list, name)));
        return names;
    }

    /** A task card in a chat ("/task?args=1") offers the sorts; the chosen one reorders my tasks from the server. */
    @Test
    public void aChatCardSortsMyTasks() throws Exception {
        AppServer server = AppFlow.server();
        AppServer.Account friend = server.accounts.containsKey("13916000004") ? server.accounts.get("13916000004")
                : server.register("13916000004", AppFlow.PASSWORD);
        Activity main = AppFlow.signedIn("13916000003");
        long me = Long.parseLong(com.galrarel.qianbao.im.model.vcard.HomeUserInfo.getInstance().getUserId());
        AppFlow.tab(main, 4);
        AppFlow.waitFor(() -> main.findViewById(R.id.task_view) != null);
        AppFlow.tap(main.findViewById(R.id.task_view));
        AcceptedTasksActivity tasks = (AcceptedTasksActivity) AppFlow.follow(main);
        ViewPager pager = tasks.findViewById(R.id.view_pager);
        AppFlow.waitFor(() -> pager.getAdapter() != null);
        AcceptedTasksTest.onTab(tasks.findViewById(R.id.content), "已完成", "观看品牌视频");
        AcceptedTasksTest.onTab(tasks.findViewById(R.id.content), "进行中", "每日浏览钱宝商城");
        ListView inProcess = AcceptedTasksTest.pageList(pager, 0);
        AppFlow.waitFor(() -> names(inProcess, "每日浏览钱宝商城", "签到领宝券").size() == 2);
        assertEquals(Arrays.asList("每日浏览钱宝商城", "签到领宝券"), names(inProcess, "每日浏览钱宝商城", "签到领宝券"));

        // The friend's card arrives in the 消息 tab; in its chat, a tap offers the sorts.
        AppFlow.waitFor(() -> server.imConnected(me));
        assertTrue(server.push(me, friend.userId, 4, "4:" + Math.min(me, friend.userId) + ":" + Math.max(me, friend.userId),
                6, 603, new org.json.JSONObject().put("title", "任务排序").put("content", "按奖励排序我的任务")
                        .put("url", "https://m.platform.example/task?args=1")));
        // 我的任务 stays open (closed, it hears no sort): the card's notification, tapped, opens its chat above
        android.app.NotificationManager notices = (android.app.NotificationManager) main.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        AppFlow.waitFor(() -> !shadowOf(notices).getAllNotifications().isEmpty());
        shadowOf(notices).getAllNotifications().get(0).contentIntent.send(); // tapped
        Activity chat = AppFlow.follow(tasks);
        AppFlow.waitFor(() -> AppFlow.findText(chat.getWindow().getDecorView(), "按奖励排序我的任务") != null);
        AppFlow.clickText(chat.getWindow().getDecorView(), "按奖励排序我的任务");
        android.app.AlertDialog sorts = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(sorts).clickOnItem(3); // 奖励从低到高
        AppFlow.back(tasks);

        AppFlow.waitFor(() -> Arrays.asList("签到领宝券", "每日浏览钱宝商城").equals(names(inProcess, "每日浏览钱宝商城", "签到领宝券")));
    }

}
