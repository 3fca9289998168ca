package com.galrarel.qianbao.im.ui.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ListView;

import com.galrarel.qianbao.AppFlow;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.photoalbum.CameraPhotoPreviewActivity;
import com.galrarel.qianbao.im.ui.redpacket.RedPacketHtmlActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import standin.server.AppServer;
import standin.server.ImRoutes;
import standin.server.WalletRoutes;

/** The chat's "+" panel: each kind it sends, as far as the host lets it go. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMediaScanner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChatPanelTest {

    @After
    public void tearDown() {
        AppFlow.signOut();
    }

    static void photo(File file) throws Exception {
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Whether the stand-in got a picture (CTT 3, uploaded to the cloud it named) from that account in that thread. */
    static int pictures(String thread, long from) throws Exception {
        return (int) ImRoutes.of(AppFlow.server()).messages.stream().filter(m -> m.optString("T").equals(thread)
                && m.optString("S").equals(String.valueOf(from)) && m.optString("P").contains("\"CTT\":3")
                && m.optString("P").replace("\\/", "/").contains("cms.platform.example/standin/img")).count();
    }

    /** 图片: a picture the gallery hands back is uploaded and sent; 拍照: the photo taken is previewed, then sent. */
    @Test
    public void sendAPictureAndACameraPhoto() throws Exception {
        AppServer.Account friend = ChatTest.account("13914500032");
        long me = ChatTest.account("13914500031").userId;
        String thread = ChatTest.thread(me, friend.userId);
        SingleChatActivity chat = ChatTest.chatFromMessage("13914500031", friend, "发张照片");

        Intent pick = ChatTest.panel(chat, R.string.chat_picture);
        File picture = new File(Environment.getExternalStorageDirectory(), "DCIM/chat_photo.png");
        photo(picture);
        ArrayList<Uri> picked = new ArrayList<>();
        picked.add(Uri.fromFile(picture));
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra(Intent.EXTRA_STREAM, picked));
        ChatMessageTest.waitInChat(chat, () -> {
            try {
                return pictures(thread, me) == 1;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });

        Intent camera = ChatTest.panel(chat, R.string.chat_camera);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        photo(new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        shadowOf(chat).receiveResult(camera, Activity.RESULT_OK, null);
        ChatMessageTest.waitInChat(chat, () -> shadowOf(chat).peekNextStartedActivity() != null);
        Activity preview = AppFlow.follow(chat);
        assertEquals(CameraPhotoPreviewActivity.class, preview.getClass());
        assertTrue(shadowOf(preview).clickMenuItem(1));
        AppFlow.deliverResult(chat, preview);
        ChatMessageTest.waitInChat(chat, () -> {
            try {
                return pictures(thread, me) == 2;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        // the chat shows the photo sent (the send's answer handled), as the user sees it
        ChatMessageTest.waitForLastSent(chat);

        // signed in, the friend opens the picture full size: it shows the picture sent
        AppFlow.signOut();
        Activity main = AppFlow.signedIn("13914500032");
        ListView list = MessageTabTest.conversations(main);
        String label = main.getString(R.string.msg_center_msg_picture);
        MessageTabTest.arrives(list, label, () -> AppFlow.server().imConnected(friend.userId) && AppFlow.rowWith(list, label) >= 0);
        AppFlow.tapRow(list, MessageTabTest.rowOf(list, label));
        ChatPicturePreviewActivity full = ChatTest.openPicture((SingleChatActivity) AppFlow.follow(main));
        android.widget.ImageView shown = full.findViewById(R.id.photo);
        AppFlow.waitFor(() -> AppFlow.shown(shown) != null);
        assertTrue("the picture shown is not the one sent", AppFlow.showsColour(AppFlow.shown(shown), Color.BLUE));
        // the page fills the screen, the picture fitted to it in its middle
        android.view.View page = full.findViewById(R.id.photo_album_viewpager);
        android.graphics.RectF drawn = new android.graphics.RectF(shown.getDrawable().getBounds());
        shown.getImageMatrix().mapRect(drawn);
        assertTrue(drawn + " in " + shown.getWidth() + "x" + shown.getHeight(), shown.getHeight() == page.getHeight()
                && Math.round(drawn.width()) == page.getWidth() && Math.abs(drawn.centerY() - page.getHeight() / 2f) < 1);
    }

    /** 名片: a friend picked from the card list goes to the other side as a name card. */
    @Test
    public void sendAContactCard() throws Exception {
        AppServer.Account friend = ChatTest.account("13914500034");
        AppServer.Account card = ChatTest.account("13914500035");
        long me = ChatTest.account("13914500033").userId;
        ImRoutes im = ImRoutes.of(AppFlow.server());
        im.befriend(me, card.userId);
        String name = im.profile(card.userId).getString("nickName");
        SingleChatActivity chat = ChatTest.chatAfterContacts("13914500033", friend, card, card);

        ChatTest.panel(chat, R.string.chat_card);
        Activity cards = AppFlow.follow(chat);
        assertEquals(ChatVcardListActivity.class, cards.getClass());
        ListView list = cards.findViewById(R.id.vcard_list);
        int row = MessageTabTest.rowOf(list, name);
        assertTrue("cards: " + AppFlow.texts(list), row >= 0);
        AppFlow.tapRow(list, row);
        AppFlow.deliverResult(chat, cards);
        ChatMessageTest.waitInChat(chat, () -> im.messages.stream().anyMatch(m -> m.optString("T").equals(ChatTest.thread(me, friend.userId))
                && m.optString("P").contains("\"ST\":401") && m.optString("P").contains(String.valueOf(card.userId))));
    }

    /** 我的收藏: a saved message tapped in the collection goes back to the chat, which sends it to the other side. */
    @Test
    public void sendASavedMessage() throws Exception {
        AppServer.Account friend = ChatTest.account("13914500044");
        long me = ChatTest.account("13914500043").userId;
        SingleChatActivity chat = ChatTest.chatFromMessage("13914500043", friend, "把那条收藏发我");

        ChatTest.panel(chat, R.string.chat_favorite);
        Activity collection = AppFlow.follow(chat);
        assertEquals(com.galrarel.qianbao.im.ui.collection.MyCollectionActivity.class, collection.getClass());
        com.galrarel.qianbao.im.ui.groups.GroupsTest.tapRow(collection.findViewById(R.id.collection_list), "周六早上八点在公园门口见");
        assertTrue(collection.isFinishing());
        AppFlow.deliverResult(chat, collection);
        ChatMessageTest.waitInChat(chat, () -> ChatTest.sentTo(ChatTest.thread(me, friend.userId), me, "周六早上八点在公园门口见"));
    }

    /**
     * 红包: after the red-packet site's sign-on, its send page opens, offering this chat; its send (the page's script: the
     * form to its action, which charges the balance, then the bridge's invoke with the packet) makes the packet for the
     * chat and closes the page, which hands the packet back to the chat to send.
     */
    @Test
    public void aRedPacketIsSentFromTheSitesPage() throws Exception {
        AppServer.Account friend = ChatTest.account("13914500039");
        long me = ChatTest.account("13914500038").userId;
        ImRoutes im = ImRoutes.of(AppFlow.server());
        im.befriend(me, friend.userId);
        SingleChatActivity chat = ChatTest.chatFromMessage("13914500038", friend, "发个红包");
        ChatTest.panel(chat, R.string.chat_red_packet);
        RedPacketHtmlActivity page = (RedPacketHtmlActivity) AppFlow.follow(chat);
        assertEquals("https://fhb.platform.example/send-redbag.htm?type=0", page.getIntent().getStringExtra("url"));
        assertTrue(com.android.volley.CookieStore.getInstance().getCookies("fhb.platform.example").stream().anyMatch(c -> c.contains("JSESSIONID=")));

        String thread = ChatTest.thread(me, friend.userId);
        String html = AppFlow.html(AppFlow.loadedUrl(page));
        assertTrue(html, html.contains("<option value=\"" + thread + "\">"));
        String action = "https://fhb.platform.example" + html.replaceFirst("(?s).*<form id=\"hb\" action=\"([^\"]*)\".*", "$1")
                + "?thread=" + thread + "&type=NORMAL&count=1&money=";
        WalletRoutes wallet = WalletRoutes.of(AppFlow.server());
        long balance = wallet.balance(ChatTest.account("13914500038"));
        assertEquals("余额不足", new JSONObject(AppFlow.html(action + "2000")).getString("errorMsg")); // more than the balance
        JSONObject sent = new JSONObject(AppFlow.html(action + "8.88&description=" + java.net.URLEncoder.encode("恭喜发财", "UTF-8")));
        assertEquals(1000, sent.getInt("responseCode"));
        assertEquals(balance - 888, wallet.balance(ChatTest.account("13914500038")));
        page.jsExec.invoke("sendHb", sent.getJSONObject("data").toString());
        AppFlow.waitFor(page::isFinishing);
        JSONObject packet = im.redPacket(sent.getJSONObject("data").getString("id"));
        assertEquals(thread, packet.getString("thread"));
        assertEquals(me, packet.getLong("from"));
        assertEquals(888, packet.getInt("amount"));
        // the page hands the packet back: the sender's own chat shows it and sends it
        AppFlow.deliverResult(chat, page);
        ChatRedPacketTest.packet(chat, packet);
        ChatMessageTest.waitInChat(chat, () -> im.messages.stream().anyMatch(m -> m.optString("T").equals(thread) && m.optString("P").contains("\"ST\":1001")));

        // the friend was signed out when it was sent: signed in later, the friend's 消息 tab shows the packet, once
        AppFlow.signOut();
        ListView list = MessageTabTest.conversations(AppFlow.signedIn("13914500039"));
        String label = list.getContext().getString(R.string.msg_center_msg_red_packet);
        MessageTabTest.arrives(list, label, () -> AppFlow.server().imConnected(friend.userId) && AppFlow.rowWith(list, label) >= 0);
        assertEquals(1, ChatRedPacketTest.copies(packet));
    }
}
