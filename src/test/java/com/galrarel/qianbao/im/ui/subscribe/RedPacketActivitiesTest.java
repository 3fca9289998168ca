package com.galrarel.qianbao.im.ui.subscribe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.galrarel.qianbao.AppFlow;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.live.LiveHomeTest;
import com.galrarel.qianbao.im.ui.message.PublisherChatActivity;
import com.galrarel.qianbao.im.ui.subscribe.activity.RedPacketAccountActivity;
import com.galrarel.qianbao.im.ui.subscribe.activity.SplendidActivityActivity;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshListView;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshRecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The 消息 tab's red-packet icon: the activity list, then the red-packet accounts, one followed, whose chat offers its red packet. */
@RunWith(RobolectricTestRunner.class)
public class RedPacketActivitiesTest {

    @After
    public void tearDown() {
        AppFlow.signOut();
    }

    /** Signed in, the 消息 tab's red-packet icon (shown as the server's entrance says) opens the activity list. */
    static SplendidActivityActivity openActivities(String phone) throws Exception {
        Activity main = AppFlow.signedIn(phone);
        AppFlow.tab(main, 1);
        View icon = main.findViewById(R.id.msg_center_assistant_icon);
        AppFlow.waitFor(() -> icon.getVisibility() == View.VISIBLE);
        AppFlow.tap(icon);
        SplendidActivityActivity activities = (SplendidActivityActivity) AppFlow.follow(main);
        ListView list = rows(activities);
        // the header, then the server's three activities
        AppFlow.waitFor(() -> list.getAdapter().getCount() == 4);
        return activities;
    }

    static ListView rows(Activity activities) {
        return ((PullToRefreshListView) activities.findViewById(R.id.pulltorefreshlistview)).getRefreshableView();
    }

    @Test
    public void theIconOpensTheActivitiesAndAnAccountIsFollowed() throws Exception {
        Activity activities = openActivities("13921000001");
        ListView list = rows(activities);
        // the title 精彩活动 stands at the top, above the list, whose header holds no second list
        assertEquals("精彩活动", ((TextView) activities.findViewById(R.id.tv_title)).getText().toString());
        AppFlow.inAColumn(activities.getWindow().getDecorView(), R.id.tv_title, R.id.pulltorefreshlistview);
        assertNull(list.getAdapter().getView(0, null, list).findViewById(R.id.pulltorefreshlistview));
        // the first is of type 7: the red-packet accounts
        AppFlow.tap(AppFlow.shownRow(list, 1));

        RedPacketAccountActivity accounts = (RedPacketAccountActivity) AppFlow.follow(activities);
        RecyclerView rows = ((PullToRefreshRecyclerView) accounts.findViewById(R.id.recycle_view)).getRefreshableView();
        AppFlow.waitFor(() -> rows.getAdapter().getItemCount() == 2);
        // its own title bar at the top, above the list: 返回, then the title 已发放
        AppFlow.besideWords(accounts.getWindow().getDecorView(), "返回", "已发放");
        AppFlow.inAColumn(accounts.getWindow().getDecorView(), R.id.tv_title, R.id.recycle_view);
        TextView action = LiveHomeTest.row(rows, 0).findViewById(R.id.tv_right);
        assertEquals("", action.getText().toString());
        AppFlow.tap(action);
        // followed: the list is asked again and the row shows the packet's title
        AppFlow.waitFor(() -> "整点红包".equals(((TextView) LiveHomeTest.row(rows, 0).findViewById(R.id.tv_right)).getText().toString()));

        // followed, the row opens the account's chat, whose red-packet button shows (its packet is under way)
        AppFlow.tap(LiveHomeTest.row(rows, 0).findViewById(R.id.tv_right));
        Activity chat = AppFlow.follow(accounts);
        assertEquals(PublisherChatActivity.class, chat.getClass());
        AppFlow.waitFor(() -> chat.findViewById(R.id.red_packet_activity).getVisibility() == View.VISIBLE);
        // back from the chat, its 返回 ends the screen
        AppFlow.back(accounts);
        AppFlow.clickText(accounts.getWindow().getDecorView(), "返回");
        assertTrue(accounts.isFinishing());
    }

}
