/*
 * Shows a group reached from its scanned code, reusing the parent settings screen for the group's
 * details and member list, and adds a "加入群聊" menu item. initData points adapter at the parent's
 * memberAdapter and starts a background thread that reads the locally stored members. The handler,
 * bound to the main looper, refreshes that adapter when it gets message 7. Choosing the menu item
 * posts the join request with a waiting dialog. refreshDetails fetches the group detail, and
 * openGroupChat opens the group's conversation and closes this screen with RESULT_OK.
 */
package com.galrarel.qianbao.im.ui.message;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;

import com.galrarel.qianbao.im.logic.chat.ChatUtil;
import com.galrarel.qianbao.im.logic.group.GroupMemberDao;
import com.galrarel.qianbao.im.model.groupchat.GroupMemberInfo;
import com.galrarel.qianbao.im.net.QBJsonObjectRequest;
import com.galrarel.qianbao.im.net.ServerUrl;

import java.util.ArrayList;
import java.util.List;

/**
 * A group reached from its scanned code: the group's information and members as on its
 * settings page, with "加入群聊" in the action bar; once joined, its chat opens. Extra:
 * "GROUP_ID".
 */
public class JoinGroupChatgActivity extends GroupChatSettingActivity {

    boolean editMode;
    /**
     * Starts as an empty list, never null.
     */
    List<GroupMemberInfo> members = new ArrayList<GroupMemberInfo>();
    final MemberStore memberStore = new MemberStore();
    final JoinGroupHandler handler = new JoinGroupHandler(this);
    SettingListAdapter adapter;

    /** Reads the members kept locally. */
    static final class MemberStore {
        /**
         * Reads the members from the local GroupMemberDao singleton, so only members already
         * stored on the device are returned.
         */
        final List<GroupMemberInfo> loadGroupMembers(String groupId) {
            return GroupMemberDao.getInstance().getGroupMembers(groupId);
        }
    }

    static final class JoinGroupHandler extends Handler {
        final JoinGroupChatgActivity activity;

        JoinGroupHandler(JoinGroupChatgActivity activity) {
            // Binding to the main looper lets a worker thread send message 7 while adapter updates
            // still run on the UI thread.
            super(Looper.getMainLooper());
            this.activity = activity;
        }

        @Override
        public void handleMessage(Message msg) {
            // Other message codes are ignored. The null check covers a message that arrives before
            // initData has set adapter.
            if (msg.what == 7 && activity.adapter != null) {
                activity.adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void initData() {
        super.initData();
        // adapter must be set before the loading thread starts, so that the refresh message finds
        // the adapter the parent displays.
        adapter = memberAdapter;
        new Thread(new LoadGroupMembersRunnable(this)).start();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The parent's menu items are added first. Returning true makes the menu show with the
        // extra item.
        super.onCreateOptionsMenu(menu);
        // Group 0, item id 2, order 2; onOptionsItemSelected matches this same id 2.
        menu.add(0, 2, 2, "加入群聊");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 2) {
            showWaitingDialog();
            // The "GROUP_ID" placeholder is replaced by the parent's groupId. Success goes to
            // GroupMemberRefreshListener and errors go to JoinGroupErrorResponseListener.
            executeRequest(new QBJsonObjectRequest(1, ServerUrl.IM_GROUPS_JOIN.replace("GROUP_ID", groupId), null,
                    new GroupMemberRefreshListener(this, groupId), new JoinGroupErrorResponseListener(this)));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    final void showMembers(List<GroupMemberInfo> list) {
        GroupChatSettingActivity.showMembers(this, list);
    }

    static void refreshDetails(JoinGroupChatgActivity activity) {
        // Fetches the group detail for the same groupId, sharing the error listener used by the
        // join request.
        activity.executeRequest(new QBJsonObjectRequest(0, ServerUrl.IM_GROUPS_DETAIL.replace("GROUP_ID", activity.groupId),
                null, new JoinGroupDetailResponseListener(activity), new JoinGroupErrorResponseListener(activity)));
    }

    /** After joining, the group's conversation opens. */
    static void openGroupChat(JoinGroupChatgActivity activity, String groupId) {
        // groupInfo comes from the parent and must already be loaded here, because its name is
        // read without a null check.
        String name = activity.groupInfo.groupChatName;
        // The chat key is built from the group id with type 2, the msg_type the chat list queries
        // use for groups.
        GroupChatActivity.launch(activity, groupId, ChatUtil.buildChatKey(groupId, 2, 0), name);
        // RESULT_OK is set before finish so the caller learns that the join went through, and this
        // page leaves the back stack.
        activity.setResult(RESULT_OK);
        activity.finish();
    }
}
