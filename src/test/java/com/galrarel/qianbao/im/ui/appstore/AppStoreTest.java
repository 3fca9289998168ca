package com.galrarel.qianbao.im.ui.appstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.galrarel.qianbao.AppFlow;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.message.ChatAppView;
import com.galrarel.qianbao.im.ui.message.ChatTest;
import com.galrarel.qianbao.im.ui.map.LocationTest;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.AppServer;

/** The web app store, opened from an app card in a chat, signs on to the store host first. */
@RunWith(RobolectricTestRunner.class)
public class AppStoreTest {

    @After
    public void tearDown() {
        AppFlow.signOut();
    }

    @Test
    public void anAppCardInAChatOpensTheStorePageAfterItsSignOn() throws Exception {
        AppServer server = AppFlow.server();
        JSONObject app = new JSONObject().put("title", "记账助手").put("description", "每天记一笔").put("icon", "")
                .put("url", "https://store.example/wap/app/detail?id=5");
        Activity chat = LocationTest.chatWith("13922000301", ChatTest.account("13922000302"), "[分享应用]记账助手", 6, 703, app);

        View messages = chat.findViewById(R.id.chat_pull_refresh_list);
        AppFlow.waitFor(() -> AppFlow.viewOf(messages, ChatAppView.class) != null);
        AppFlow.viewOf(messages, ChatAppView.class).findViewById(R.id.chat_layout_content_container3).performClick();
        QBaoAppStoreActivity store = (QBaoAppStoreActivity) AppFlow.follow(chat);
        assertEquals("https://store.example/wap/app/detail?id=5", AppFlow.loadedUrl(store));
        // the store host was signed on to with a service ticket
        assertTrue(server.http.requests().toString(), server.http.requests().stream()
                .anyMatch(r -> r.contains("store.example/wap/login")));
    }
}
