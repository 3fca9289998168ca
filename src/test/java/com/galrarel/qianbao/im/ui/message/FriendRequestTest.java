package com.galrarel.qianbao.im.ui.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.galrarel.qianbao.AppFlow;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.friends.ContactsTest;
import com.galrarel.qianbao.im.ui.friends.FriendAddDetails;
import com.galrarel.qianbao.im.ui.friends.FriendsActivity;
import com.galrarel.qianbao.im.ui.groups.GroupsTest;

import org.json.JSONObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.server.AppServer;
import standin.server.ImRoutes;

/** 新的朋友: a request that reaches the app over the IM socket, agreed from its list, or refused; a refused request asked again. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // grounds drawn as shown: 同意's and 添加's buttons
public class FriendRequestTest {

    @After
    public void tearDown() {
        AppFlow.signOut();
    }

    /**
     * A request with this text, sent from the asker's app (通讯录 -> 添加好友 -> this account -> 发送, 通讯录 reached as
     * GroupsTest.contacts reaches it, with messages from the two others) while this account is signed out, reaches the
     * 消息 tab once it signs in; its row opens 新的朋友.
     */
    private static FriendRequestActivity requests(String phone, AppServer.Account asker, String text, String... others) throws Exception {
        return (FriendRequestActivity) requestsOpened(phone, asker, text, others).get();
    }

    /** As requests, with the controller of the screen's life. */
    private static ActivityController<? extends Activity> requestsOpened(String phone, AppServer.Account asker, String text,
            String... others) throws Exception {
        AppServer server = AppFlow.server();
        AppServer.Account receiver = ChatTest.account(phone);
        long me = receiver.userId;
        FriendsActivity contacts = GroupsTest.contacts(asker.username, ChatTest.account(others[0]), ChatTest.account(others[1]));
        assertTrue(shadowOf(contacts).clickMenuItem(1));
        assertFalse(server.imConnected(me));
        ContactsTest.ask(AppFlow.follow(contacts), receiver, text);
        AppFlow.waitFor(() -> ImRoutes.of(server).requestsTo(me).contains(asker.userId));
        AppFlow.signOut();
        Activity main = AppFlow.signedIn(phone);
        ListView list = MessageTabTest.conversations(main);
        MessageTabTest.arrives(list, text, () -> server.imConnected(me));
        int row = MessageTabTest.rowOf(list, text);
        AppFlow.tapRow(list, row);
        return AppFlow.opened(main);
    }

    @Test
    public void agreeToAFriendRequest() throws Exception {
        AppServer server = AppFlow.server();
        ImRoutes im = ImRoutes.of(server);
        long me = ChatTest.account("13914000021").userId;
        AppServer.Account asker = ChatTest.account("13914000022");
        FriendRequestActivity requests = requests("13914000021", asker, "我是小王", "13914000023", "13914000024");

        ListView rows = requests.findViewById(R.id.friend_request_list);
        // the list shows the request's row as the screen lays it out: the asker's name, the message and 同意
        View row = requestRow(rows, "用户0022");
        assertTrue(AppFlow.texts(row).toString(), AppFlow.texts(row).containsAll(java.util.Arrays.asList("用户0022", "我是小王", "同意")));
        AppFlow.tap(row.findViewById(R.id.friend_request_state_button));
        // the agreement answered: the row reads 已添加
        requestRow(rows, "已添加");
        AppFlow.waitFor(() -> im.friendsOf(me).contains(asker.userId));
        assertTrue(im.friendsOf(asker.userId).contains(me));
        // the asker, signed out meanwhile, gets the 同意 notice (its row, named by who agreed) once signed in
        AppFlow.signOut();
        ListView asked = MessageTabTest.conversations(AppFlow.signedIn("13914000022"));
        MessageTabTest.arrives(asked, "用户0021", () -> server.imConnected(asker.userId));
    }

    /** The row of 新的朋友 that shows this text, once the screen lays it out. */
    private static View requestRow(ListView rows, String text) throws Exception {
        View row = AppFlow.waitForText(rows, text);
        while (row.getParent() != rows) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** A request refused from its detail page; then someone who refused this account is asked again (添加). */
    @Test
    public void refuseARequestAndAskAgainWhoRefused() throws Exception {
        AppServer server = AppFlow.server();
        ImRoutes im = ImRoutes.of(server);
        long me = ChatTest.account("13914700011").userId;
        AppServer.Account asker = ChatTest.account("13914700012");
        AppServer.Account refuser = ChatTest.account("13914700013");
        ActivityController<? extends Activity> opened = requestsOpened("13914700011", asker, "我是小李", "13914700014", "13914700015");
        FriendRequestActivity requests = (FriendRequestActivity) opened.get();
        ListView rows = requests.findViewById(R.id.friend_request_list);

        View pending = requestRow(rows, "我是小李");
        // 同意 reads on its button, which stands apart from its row
        android.widget.TextView agree = pending.findViewById(R.id.friend_request_state_button);
        assertEquals("同意", agree.getText().toString());
        AppFlow.readable(agree);
        int agreeGround = AppFlow.apart(agree, AppFlow.ground(pending));
        int index = rows.getPositionForView(pending);
        AppFlow.tapRow(rows, index);
        FriendAddDetails details = (FriendAddDetails) AppFlow.follow(requests);
        // the page names the asker as the server's search finds them (its answer let come back first)
        for (int i = 0; i < 40; i++) {
            AppFlow.waitFor(() -> true);
            Thread.sleep(50);
        }
        assertEquals("用户0012", ((android.widget.TextView) details.findViewById(R.id.friend_add_name)).getText().toString());
        // and shows the asker's words, as the row does, before 拒绝
        assertEquals("[我是小李]", AppFlow.texts(details.findViewById(R.id.friend_add_message)).toString());
        AppFlow.tap(details.findViewById(R.id.refuse));
        AppFlow.waitFor(() -> AppFlow.texts(details.findViewById(R.id.friend_add_state)).contains("已拒绝"));
        assertFalse(im.requestsTo(me).contains(asker.userId));
        assertFalse(im.friendsOf(me).contains(asker.userId));
        // back to the list: the row names the asker and shows the refusal, with nothing to agree to
        AppFlow.back(requests);
        View refused = requestRow(rows, "已拒绝");
        assertTrue(AppFlow.texts(refused).toString(), AppFlow.texts(refused).contains("用户0012"));
        assertEquals(View.GONE, refused.findViewById(R.id.friend_request_state_button).getVisibility());

        // Someone this account asked refuses (the server's ST 205); the row offers 添加, which asks again.
        server.push(me, refuser.userId, 4, ChatTest.thread(me, refuser.userId), 6, 205,
                new JSONObject().put("fromid", String.valueOf(refuser.userId)).put("desc", ""));
        View again = requestRow(rows, "用户0013拒绝了你的好友请求");
        android.widget.TextView ask = again.findViewById(R.id.friend_request_state_button);
        // 添加 reads on its button, which stands apart from its row
        AppFlow.readable(ask);
        AppFlow.apart(ask, AppFlow.ground(again), agreeGround);
        AppFlow.tap(ask);
        Activity add = AppFlow.follow(requests);
        assertTrue(shadowOf(add).clickMenuItem(1));
        AppFlow.waitFor(() -> im.requestsTo(refuser.userId).contains(me));
    }
}
