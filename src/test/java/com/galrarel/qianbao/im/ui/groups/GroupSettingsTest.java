package com.galrarel.qianbao.im.ui.groups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.galrarel.qianbao.AppFlow;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.StandIn;
import com.galrarel.qianbao.im.logic.group.GroupMemberDao;
import com.galrarel.qianbao.im.ui.message.ChatTest;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.server.AppServer;
import standin.server.ImRoutes;

/**
 * 聊天信息 of a group (its own class: the group chat behind it keeps scrolling to its newest message,
 * which would spin a following test's frames).
 */
@RunWith(RobolectricTestRunner.class)
public class GroupSettingsTest {

    @After
    public void tearDown() {
        AppFlow.signOut();
    }

    /** The members' cells of the settings' header: a member by name (marked "× " in delete mode), "+" or "-". */
    static View memberCell(Activity settings, String text) throws Exception {
        ViewGroup grid = settings.findViewById(R.id.group_setting_members);
        View[] cell = new View[1];
        AppFlow.waitFor(() -> {
            org.robolectric.shadows.ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
            for (int i = 0; i < grid.getChildCount(); i++) {
                if (AppFlow.texts(grid.getChildAt(i)).stream().anyMatch(shown -> shown.equals(text) || shown.equals("× " + text))) {
                    cell[0] = grid.getChildAt(i);
                }
            }
            return cell[0] != null;
        });
        return cell[0];
    }

    /** My card in the group, do-not-disturb, the group's mode, keeping it in the group list, inviting a friend and removing a member. */
    @Test
    public void groupSettingsChangeMyCardNoticesSavingAndMembers() throws Exception {
        ImRoutes im = ImRoutes.of(AppFlow.server());
        long me = ChatTest.account("13914700021").userId;
        AppServer.Account member = ChatTest.account("13914700022");
        AppServer.Account friend = ChatTest.account("13914700023");
        im.befriend(me, friend.userId);
        JSONObject group = im.createGroup("羽毛球群", me, member.userId);
        long id = group.getLong("id");
        GroupActivity groups = GroupsTest.groups("13914700021", member, friend, "羽毛球群");
        // the group's creation notice (ST 301) as the server sends it: the app keeps its members
        AppFlow.server().push(me, me, 2, "2:" + id + ":0", 6, 301, new JSONObject().put("groupid", String.valueOf(id))
                .put("userid", String.valueOf(me)).put("desc", "你邀请用户0022加入了群聊").put("invitees", new JSONArray().put(member.userId)));
        AppFlow.waitFor(() -> GroupMemberDao.getInstance().isGroupMember(String.valueOf(id), String.valueOf(member.userId)));
        // a group nobody set: its notices come (not 免打扰)
        Activity settings = GroupsTest.settings(groups, "羽毛球群", "消息提醒  接收并提醒");
        ListView rows = settings.findViewById(R.id.chat_setting_list);
        memberCell(settings, "用户0022");

        AppFlow.tap(ChatTest.settingRow(rows, "我在本群的昵称"));
        Activity card = AppFlow.follow(settings);
        ((EditText) card.findViewById(R.id.edit_group_name)).setText("队长");
        assertTrue(shadowOf(card).clickMenuItem(1));
        AppFlow.waitFor(() -> "队长".equals(im.group(id).optJSONObject("cards").optString(String.valueOf(me))));

        AppFlow.tap(ChatTest.settingRow(rows, "消息提醒"));
        AppFlow.waitFor(() -> GroupsTest.rowOf(rows, "消息提醒  免打扰") >= 0);
        assertEquals(1, im.group(id).getJSONObject("notify").getInt(String.valueOf(me)));

        // 群模式 (the owner's): only the owner invites; the server keeps it and the row shows it
        AppFlow.tap(ChatTest.settingRow(rows, "群模式"));
        AppFlow.tap(ShadowDialog.getLatestDialog().findViewById(R.id.group_mode_one));
        AppFlow.waitFor(() -> GroupsTest.rowOf(rows, "群模式  " + settings.getString(R.string.group_mode_one)) >= 0);
        assertEquals(1, im.group(id).getInt("mode"));

        AppFlow.tap(ChatTest.settingRow(rows, "保存到群聊列表"));
        AppFlow.waitFor(() -> "已从群聊列表中移出".equals(AppFlow.toast()));
        assertEquals(0, im.group(id).getJSONObject("saved").getInt(String.valueOf(me)));

        // "+": a friend picked on the add-member screen is invited.
        AppFlow.tap(memberCell(settings, "+"));
        Activity add = AppFlow.follow(settings);
        ListView friends = add.findViewById(R.id.friend_list);
        GroupsTest.tapRow(friends, "用户0023");
        assertTrue(shadowOf(add).clickMenuItem(1));
        AppFlow.deliverResult(settings, add);
        AppFlow.waitFor(() -> "邀请成员成功".equals(AppFlow.toast()));
        assertTrue(im.inGroup(id, friend.userId));
        // the screen asks for the group again (加载中 over it), then shows its members anew: a user waits for that
        AppFlow.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());

        // "-", then a member: the member list, where 编辑 shows each one's 删除.
        AppFlow.tap(memberCell(settings, "-"));
        AppFlow.tap(memberCell(settings, "用户0022"));
        Activity list = AppFlow.follow(settings);
        assertTrue(shadowOf(list).clickMenuItem(1));
        ListView members = list.findViewById(R.id.card_list);
        View[] delete = new View[1];
        AppFlow.waitFor(() -> {
            int row = GroupsTest.rowOf(members, "用户0022");
            delete[0] = row < 0 ? null : members.getChildAt(row - members.getFirstVisiblePosition()).findViewById(R.id.tv_delete);
            return delete[0] != null && delete[0].getVisibility() == View.VISIBLE;
        });
        AppFlow.tap(delete[0]);
        // the removal's notice reaches the group chat behind, whose list keeps scrolling
        StandIn.waitStepwise(() -> "删除成功".equals(AppFlow.toast()));
        assertFalse(im.inGroup(id, member.userId));
    }
}
