package com.galrarel.qianbao.im.ui.friends;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.galrarel.qianbao.AppFlow;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.service.IMPacketDispatcher;
import com.galrarel.qianbao.im.ui.friendscircle.SnsUserActivity;
import com.galrarel.qianbao.im.ui.groups.GroupsTest;
import com.galrarel.qianbao.im.ui.message.ChatTest;
import com.galrarel.qianbao.im.ui.message.MessageTabTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import standin.server.AppServer;
import standin.server.ImRoutes;

/** 通讯录: the account's friends from the server, searched, deleted; a user found and asked to be a friend. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // texts measured as drawn: the rows' heights are what a user sees
public class ContactsTest {

    @After
    public void tearDown() {
        AppFlow.signOut();
    }

    /** Waits until the contacts list shows (or, if shown is false, no longer shows) that text; the clock runs for the loader's throttle. */
    public static void waitForRow(ListView list, String text, boolean shown) throws Exception {
        AppFlow.waitFor(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return (GroupsTest.rowOf(list, text) >= 0) == shown;
        });
    }

    @Test
    public void friendsShowAreSearchedAndOneIsDeleted() throws Exception {
        ImRoutes im = ImRoutes.of(AppFlow.server());
        long me = ChatTest.account("13914700001").userId;
        AppServer.Account first = ChatTest.account("13914700002");
        AppServer.Account second = ChatTest.account("13914700003");
        im.befriend(me, first.userId);
        im.befriend(me, second.userId);
        FriendsActivity contacts = GroupsTest.contacts("13914700001", first, second);
        ListView list = contacts.findViewById(R.id.ptr_friends);
        waitForRow(list, "用户0002", true);
        assertTrue(GroupsTest.rowOf(list, "用户0003") >= 0);
        // one search field shows, reading 请输入搜索内容: the screen's, over the list's at its top
        AppFlow.shownRow(list, 0);
        assertTrue("the search field reads 请输入搜索内容", com.galrarel.qianbao.AppStart.seen(contacts.keywordEdit)
                && "请输入搜索内容".equals(String.valueOf(contacts.keywordEdit.getHint())));
        android.graphics.Rect screens = new android.graphics.Rect(), lists = new android.graphics.Rect();
        contacts.keywordEdit.getGlobalVisibleRect(screens);
        contacts.headerKeywordEdit.getGlobalVisibleRect(lists);
        assertEquals("the screen's search field lies over the list's", lists, screens);

        EditText keyword = contacts.keywordEdit;
        keyword.setText("0003");
        waitForRow(list, "用户0003", true);
        assertTrue(GroupsTest.rowOf(list, "用户0002") < 0);
        keyword.setText("");
        waitForRow(list, "用户0002", true);

        int row = GroupsTest.rowOf(list, "用户0002");
        AppFlow.longPress(AppFlow.shownRow(list, row));
        MessageTabTest.choose("删除");
        AppFlow.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
        AppFlow.waitFor(() -> "已删除".equals(AppFlow.toast()));
        assertFalse(im.friendsOf(me).contains(first.userId));
        assertFalse(im.friendsOf(first.userId).contains(me));
        waitForRow(list, "用户0002", false);
        assertTrue(GroupsTest.rowOf(list, "用户0003") >= 0);

        // closed, the screen no longer hears the IM connection's friend events
        AppFlow.backKey(contacts);
        assertTrue(contacts.isDestroyed());
        assertTrue("the closed contacts still hear friend events", IMPacketDispatcher.getInstance().getMessageListeners().stream()
                .noneMatch(l -> l instanceof FriendsMessageListener && ((FriendsMessageListener) l).activity == contacts));
    }

    /** A friend's page opened from the contacts: its 删除好友, confirmed, hands the contacts the result that the friend went. */
    @Test
    public void aFriendDeletedOnTheirPageIsReportedToTheContacts() throws Exception {
        ImRoutes im = ImRoutes.of(AppFlow.server());
        long me = ChatTest.account("13914700007").userId;
        AppServer.Account first = ChatTest.account("13914700008");
        AppServer.Account second = ChatTest.account("13914700009");
        im.befriend(me, first.userId);
        FriendsActivity contacts = GroupsTest.contacts("13914700007", first, second);
        GroupsTest.tapRow(contacts.findViewById(R.id.ptr_friends), "用户0008");
        SnsUserActivity page = (SnsUserActivity) AppFlow.follow(contacts);
        AppFlow.waitForText(page.getWindow().getDecorView(), page.getString(R.string.sns_user_send_message));
        assertTrue(shadowOf(page).clickMenuItem(1));
        AppFlow.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
        AppFlow.waitFor(() -> !im.friendsOf(me).contains(first.userId));
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
    }

    /** 添加好友: an empty keyword gets the code's own message; a phone number opens that user's page, whose 加好友 asks them. */
    @Test
    public void findAUserByPhoneAndAskThem() throws Exception {
        ImRoutes im = ImRoutes.of(AppFlow.server());
        long me = ChatTest.account("13914700004").userId;
        AppServer.Account first = ChatTest.account("13914700005");
        AppServer.Account second = ChatTest.account("13914700006");
        FriendsActivity contacts = GroupsTest.contacts("13914700004", first, second);
        assertTrue(shadowOf(contacts).clickMenuItem(1));
        Activity search = AppFlow.follow(contacts);
        AppFlow.tap(search.findViewById(R.id.search_friend_button));
        assertEquals(search.getString(R.string.please_enter_the_input), AppFlow.toast());

        ask(search, second, null);
        AppFlow.waitFor(() -> im.requestsTo(second.userId).contains(me));
    }

    /** On 添加好友's search: the user found by phone opens their page, whose 加好友 opens 好友验证, sent (发送) with this greeting (null: its own). */
    public static void ask(Activity search, AppServer.Account who, String greeting) throws Exception {
        ((EditText) search.findViewById(R.id.search_friend_keyword)).setText(who.username);
        AppFlow.tap(search.findViewById(R.id.search_friend_button));
        Activity page = AppFlow.follow(search);
        assertEquals(String.valueOf(who.userId), page.getIntent().getStringExtra("userId"));
        View add = page.findViewById(R.id.sns_user_chat);
        AppFlow.waitFor(() -> AppFlow.texts(add).contains(page.getString(R.string.sns_user_add_friend)));
        AppFlow.tap(add);
        Activity ask = AppFlow.follow(page);
        if (greeting != null) {
            ((EditText) ask.findViewById(R.id.add_friend_message)).setText(greeting);
        }
        assertTrue(shadowOf(ask).clickMenuItem(1));
    }
}
