package com.galrarel.qianbao.im.ui.groups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.galrarel.qianbao.AppFlow;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.friends.FriendsActivity;
import com.galrarel.qianbao.im.ui.message.ChatTest;
import com.galrarel.qianbao.im.ui.message.GroupChatActivity;
import com.galrarel.qianbao.im.ui.message.MessageCenterActivity;
import com.galrarel.qianbao.im.ui.message.MessageTabTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.AppServer;
import standin.server.ImRoutes;

/** 群聊: the account's groups from the server, opened from the contacts' header, and quitting one. */
@RunWith(RobolectricTestRunner.class)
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
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        MessageCenterActivity center = Robolectric.buildActivity(MessageCenterActivity.class, open).setup().get();
        center.findViewById(R.id.action_contacts_icon).performClick();
        return (FriendsActivity) AppFlow.follow(center);
    }

    public static int rowOf(ListView list, String text) {
        list.layout(0, 0, 480, 1600);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppFlow.texts(list.getChildAt(i)).contains(text)) {
                return list.getFirstVisiblePosition() + i;
            }
        }
        return -1;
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
        contacts.findViewById(R.id.groups).performClick();
        GroupActivity groups = (GroupActivity) AppFlow.follow(contacts);
        ListView list = groups.findViewById(R.id.group_list);
        AppFlow.waitFor(() -> rowOf(list, "周末爬山群") >= 0);
        assertTrue(rowOf(list, "家人群") < 0);

        int row = rowOf(list, "周末爬山群");
        View item = list.getChildAt(row - list.getFirstVisiblePosition());
        list.performItemClick(item, row, row);
        GroupChatActivity chat = (GroupChatActivity) AppFlow.follow(groups);
        assertEquals(String.valueOf(hiking), chat.getIntent().getStringExtra("INTENT_CHAT_TARGET_USER_ID"));

        list.getOnItemLongClickListener().onItemLongClick(list, item, row, row);
        MessageTabTest.choose("退出");
        AppFlow.waitFor(() -> !im.inGroup(hiking, me));
        AppFlow.waitFor(() -> rowOf(list, "周末爬山群") < 0);
    }
}
