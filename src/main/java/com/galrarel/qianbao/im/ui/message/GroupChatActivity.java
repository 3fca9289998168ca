package com.galrarel.qianbao.im.ui.message;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.MenuItemCompat;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.logic.chat.ChatUtil;

/**
 * Group conversation (chat type 2): the chat screen for one group, titled with the group's name,
 * with the group settings behind the action bar button. Opened from the message list, the group
 * list, a created or joined group and a scanned group code.
 */
public class GroupChatActivity extends ChatActivity {

    /** Member names are shown over their messages. */
    boolean nameChangeAllowed = true;
    boolean settingsVisible = true;
    Menu optionsMenu;
    final GroupChatHandler groupHandler = new GroupChatHandler(this);
    private String groupName;

    public static void launch(Context context, String groupId, String thread, String groupName) {
        launch(context, groupId, thread, groupName, false);
    }

    public static void launch(Context context, String groupId, String thread, String groupName, boolean joined) {
        context.startActivity(buildIntent(context, groupId, thread, groupName, joined));
    }

    public static void launchWithInvite(Context context, String thread, String groupId, String groupName, boolean joined) {
        launch(context, groupId, thread, groupName, joined);
    }

    private static Intent buildIntent(Context context, String groupId, String thread, String groupName, boolean joined) {
        String threadId = TextUtils.isEmpty(thread) ? ChatUtil.buildChatKey(groupId, 2, 0) : thread;
        Intent intent = new Intent(context, GroupChatActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("INTENT_CHAT_TARGET_USER_ID", groupId);
        intent.putExtra("INTENT_THREAD", threadId);
        intent.putExtra("INTENT_NICK_NAME", groupName);
        intent.putExtra("INTENT_GROUP_JOINED", joined);
        return intent;
    }

    @Override
    protected final void initChatStore() {
    }

    @Override
    protected final int getChatType() {
        return 2;
    }

    @Override
    public void initData() {
        super.initData();
        if (getIntent().getBooleanExtra("INTENT_GROUP_JOINED", false)) {
            sendSimpleMessage(0, getString(R.string.group_chat_joined));
        }
    }

    @Override
    protected void initActionBar() {
        super.initActionBar();
        mActionBar.setTitle(null);
    }

    @Override
    protected final void refreshChatInfo() {
        String name = getIntent().getStringExtra("INTENT_NICK_NAME");
        groupName = TextUtils.isEmpty(name) ? getString(R.string.chat_nickname_unknown) : name;
        setChatTitle(groupName);
        chatAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        optionsMenu = menu;
        MenuItem item = menu.add(0, 1, 1, null);
        item.setIcon(R.drawable.actionbar_chat_right2);
        item.setTitle("群设置");
        MenuItemCompat.setShowAsAction(item, MenuItemCompat.SHOW_AS_ACTION_ALWAYS);
        item.setVisible(settingsVisible);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case 1: {
                Intent intent = new Intent(this, GroupChatSettingActivity.class);
                intent.putExtra("GROUP_ID", targetUserId);
                intent.putExtra("thread", threadId);
                startActivity(intent);
                return true;
            }
            case android.R.id.home:
                saveInputOrClearHistory();
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
