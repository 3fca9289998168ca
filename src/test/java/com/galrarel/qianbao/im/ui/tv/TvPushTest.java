package com.galrarel.qianbao.im.ui.tv;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.galrarel.qianbao.AppFlow;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.List;

import standin.server.AppServer;

/** A live push (subType 1301) shows a notification that opens the TV pages at the pushed address. */
@RunWith(RobolectricTestRunner.class)
public class TvPushTest {

    static final String PHONE = "13915000008";

    @After
    public void signOut() {
        AppFlow.signOut();
    }

    @Test
    public void aLivePushOpensTheTvPage() throws Exception {
        Activity main = AppFlow.signedIn(PHONE);
        JSONObject live = new JSONObject().put("title", "钱宝TV").put("ds", "你关注的主播开播了")
                .put("url", "https://live.app.example/personal/88").put("ext", "https://live.app.example/room/88").put("ot", 2);
        Notification notification = pushed(main, live);
        assertEquals("你关注的主播开播了", String.valueOf(shadowOf(notification).getContentText()).trim());
        notification.contentIntent.send(); // tapped
        Activity tv = AppFlow.follow(main);
        assertEquals(QBaoTVTabActivity.class, tv.getClass());
        // a page of the live host is shown in the TV viewer (UrlRouter)
        Activity viewer = AppFlow.follow(tv);
        assertEquals(QBaoTVHtmlViewerActivity.class, viewer.getClass());
        assertEquals("https://live.app.example/room/88", AppFlow.loadedUrl(viewer));
    }

    /** A live push of another kind (ot 1) that names no room (no ext) still shows its notification, which opens the TV page. */
    @Test
    public void aLivePushWithoutItsRoomStillShowsAndOpensTheTvPage() throws Exception {
        Activity main = AppFlow.signedIn(PHONE);
        JSONObject live = new JSONObject().put("title", "钱宝TV").put("ds", "今晚八点直播预告").put("ot", 1);
        Notification notification = pushed(main, live);
        assertEquals("今晚八点直播预告", String.valueOf(shadowOf(notification).getContentText()).trim());
        notification.contentIntent.send(); // tapped
        assertEquals(QBaoTVTabActivity.class, AppFlow.follow(main).getClass());
    }

    /** Pushes a live message (subType 1301) to this account once its IM connection is up; the notification it shows. */
    private static Notification pushed(Activity main, JSONObject live) throws Exception {
        AppServer server = AppFlow.server();
        long me = server.accounts.get(PHONE).userId;
        AppFlow.waitFor(() -> server.imConnected(me));
        server.push(me, 9150001L, 4, "4:" + Math.min(me, 9150001L) + ":" + Math.max(me, 9150001L), 6, 1301, live);
        ShadowNotificationManager notifications = shadowOf((NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE));
        AppFlow.waitFor(() -> !notifications.getAllNotifications().isEmpty());
        List<Notification> shown = notifications.getAllNotifications();
        return shown.get(shown.size() - 1);
    }
}
