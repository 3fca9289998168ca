package com.galrarel.qianbao.im.ui.appstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.galrarel.qianbao.AppFlow;
import com.galrarel.qianbao.AppStart;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.message.ChatActivity;
import com.galrarel.qianbao.im.ui.message.ChatTest;
import com.galrarel.qianbao.im.ui.message.MessageTabTest;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshListView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.AppServer;

/** The web app store, from an app card in a chat: the store's sign-on, then the app's page. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class AppStoreTest {

    @After
    public void tearDown() {
        AppFlow.signOut();
    }

    /** Signed in as phone, a friend's text opens the chat from the 消息 tab. */
    static ChatActivity chat(String phone, AppServer.Account friend, String text) throws Exception {
        AppServer server = AppFlow.server();
        long me = ChatTest.account(phone).userId;
        Activity main = AppFlow.signedIn(phone);
        ListView list = MessageTabTest.conversations(main);
        MessageTabTest.arrives(list, text, () -> server.push(me, friend.userId, 4, ChatTest.thread(me, friend.userId), 1, 1, text));
        int row = MessageTabTest.rowOf(list, text);
        AppFlow.tapRow(list, row);
        return (ChatActivity) AppFlow.follow(main);
    }

    /** Waits for a bubble that shows this text, scrolled to as a user does; the view around it that takes the tap. */
    public static View bubble(ChatActivity chat, String text) throws Exception {
        ListView bubbles = ((PullToRefreshListView) chat.findViewById(R.id.chat_pull_refresh_list)).getRefreshableView();
        int[] row = {-1};
        AppFlow.waitFor(() -> (row[0] = AppFlow.rowWith(bubbles, text)) >= 0);
        View view = AppFlow.findText(AppFlow.shownRow(bubbles, row[0]), text);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Signed in as phone, a friend's app card (记账本, this page) in the chat opens the app's page in the store. */
    static QBaoAppStoreActivity appPage(String phone, String friendPhone, String page) throws Exception {
        AppServer server = AppFlow.server();
        long me = ChatTest.account(phone).userId;
        AppServer.Account friend = ChatTest.account(friendPhone);
        ChatActivity chat = chat(phone, friend, "推荐个应用");
        server.push(me, friend.userId, 4, ChatTest.thread(me, friend.userId), 6, 703, new JSONObject().put("title", "记账本")
                .put("description", "每天记一笔").put("downloadCount", "120").put("url", page).put("icon", ""));
        View card = bubble(chat, "记账本");
        assertTrue(AppFlow.texts(card).contains("120人下载"));

        AppFlow.tap(card);
        QBaoAppStoreActivity store = (QBaoAppStoreActivity) AppFlow.follow(chat);
        assertEquals(page, AppFlow.loadedUrl(store));
        return store;
    }

    @Test
    public void anAppCardInAChatSignsOnToTheStoreAndOpensTheAppsPage() throws Exception {
        AppServer server = AppFlow.server();
        String page = "https://store.example/wap/app/detail.htm?appId=301";
        QBaoAppStoreActivity store = appPage("13922520001", "13922520002", page);
        // The store's sign-on: a service ticket for its check address, then its login page, which opened a session there.
        assertTrue(server.http.requests().stream().anyMatch(r -> r.startsWith("POST store.example/wap/login")));
        assertTrue(com.android.volley.CookieStore.getInstance().getCookies("store.example").stream().anyMatch(c -> c.contains("JSESSIONID=")));

        // 更多 (with 分享 in it) shows once the page names its share function (Robolectric's web view runs no
        // script: the test hands the page's bridge what its script does)
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(!shadowOf(store).getOptionsMenu().findItem(R.id.more).isVisible());
        store.jsExec.on("menu:share:timeline", "shareApp");
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        android.view.MenuItem more = shadowOf(store).getOptionsMenu().findItem(R.id.more);
        assertTrue(more.isVisible());
        assertEquals("分享", more.getSubMenu().findItem(R.id.share).getTitle().toString());
    }

    @Test
    public void theAppsPageOpensItsPicturesAndItsVideo() throws Exception {
        QBaoAppStoreActivity store = appPage("13922520003", "13922520004", "https://store.example/wap/app/detail.htm?appId=302");
        android.webkit.WebView web = AppFlow.webView(store.getWindow().getDecorView());
        // the page's picture link opens its pictures at the one tapped, which shows under the bar's title, with a dot each
        String shot = "https://store.example/standin/img/app_shot_2";
        String shots = new org.json.JSONArray().put("https://store.example/standin/img/app_shot_1").put(shot).toString();
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
                "https://store.example/appstore/previewpicture?index=1&urls=" + android.net.Uri.encode(shots)));
        Activity pictures = AppFlow.follow(store);
        assertEquals(AppPicturePreviewActivity.class, pictures.getClass());
        ViewGroup pager = pictures.findViewById(R.id.photo_album_viewpager);
        int colour = AppFlow.colourOf(shot);
        AppFlow.waitFor(() -> java.util.stream.IntStream.range(0, pager.getChildCount()).mapToObj(i -> pager.getChildAt(i).<View>findViewById(R.id.photo))
                .anyMatch(photo -> AppStart.seen(photo) && AppFlow.showsColour(AppFlow.shown((android.widget.ImageView) photo), colour)));
        View dots = pictures.findViewById(R.id.indicator);
        assertTrue(AppStart.seen(dots));
        assertEquals(2, ((ViewGroup) dots).getChildCount());
        AppFlow.titleReads(pictures, String.valueOf(((android.support.v7.app.AppCompatActivity) pictures).getSupportActionBar().getTitle()));
        AppFlow.back(store);
        // its video link opens the video's page, sized to the screen, clear of the bar; the page's full screen shows the player
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
                "https://store.example/appstore/playvideo?url=" + android.net.Uri.encode("https://store.example/video/302.htm")));
        Activity video = AppFlow.follow(store);
        assertEquals(QBaoAppStoreVideoActivity.class, video.getClass());
        assertTrue(AppFlow.loadedUrl(video).startsWith("https://store.example/video/302.htm?videoWidth="));
        android.webkit.WebView page = AppFlow.webView(video.getWindow().getDecorView());
        AppFlow.titleReads(video, String.valueOf(((android.support.v7.app.AppCompatActivity) video).getSupportActionBar().getTitle()));
        View player = new View(video);
        player.setBackgroundColor(0xFF000000);
        shadowOf(page).getWebChromeClient().onShowCustomView(player, () -> { });
        AppFlow.layOut(video.getWindow().getDecorView());
        assertTrue("the full-screen player lies under the bar", AppStart.seen(player));
    }

    /**
     * The page's download link downloads the app, and the page hears each change of its state: while it downloads,
     * 1 (started; 2 is paused); once the file is saved, 3 (downloaded), and the installer opens.
     */
    @Test
    public void theAppsDownloadLinkDownloadsTheAppAndThePageHearsItStarted() throws Exception {
        QBaoAppStoreActivity store = appPage("13922520007", "13922520008", "https://store.example/wap/app/detail.htm?appId=304");
        android.webkit.WebView web = AppFlow.webView(store.getWindow().getDecorView());
        java.util.List<Integer> heard = java.util.Collections.synchronizedList(new java.util.ArrayList<>());
        store.appStoreManager.addObserver(task -> heard.add(((com.galrarel.qianbao.im.logic.appstore.AppDownloadTask) task).getStatus()));
        String app = new JSONObject().put("app_id", "304").put("app_name", "记账本").put("package_name", "com.example.jizhang")
                .put("version", "1").put("download_url", "https://store.example/standin/img/app_304").toString();
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
                "https://store.example/appstore/dodownloadaction?downloadId=d304&appInfo=" + android.net.Uri.encode(app)));
        android.content.Intent[] install = new android.content.Intent[1];
        AppFlow.waitFor(() -> (install[0] = shadowOf(store.getApplication()).getNextStartedActivity()) != null);
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        assertEquals("com.example.jizhang.apk", new java.io.File(install[0].getData().getPath()).getName());
        assertEquals("states heard while downloading, then downloaded", java.util.Arrays.asList(1, 1, 3), heard);
    }

    /** The page's script plays the app's video (the bridge's playAppVideo): the video's page opens. */
    @Test
    public void thePagesScriptPlaysTheAppsVideo() throws Exception {
        QBaoAppStoreActivity store = appPage("13922520005", "13922520006", "https://store.example/wap/app/detail.htm?appId=303");
        Object bridge = shadowOf(AppFlow.webView(store.getWindow().getDecorView()))
                .getJavascriptInterface(com.galrarel.qianbao.im.ui.BaseHtmlActivity.JS_INTERFACE_NAME);
        java.lang.reflect.Method play = bridge.getClass().getMethod("playAppVideo", String.class);
        play.setAccessible(true);
        play.invoke(bridge, "https://store.example/video/303.htm");
        Activity video = AppFlow.follow(store);
        assertEquals(QBaoAppStoreVideoActivity.class, video.getClass());
        assertEquals("https://store.example/video/303.htm", AppFlow.loadedUrl(video));
    }
}
