package com.galrarel.qianbao.im.ui.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.galrarel.qianbao.AppFlow;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.logic.chat.object.ChatRedPacketMsg;
import com.galrarel.qianbao.im.ui.redpacket.OpenRedPacketActivity;
import com.galrarel.qianbao.im.ui.redpacket.RedPacketHtmlActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.AppServer;
import standin.server.ImRoutes;
import standin.server.WalletRoutes;

/** Received red packets: opened on the red-packet site (after its sign-on), which then shows the share. */
@RunWith(RobolectricTestRunner.class)
public class ChatRedPacketTest {

    @After
    public void tearDown() {
        AppFlow.signOut();
    }

    /** Signed in as phone, the packets arrive in their thread; the conversation opens from its row (which shows [红包]). */
    static ChatActivity chatWithPackets(String phone, JSONObject... packets) throws Exception {
        AppServer server = AppFlow.server();
        ImRoutes im = ImRoutes.of(server);
        long me = ChatTest.account(phone).userId;
        Activity main = AppFlow.signedIn(phone);
        ListView list = MessageTabTest.conversations(main);
        String label = main.getString(R.string.msg_center_msg_red_packet);
        int[] tries = {0};
        AppFlow.waitFor(() -> {
            // Not connected (yet): the tab's "not connected" bar connects again when tapped, as a user would.
            View bar = main.findViewById(R.id.msg_center_network_error);
            if (++tries[0] % 40 == 0 && bar != null && bar.getVisibility() == View.VISIBLE) {
                AppFlow.tap(bar);
            }
            return server.imConnected(me);
        });
        for (JSONObject packet : packets) {
            AppFlow.waitFor(() -> { // delivered once the account is connected
                try {
                    return im.pushRedPacket(packet);
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            });
            Thread.sleep(50); // sent one after the other
        }
        int[] row = {-1};
        AppFlow.waitFor(() -> java.util.Arrays.stream(packets).allMatch(ChatRedPacketTest::stored) && (row[0] = AppFlow.rowWith(list, label)) >= 0);
        AppFlow.tapRow(list, row[0]);
        return (ChatActivity) AppFlow.follow(main);
    }

    /** Whether the phone's database holds this packet's message (its body names the packet). */
    static boolean stored(JSONObject packet) {
        return copies(packet) > 0;
    }

    /** How many messages of this packet the phone's database holds. */
    static int copies(JSONObject packet) {
        try (android.database.Cursor cursor = org.robolectric.RuntimeEnvironment.getApplication().getContentResolver().query(
                com.galrarel.qianbao.im.db.DbContract.MessageColumns.CONTENT_URI, new String[] {"_id"}, "thread=? AND body LIKE ?",
                new String[] {packet.optString("thread"), "%\"" + packet.optString("id") + "\"%"}, null)) {
            return cursor.getCount();
        }
    }

    /** The bubble of that packet, once the chat holds it: the list is brought to its message, as a user scrolls to it. */
    static ChatRedPacketView packet(ChatActivity chat, JSONObject packet) throws Exception {
        ListView bubbles = ChatMessageTest.bubbles(chat);
        ChatRedPacketView[] found = new ChatRedPacketView[1];
        try { AppFlow.waitFor(() -> {
            for (int p = 0; p < bubbles.getCount(); p++) {
                Object item = bubbles.getItemAtPosition(p);
                if (item instanceof ChatRedPacketMsg && packet.optString("id").equals(((ChatRedPacketMsg) item).redPacketId)) {
                    bubbles.setSelection(p);
                    AppFlow.layOut(bubbles);
                    View child = bubbles.getChildAt(p - bubbles.getFirstVisiblePosition());
                    found[0] = child instanceof ChatRedPacketView && packet.optString("id").equals(((ChatRedPacketView) child).packetMsg.redPacketId)
                            ? (ChatRedPacketView) child : null;
                }
            }
            return found[0] != null;
        }); } catch (AssertionError e) {
            java.util.List<Object> held = new java.util.ArrayList<>();
            for (int p = 0; p < bubbles.getCount(); p++) {
                Object item = bubbles.getItemAtPosition(p);
                held.add(item instanceof ChatRedPacketMsg ? ((ChatRedPacketMsg) item).redPacketId : item);
            }
            throw new AssertionError("no bubble of " + packet.optString("id") + "; the chat holds " + held, e);
        }
        return found[0];
    }

    /** Taps a packet bubble; 拆 on the packet screen opens it; the result page that follows. */
    static String open(ChatActivity chat, ChatRedPacketView bubble) throws Exception {
        assertTrue(AppFlow.shown(bubble.findViewById(R.id.chat_img_red_packet)) != null);
        AppFlow.tap(bubble.findViewById(R.id.chat_layout_content_container3));
        OpenRedPacketActivity packet = (OpenRedPacketActivity) AppFlow.follow(chat);
        AppFlow.tap(packet.findViewById(R.id.red_packet_open));
        RedPacketHtmlActivity page = (RedPacketHtmlActivity) AppFlow.follow(packet);
        return page.getIntent().getStringExtra("url");
    }

    /** A normal and a lucky packet from a friend: each opens to its result page, and the site holds the share taken. */
    @Test
    public void openNormalAndLuckyPackets() throws Exception {
        long me = ChatTest.account("13914500011").userId;
        AppServer.Account friend = ChatTest.account("13914500012");
        ImRoutes im = ImRoutes.of(AppFlow.server());
        String thread = ChatTest.thread(me, friend.userId);
        JSONObject normal = im.newRedPacket(friend.userId, thread, "NORMAL", "恭喜发财", 888, 1);
        JSONObject lucky = im.newRedPacket(friend.userId, thread, "LUCK", "手气最佳", 500, 1);
        WalletRoutes wallet = WalletRoutes.of(AppFlow.server());
        long balance = wallet.balance(ChatTest.account("13914500011"));
        ChatActivity chat = chatWithPackets("13914500011", normal, lucky);

        packet(chat, lucky);
        String url = open(chat, packet(chat, normal));
        assertTrue(url, url.contains("open-redbag.htm?hbMainId=" + normal.getString("id")));
        assertEquals(888, normal.getJSONObject("grabs").getInt(String.valueOf(me)));
        AppFlow.back(chat);
        url = open(chat, packet(chat, lucky));
        assertTrue(url, url.contains("hbMainId=" + lucky.getString("id")));
        assertEquals(500, lucky.getJSONObject("grabs").getInt(String.valueOf(me)));
        assertEquals(balance + 888 + 500, wallet.balance(ChatTest.account("13914500011"))); // the shares taken, credited
    }

    /**
     * A password packet: tapping it puts its password into the input; sending that text opens the
     * packet on the site with the password, and its result page follows.
     */
    @Test
    public void sendingThePasswordOpensAPasswordPacket() throws Exception {
        long me = ChatTest.account("13914500013").userId;
        AppServer.Account friend = ChatTest.account("13914500014");
        ImRoutes im = ImRoutes.of(AppFlow.server());
        JSONObject word = im.newRedPacket(friend.userId, ChatTest.thread(me, friend.userId), "WORD", "芝麻开门", 300, 1);
        ChatActivity chat = chatWithPackets("13914500013", word);

        AppFlow.tap(packet(chat, word).findViewById(R.id.chat_layout_content_container3));
        assertEquals("芝麻开门", ((android.widget.EditText) chat.findViewById(R.id.chat_edittext)).getText().toString());
        AppFlow.tap(chat.findViewById(R.id.chat_btn_send));
        ChatMessageTest.waitInChat(chat, () -> shadowOf(chat.getApplication()).peekNextStartedActivity() != null);
        Activity page = AppFlow.follow(chat);
        assertEquals(RedPacketHtmlActivity.class, page.getClass());
        assertTrue(page.getIntent().getStringExtra("url").contains("hbMainId=" + word.getString("id")));
        assertEquals(300, word.getJSONObject("grabs").getInt(String.valueOf(me)));
        // the chat shows the password sent (the send's answer handled): the server holds it
        ChatMessageTest.waitForLastSent(chat);
        assertTrue(ChatTest.sentTo(ChatTest.thread(me, friend.userId), me, "芝麻开门"));
    }

    /** A packet more than a day old: 拆 shows the site's answer, and nothing is taken. */
    @Test
    public void anExpiredPacketShowsTheSitesAnswer() throws Exception {
        long me = ChatTest.account("13914500015").userId;
        AppServer.Account friend = ChatTest.account("13914500016");
        ImRoutes im = ImRoutes.of(AppFlow.server());
        JSONObject normal = im.newRedPacket(friend.userId, ChatTest.thread(me, friend.userId), "NORMAL", "早到的红包", 100, 1);
        ChatActivity chat = chatWithPackets("13914500015", normal);
        normal.put("expires", System.currentTimeMillis() - 1);

        AppFlow.tap(packet(chat, normal).findViewById(R.id.chat_layout_content_container3));
        OpenRedPacketActivity packet = (OpenRedPacketActivity) AppFlow.follow(chat);
        AppFlow.tap(packet.findViewById(R.id.red_packet_open));
        AppFlow.waitFor(() -> "该红包已超过24小时，已过期".equals(AppFlow.toast()));
        assertEquals(0, normal.getJSONObject("grabs").length());
        assertEquals(View.VISIBLE, packet.findViewById(R.id.red_packet_open).getVisibility());
    }
}
