package com.galrarel.qianbao.im.ui.baoyue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.view.View;

import com.galrarel.qianbao.AppFlow;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.distribution.AgentFlow;
import com.galrarel.qianbao.im.ui.message.MessageTabTest;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.List;

import standin.server.AppServer;

/** 宝约: its web screens, opened by the server's discovery block and me-page grid, and by a 宝约 push. */
@RunWith(RobolectricTestRunner.class)
public class BaoyueTest {

    @After
    public void tearDown() {
        AppFlow.signOut();
    }

    @Test
    public void theDiscoveryBlockAndTheMePageOpenTheBaoyuePages() throws Exception {
        Activity main = AppFlow.signedIn("13922530001");
        // Tab 3 is the discovery tab. Its blocks come from the server, hence the wait for the 宝约
        // text.
        AppFlow.tab(main, 3);
        View blocks = main.findViewById(R.id.root_view);
        AppFlow.waitFor(() -> AppFlow.findText(blocks, "宝约") != null);
        AppFlow.clickText(blocks, "宝约");
        BaoyueMainAvtivity home = (BaoyueMainAvtivity) AppFlow.follow(main);
        assertEquals("https://mbaoy.wallet.example/index.html?share=1", AppFlow.loadedUrl(home));

        AppFlow.back(main);
        BaoyueListActivity mine = (BaoyueListActivity) AgentFlow.meGrid(main, "我的宝约");
        assertEquals("https://mbaoy.wallet.example/user/index.html?help=1", AppFlow.loadedUrl(mine));
        assertEquals("我的宝约", mine.getSupportActionBar().getTitle().toString());
        // its 帮助 menu opens 宝约's help page
        shadowOf(mine).clickMenuItem(R.id.help);
        String help = AppFlow.loadedUrl(AppFlow.follow(mine));
        // Only the path end is checked, so the help page's host is left free.
        assertTrue(help, help.endsWith("/baoy/h5/release/h5App/help/page.html"));

        // a qbao://baoy/ link tapped in a 宝约 page opens the 宝约 page it names
        shadowOf(home.webView).getWebViewClient().shouldOverrideUrlLoading(home.webView, "qbao://baoy/" + help);
        Activity viewer = AppFlow.follow(home);
        assertEquals(BaoyueShareViewerActivity.class, viewer.getClass());
        assertEquals(help, AppFlow.loadedUrl(viewer));
    }

    @Test
    public void aBaoyuePushOpensItsPage() throws Exception {
        Activity main = AppFlow.signedIn("13922530002");
        AppServer server = AppFlow.server();
        long me = server.accounts.get("13922530002").userId;
        JSONObject event = new JSONObject().put("title", "宝约").put("ds", "你报名的周末徒步明天出发")
                .put("url", "https://mbaoy.wallet.example/event/detail.html?id=31").put("ext", "31");
        // Pushed once the IM connection is up; the 消息 tab's "not connected" bar connects again when tapped.
        View bar = MessageTabTest.conversations(main).getRootView().findViewById(R.id.msg_center_network_error);
        // A one-element array, because the lambda can only change captured state through it.
        int[] tries = {0};
        AppFlow.waitFor(() -> {
            try {
                // The conversation key puts the two user ids in ascending order, so both sides
                // name the same one. For example, with me = 100 the key is "4:100:9150002". push
                // returns false until the connection takes the message.
                if (server.push(me, 9150002L, 4, "4:" + Math.min(me, 9150002L) + ":" + Math.max(me, 9150002L), 6, 1302, event)) {
                    return true;
                }
            } catch (Exception e) {
                // The lambda cannot throw checked exceptions, so failures surface wrapped.
                throw new IllegalStateException(e);
            }
            // Every 40th failed attempt taps the not-connected bar, but only if it is visible, to
            // reconnect. Attempts in between just retry the push.
            if (++tries[0] % 40 == 0 && bar != null && bar.getVisibility() == View.VISIBLE) {
                AppFlow.tap(bar);
            }
            return false;
        });
        ShadowNotificationManager notifications = shadowOf((NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE));
        AppFlow.waitFor(() -> !notifications.getAllNotifications().isEmpty());
        List<Notification> shown = notifications.getAllNotifications();
        // Earlier notifications may already exist, so the newest one is taken.
        Notification notification = shown.get(shown.size() - 1);
        assertEquals("你报名的周末徒步明天出发", String.valueOf(shadowOf(notification).getContentText()).trim());
        // Sending the content PendingIntent does what a tap on the notification would.
        notification.contentIntent.send(); // tapped
        Activity page = AppFlow.follow(main);
        assertEquals(BaoyueShareViewerActivity.class, page.getClass());
        assertEquals("https://mbaoy.wallet.example/event/detail.html?id=31", AppFlow.loadedUrl(page));
    }
}
