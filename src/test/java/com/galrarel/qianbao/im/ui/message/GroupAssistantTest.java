package com.galrarel.qianbao.im.ui.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import com.galrarel.qianbao.AppFlow;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.groups.GroupsTest;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.AppServer;
import standin.server.ImRoutes;

/** 群助手: groups set to 免打扰 leave the 消息 tab for the group assistant, with the group notices on top. */
@RunWith(RobolectricTestRunner.class)
public class GroupAssistantTest {

    @After
    public void tearDown() {
        AppFlow.signOut();
    }

    /**
     * A group that its member set to 免打扰: its message and its invitation notice show as one 群助手 row
     * in the tab; it opens the assistant, whose header opens the notices and whose group row opens the
     * group's chat. A group the member never set has its own row.
     */
    @Test
    public void aMutedGroupShowsUnderTheGroupAssistant() throws Exception {
        AppServer server = AppFlow.server();
        ImRoutes im = ImRoutes.of(server);
        long me = ChatTest.account("13914900001").userId;
        AppServer.Account member = ChatTest.account("13914900002");
        long id = im.createGroup("读书会", me, member.userId).getLong("id");
        // set to 免打扰 by this member before (on another phone)
        im.group(id).put("notify", new JSONObject().put(String.valueOf(me), 1));
        long open = im.createGroup("羽毛球队", me, member.userId).getLong("id");
        String thread = "2:" + id + ":0";
        Activity main = AppFlow.signedIn("13914900001");
        ListView list = MessageTabTest.conversations(main);

        MessageTabTest.arrives(list, "羽毛球队", () -> server.push(me, member.userId, 2, "2:" + open + ":0", 1, 1, "周六打球"));
        assertTrue(MessageTabTest.rowOf(list, "群助手") < 0);
        MessageTabTest.arrives(list, "群助手", () -> server.push(me, member.userId, 2, thread, 1, 1, "今晚读第三章"));
        server.push(me, member.userId, 2, thread, 6, 705, new JSONObject().put("groupid", String.valueOf(id))
                .put("title", "用户0002邀请你加入读书会").put("url", "https://im.platform.example/group/" + id));
        AppFlow.waitFor(() -> MessageTabTest.rowOf(list, "[分享链接]用户0002邀请你加入读书会") >= 0);
        assertTrue(MessageTabTest.rowOf(list, "读书会") < 0);

        GroupsTest.tapRow(list, "群助手");
        GroupAssistantActivity assistant = (GroupAssistantActivity) AppFlow.follow(main);
        ListView groups = assistant.findViewById(R.id.msg_center_list);
        AppFlow.waitFor(() -> MessageTabTest.rowOf(groups, "今晚读第三章") >= 0
                && MessageTabTest.rowOf(groups, "[分享链接]用户0002邀请你加入读书会") == 0);

        AppFlow.tap(groups.getChildAt(0));
        Activity notices = AppFlow.follow(assistant);
        assertTrue(notices instanceof GroupNotifyActivity);
        ListView rows = notices.findViewById(R.id.msg_center_list);
        AppFlow.waitFor(() -> MessageTabTest.rowOf(rows, "[分享链接]用户0002邀请你加入读书会") >= 0);

        AppFlow.back(assistant);
        GroupsTest.tapRow(groups, "今晚读第三章");
        GroupChatActivity chat = (GroupChatActivity) AppFlow.follow(assistant);
        assertEquals(thread, chat.getIntent().getStringExtra("INTENT_THREAD"));
        assertEquals("读书会", chat.getIntent().getStringExtra("INTENT_NICK_NAME"));
    }
}
