package com.galrarel.qianbao.im.ui.groups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.galrarel.qianbao.AppFlow;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.friends.ContactsTest;
import com.galrarel.qianbao.im.ui.friends.FriendsActivity;
import com.galrarel.qianbao.im.ui.message.ChatTest;
import com.galrarel.qianbao.im.ui.message.GroupChatActivity;
import com.galrarel.qianbao.im.ui.message.MessageCenterActivity;
import com.galrarel.qianbao.im.ui.message.MessageTabTest;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import standin.server.AppServer;
import standin.server.ImRoutes;

/** 群聊: the account's groups from the server, opened from the contacts' header, and quitting one. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GroupsTest {

    @After
    public void tearDown() {
        AppFlow.signOut();
    }

    /** Messages from two people arrive; the notification opens the message center, its contacts icon the contacts. */
    public static FriendsActivity contacts(String phone, AppServer.Account first, AppServer.Account second) throws Exception {
        AppServer server = AppFlow.server();
        long me = ChatTest.account(phone).userId;
        Activity main = AppFlow.signedIn(phone);
        ListView list = MessageTabTest.conversations(main);
        MessageTabTest.arrives(list, "周末见", () -> server.push(me, first.userId, 4, ChatTest.thread(me, first.userId), 1, 1, "周末见"));
        MessageTabTest.arrives(list, "收到了吗", () -> server.push(me, second.userId, 4, ChatTest.thread(me, second.userId), 1, 1, "收到了吗"));
        NotificationManager notifications = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        // Two chats unread: the notification, titled with the app's name, opens the message centre.
        // Every other notification ends its title with a space, which does not show.
        String appName = main.getString(R.string.app_name);
        AppFlow.waitFor(() -> !shadowOf(notifications).getAllNotifications().isEmpty() && appName.equals(String.valueOf(
                shadowOf(notifications).getAllNotifications().get(0).extras.getCharSequence(Notification.EXTRA_TITLE)).trim()));
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        notification.contentIntent.send(); // tapped
        Activity center = AppFlow.follow(main);
        assertEquals(MessageCenterActivity.class, center.getClass());
        AppFlow.tap(center.findViewById(R.id.action_contacts_icon));
        return (FriendsActivity) AppFlow.follow(center);
    }

    public static int rowOf(ListView list, String text) {
        return AppFlow.rowWhere(list, row -> AppFlow.texts(row).contains(text));
    }

    /** Taps the row of a list that shows this text, once it shows. */
    public static void tapRow(ListView list, String text) throws Exception {
        AppFlow.waitFor(() -> rowOf(list, text) >= 0);
        AppFlow.tapRow(list, rowOf(list, text));
    }

    /** The contacts' 群聊 entry, once the list shows that group. */
    public static GroupActivity groups(String phone, AppServer.Account first, AppServer.Account second, String group) throws Exception {
        return groups(contacts(phone, first, second), group);
    }

    static GroupActivity groups(FriendsActivity contacts, String group) throws Exception {
        AppFlow.tap(contacts.findViewById(R.id.groups));
        GroupActivity groups = (GroupActivity) AppFlow.follow(contacts);
        ListView list = groups.findViewById(R.id.group_list);
        AppFlow.waitFor(() -> rowOf(list, group) >= 0);
        return groups;
    }

    @Test
    public void myGroupsOpenAndQuit() throws Exception {
        ImRoutes im = ImRoutes.of(AppFlow.server());
        long me = ChatTest.account("13914000041").userId;
        AppServer.Account first = ChatTest.account("13914000042");
        AppServer.Account second = ChatTest.account("13914000043");
        long hiking = im.createGroup("周末爬山群", first.userId, me, second.userId).getLong("id");
        im.createGroup("家人群", first.userId, second.userId);

        FriendsActivity contacts = contacts("13914000041", first, second);
        GroupActivity groups = groups(contacts, "周末爬山群");
        ListView list = groups.findViewById(R.id.group_list);
        assertTrue(rowOf(list, "家人群") < 0);

        int row = rowOf(list, "周末爬山群");
        View item = list.getChildAt(row - list.getFirstVisiblePosition());
        // the row shows the group's avatar beside its name
        AppFlow.inALine(item, R.id.iv_group_head, R.id.tv_group_name);
        AppFlow.tapRow(list, row);
        GroupChatActivity chat = (GroupChatActivity) AppFlow.follow(groups);
        // no ad bar's rows (each a "×") while no ad came
        assertTrue(!chat.findViewById(R.id.topView).isShown() && !chat.findViewById(R.id.bottomView).isShown());
        assertEquals(String.valueOf(hiking), chat.getIntent().getStringExtra("INTENT_CHAT_TARGET_USER_ID"));

        // the list closed as it opened the chat: back in the contacts, 群聊 lists the groups again
        AppFlow.back(contacts);
        ListView again = groups(contacts, "周末爬山群").findViewById(R.id.group_list);
        AppFlow.longPress(AppFlow.shownRow(again, rowOf(again, "周末爬山群")));
        MessageTabTest.choose("退出");
        AppFlow.waitFor(() -> !im.inGroup(hiking, me));
        AppFlow.waitFor(() -> rowOf(again, "周末爬山群") < 0);
    }

    /** 群设置 from the group chat's title bar: rename the group; an empty name gets the code's own message. */
    @Test
    public void renameAGroupFromItsSettings() throws Exception {
        ImRoutes im = ImRoutes.of(AppFlow.server());
        AppServer.Account[] members = {ChatTest.account("13914000044"), ChatTest.account("13914000045"), ChatTest.account("13914000046")};
        long group = im.createGroup("读书会", members[0].userId, members[1].userId, members[2].userId).getLong("id");
        Activity settings = settings(groups("13914000044", members[1], members[2], "读书会"), "读书会", "群聊名称  读书会");
        ListView rows = settings.findViewById(R.id.chat_setting_list);
        AppFlow.tap(ChatTest.settingRow(rows, "群聊名称"));
        Activity edit = AppFlow.follow(settings);
        EditText name = edit.findViewById(R.id.edit_group_name);
        name.setText("");
        assertTrue(shadowOf(edit).clickMenuItem(1));
        assertEquals("群聊名称不能为空", AppFlow.toast());

        name.setText("周三读书会");
        assertTrue(shadowOf(edit).clickMenuItem(1));
        AppFlow.waitFor(() -> "周三读书会".equals(im.group(group).optString("name")));
    }

    /** The settings (聊天信息) of a group opened from the group list: rows laid out, once it shows that text. */
    public static Activity settings(GroupActivity groups, String group, String shows) throws Exception {
        tapRow(groups.findViewById(R.id.group_list), group);
        GroupChatActivity chat = (GroupChatActivity) AppFlow.follow(groups);
        assertTrue(shadowOf(chat).clickMenuItem(1));
        Activity settings = AppFlow.follow(chat);
        ListView rows = settings.findViewById(R.id.chat_setting_list);
        AppFlow.waitFor(() -> rowOf(rows, shows) >= 0);
        return settings;
    }

    /** 发起群聊 from the group list: its top button lists the groups to choose from; two friends picked make a group on the server, whose chat opens; its details arrive, so its avatar is drawn from its members' avatars. */
    @Test
    public void createAGroupOfTwoFriends() throws Exception {
        ImRoutes im = ImRoutes.of(AppFlow.server());
        long me = ChatTest.account("13914700031").userId;
        AppServer.Account first = ChatTest.account("13914700032");
        AppServer.Account second = ChatTest.account("13914700033");
        im.befriend(me, first.userId);
        im.befriend(me, second.userId);
        im.createGroup("老同学", first.userId, me);
        // 发起群聊 reads the friends once: a user opens it once the contacts show them (the sign-in's syncs rewrite them)
        FriendsActivity contacts = contacts("13914700031", first, second);
        ListView shown = contacts.findViewById(R.id.ptr_friends);
        ContactsTest.waitForRow(shown, "用户0032", true);
        ContactsTest.waitForRow(shown, "用户0033", true);
        // a contact's row: its head a small square beside its name (no box to tick here)
        View contact = AppFlow.shownRow(shown, rowOf(shown, "用户0032"));
        AppFlow.inALine(contact, R.id.iv_friend_head, R.id.tv_friends_name);
        View picture = contact.findViewById(R.id.iv_friend_head);
        assertTrue(picture.getWidth() == picture.getHeight() && !contact.findViewById(R.id.friend_select_cb).isShown());
        AppFlow.shownRow(shown, rowOf(shown, "群聊")); // scrolled back up to 群聊
        GroupActivity groups = groups(contacts, "老同学");
        assertTrue(shadowOf(groups).clickMenuItem(1));
        Activity create = AppFlow.follow(groups);
        ListView friends = create.findViewById(R.id.friend_list);
        android.widget.EditText search = create.findViewById(R.id.search_edittext);
        assertTrue("its search field reads 搜索", com.galrarel.qianbao.AppStart.seen(search) && "搜索".equals(String.valueOf(search.getHint())));
        // its top button opens the choice of the account's groups; back returns to the friends
        AppFlow.clickText(create.getWindow().getDecorView(), "选择一个群");
        Activity select = AppFlow.follow(create);
        assertEquals(GroupSelectActivity.class, select.getClass());
        AppFlow.waitFor(() -> rowOf(select.findViewById(R.id.group_list), "老同学") >= 0);
        AppFlow.back(create);
        tapRow(friends, "用户0032");
        tapRow(friends, "用户0033");
        AppFlow.inALine(AppFlow.shownRow(friends, rowOf(friends, "用户0033")), R.id.iv_friend_head, R.id.tv_friends_name, R.id.friend_select_cb);
        assertTrue(shadowOf(create).clickMenuItem(1));
        // the new group's chat is started (not built here: its list's smooth scroll outlives the test)
        Intent[] chat = new Intent[1];
        AppFlow.waitFor(() -> (chat[0] = shadowOf(create.getApplication()).getNextStartedActivity()) != null);
        assertEquals(GroupChatActivity.class.getName(), chat[0].getComponent().getClassName());
        long id = Long.parseLong(chat[0].getStringExtra("INTENT_CHAT_TARGET_USER_ID"));
        assertTrue(im.inGroup(id, me) && im.inGroup(id, first.userId) && im.inGroup(id, second.userId));
        // the new group's details arrive: its row in the group list is drawn from its members' avatars
        List<Integer> faces = new ArrayList<>();
        for (long member : new long[] {me, first.userId, second.userId}) {
            faces.add(AppFlow.colourOf(im.profile(member).getString("avatarPic")));
        }
        ListView list = groups.findViewById(R.id.group_list);
        AppFlow.waitFor(() -> {
            int row = rowOf(list, im.group(id).optString("name"));
            Bitmap head = row < 0 ? null : AppFlow.shown(list.getChildAt(row - list.getFirstVisiblePosition()).findViewById(R.id.iv_group_head));
            return faces.stream().allMatch(face -> AppFlow.showsColour(head, face));
        });
    }
}
