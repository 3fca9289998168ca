package com.galrarel.qianbao.im.ui.message;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.logic.chat.ChatUtil;
import com.galrarel.qianbao.im.logic.chat.ChatlistManager;
import com.galrarel.qianbao.im.logic.chat.ThreadSettingsDao;
import com.galrarel.qianbao.im.logic.group.GroupChatDao;
import com.galrarel.qianbao.im.logic.group.GroupMemberDao;
import com.galrarel.qianbao.im.logic.parser.ResponseJsonParser;
import com.galrarel.qianbao.im.model.groupchat.GroupChatInfo;
import com.galrarel.qianbao.im.model.groupchat.GroupDetailResponse;
import com.galrarel.qianbao.im.model.groupchat.GroupMemberInfo;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.net.QBJsonObjectRequest;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.net.http.QBDataModel;
import com.galrarel.qianbao.im.ui.groups.EditGroupNameActivity;
import com.galrarel.qianbao.im.ui.groups.EditGroupNickNameActivity;
import com.galrarel.qianbao.im.views.BottomDialog;
import com.galrarel.qianbao.im.views.MyPromptDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * "聊天信息" of a group: its members (tap for their page, "+" to invite, "-" to remove in the
 * owner's delete mode), name, my nickname in it, QR code, mode, do-not-disturb, member names,
 * pinning, keeping it in the group list, clearing its history and leaving it. Extra: "GROUP_ID".
 * Opened from the group chat's action bar and the group list.
 */
public class GroupChatSettingActivity extends ChatSettingActivity {

    String groupId;
    GroupChatInfo groupInfo = new GroupChatInfo();
    List<GroupMemberInfo> memberList = new ArrayList<GroupMemberInfo>();
    boolean isAdmin;
    boolean deleteMode;
    int notifyState;
    int targetValue;
    final SettingValue notifySetting = new SettingValue();
    final SettingValue saveSetting = new SettingValue();
    final GroupChatDao groupChatDao = GroupChatDao.getInstance();
    final GroupMemberDao memberDao = GroupMemberDao.getInstance();
    final GroupChatSettingHandler handler = new GroupChatSettingHandler(this);
    SettingListAdapter memberAdapter;
    private LinearLayout memberGrid;
    private final ArrayList<SettingItem> items = new ArrayList<SettingItem>();

    /** A setting shown with its current value. */
    static final class SettingValue {
        int value;
        String text;
    }

    /** Runs the list's click handling and the member reloads on the main thread. */
    static final class GroupChatSettingHandler extends Handler {
        final GroupChatSettingActivity activity;

        GroupChatSettingHandler(GroupChatSettingActivity activity) {
            super(Looper.getMainLooper());
            this.activity = activity;
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 7) {
                activity.memberAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.chat_setting;
    }

    @Override
    protected void initActionBar() {
        super.initActionBar();
        mActionBar.setTitle("聊天信息");
        mActionBar.setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** Stores the group as upgraded (group type 1 in data2) so the rows show the new state. */
    static void markUpgraded(String groupId) {
        if (android.text.TextUtils.isEmpty(groupId)) return;
        android.content.ContentValues cv = new android.content.ContentValues();
        cv.put("data2", 1);
        com.galrarel.qianbao.im.QianbaoApplication.getAppContext().getContentResolver().update(
                com.galrarel.qianbao.im.db.DbContract.GroupTable.CONTENT_URI, cv, "group_id=?", new String[] {groupId});
    }

    @Override
    public void bindListener() {
    }

    @Override
    public void initViews(Context context, View view) {
        inflater = LayoutInflater.from(context);
        listView = (ListView) findViewById(R.id.chat_setting_list);
        View header = inflater.inflate(R.layout.group_setting_header, listView, false);
        memberGrid = (LinearLayout) header.findViewById(R.id.group_setting_members);
        listView.addHeaderView(header, null, false);
        View footer = inflater.inflate(R.layout.group_setting_footer, listView, false);
        footer.findViewById(R.id.group_setting_clear).setOnClickListener(new ClearHistoryClickListener(handler));
        footer.findViewById(R.id.group_setting_quit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyPromptDialog dialog = new MyPromptDialog(mContext);
                dialog.setButtonVisiableModel(3);
                dialog.setTitle("提醒");
                dialog.setMsg("退出后将不再接收此群聊消息");
                dialog.setConfirmButtonText(R.string.ok_btn);
                dialog.setCancelButtonText(R.string.cannel_btn);
                dialog.setClickListener(new QuitGroupDialogListener(GroupChatSettingActivity.this));
                dialog.showDialog();
            }
        });
        listView.addFooterView(footer, null, false);
    }

    @Override
    public void initData() {
        super.initData();
        mImageFetcher = new com.android.bitmapfun.ImageFetcher(this);
        mImageFetcher.addImageCache(this);
        groupId = getIntent().getStringExtra("GROUP_ID");
        if (TextUtils.isEmpty(groupId)) {
            finish();
            return;
        }
        GroupChatInfo local = groupChatDao.getGroupChatInfo(groupId);
        if (local != null) {
            groupInfo = local;
        }
        memberAdapter = new SettingListAdapter();
        listView.setAdapter(memberAdapter);
        refreshView(this);
        new Thread(new LoadMembersTask(this)).start();
        refreshGroupInfo(this, groupId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 998 && resultCode == RESULT_OK && data != null) {
            // the friends picked on the add-member screen are invited
            String members = data.getStringExtra("userids");
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("user_ids", members);
            getDataFromServer(1, ServerUrl.IM_INVITEUSERS_DETAIL.replace("GROUP_ID", groupId), params, QBDataModel.class,
                    new InviteMembersResponseListener(this, members, groupId), mErrorListener);
        } else if (resultCode == RESULT_OK) {
            // members invited, removed or names changed elsewhere
            refreshGroupInfo(this, groupId);
        }
    }

    private String chatKey() {
        return ChatUtil.buildChatKey(groupId, 2, 0);
    }

    /** Rebuilds the setting rows from the group's current state. */
    static void refreshView(GroupChatSettingActivity a) {
        a.isAdmin = HomeUserInfo.getInstance().getUserId() != null
                && HomeUserInfo.getInstance().getUserId().equals(a.groupInfo.owner);
        a.notifyState = a.groupInfo.msgNotify;
        a.notifySetting.value = a.groupInfo.msgNotify;
        a.notifySetting.text = getNotifyText(a, a.groupInfo.msgNotify);
        a.saveSetting.value = a.groupInfo.state == GroupChatInfo.STATE_SAVE ? 1 : 0;
        a.items.clear();
        a.items.add(new DetailSettingItem("群聊名称", a.groupInfo.groupChatName, 21, false));
        a.items.add(new DetailSettingItem("我在本群的昵称", a.groupInfo.groupChatNickName, 22, false));
        a.items.add(new SwitchSettingItem("群二维码", 0, 12, false));
        a.items.add(new TextSettingItem("消息提醒", a.notifySetting.text));
        a.items.add(new RadioSettingItem("显示群成员昵称", a.groupInfo.nameSwitch == 0 ? 0 : 1, 2, a.groupInfo.nameSwitch == 0));
        a.items.add(new RadioSettingItem("置顶聊天", a.groupInfo.topLevel > 0 ? 1 : 0, 3, a.groupInfo.topLevel > 0));
        a.items.add(new SwitchSettingItem("保存到群聊列表", 0, 11, a.saveSetting.value == 1));
        if (a.isAdmin) {
            a.items.add(new DetailSettingItem("群模式", a.getString(a.groupInfo.mode == 1 ? R.string.group_mode_one : R.string.group_mode_zero), 25, false));
        }
        if (a.memberAdapter != null) {
            a.memberAdapter.notifyDataSetChanged();
        }
    }

    static String getNotifyText(GroupChatSettingActivity a, int value) {
        return value == 1 ? "免打扰" : "接收并提醒";
    }

    /** The group's details and members from the server. */
    static void refreshGroupInfo(GroupChatSettingActivity a, String groupId) {
        a.showWaitingDialog();
        QBJsonObjectRequest request = new QBJsonObjectRequest(0, ServerUrl.IM_GROUPS_DETAIL.replace("GROUP_ID", groupId),
                null, new GroupDetailResponseListener(a), new GroupChatErrorListener(a));
        a.executeRequest(request);
    }

    /** Stores and shows the details the server sent. */
    static void onGroupDetail(final GroupChatSettingActivity a, final GroupDetailResponse detail) {
        if (detail.groupChatInfo != null) {
            a.groupChatDao.saveGroupChat(detail.groupChatInfo);
        }
        a.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (detail.groupChatInfo != null) {
                    a.groupInfo = detail.groupChatInfo;
                }
                if (detail.groupMemberInfos != null) {
                    a.memberList = detail.groupMemberInfos;
                    showMembers(a, a.memberList);
                }
                refreshView(a);
            }
        });
    }

    /** Members as a row of avatars, then "+" and, for the owner, "-". */
    static void showMembers(final GroupChatSettingActivity a, final List<GroupMemberInfo> members) {
        a.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                a.memberGrid.removeAllViews();
                GroupMemberClickListener listener = new GroupMemberClickListener(a);
                for (GroupMemberInfo m : members) {
                    TextView cell = (TextView) a.inflater.inflate(R.layout.group_setting_member, a.memberGrid, false);
                    String name = m.groupMemberNickName;
                    if (TextUtils.isEmpty(name) && m.personInfoItem != null) {
                        name = m.personInfoItem.nickName;
                    }
                    cell.setText(a.deleteMode ? "× " + name : name);
                    cell.setTag(m.personInfoItem != null ? m.personInfoItem.userId : m.groupMemberId);
                    cell.setOnClickListener(listener);
                    a.memberGrid.addView(cell);
                }
                addAction(a, "+", listener);
                if (a.isAdmin) {
                    addAction(a, "-", listener);
                }
            }
        });
    }

    private static void addAction(GroupChatSettingActivity a, String tag, View.OnClickListener listener) {
        TextView cell = (TextView) a.inflater.inflate(R.layout.group_setting_member, a.memberGrid, false);
        cell.setText(tag);
        cell.setTag(tag);
        cell.setOnClickListener(listener);
        a.memberGrid.addView(cell);
    }

    /** Invited users join the member list shown. */
    static void addMembers(GroupChatSettingActivity a, String[] ids) {
        new Thread(new LoadMembersTask(a)).start();
    }

    static void editGroupName(GroupChatSettingActivity a) {
        Intent intent = new Intent(a, EditGroupNameActivity.class);
        intent.putExtra("groupChatId", a.groupId);
        intent.putExtra("groupChatName", a.groupInfo.groupChatName);
        a.startActivityForResult(intent, 1001);
    }

    static void editGroupNickName(GroupChatSettingActivity a) {
        Intent intent = new Intent(a, EditGroupNickNameActivity.class);
        intent.putExtra("groupChatId", a.groupId);
        intent.putExtra("groupChatNickName", a.groupInfo.groupChatNickName);
        a.startActivityForResult(intent, 1002);
    }

    /** Asks before turning the discussion into a group that can grow larger. */
    static void showUpgradeDialog(GroupChatSettingActivity a) {
        MyPromptDialog dialog = new MyPromptDialog(a.mContext);
        dialog.setButtonVisiableModel(3);
        dialog.setTitle("群聊升级");
        dialog.setMsg("升级后群聊可容纳更多成员");
        dialog.setConfirmButtonText(R.string.ok_btn);
        dialog.setCancelButtonText(R.string.cannel_btn);
        dialog.setClickListener(new UpgradeGroupDialogListener(a));
        dialog.showDialog();
    }

    static void requestUpgrade(GroupChatSettingActivity a, String url, com.android.volley.Response.Listener listener) {
        a.getDataFromServer(1, url, QBDataModel.class, listener, a.mErrorListener);
    }

    /** The owner picks who may invite: everybody (0) or only the owner (1). */
    static void showModeDialog(GroupChatSettingActivity a) {
        BottomDialog dialog = new BottomDialog(a);
        View view = a.inflater.inflate(R.layout.group_mode_dialog, null);
        view.findViewById(R.id.group_mode_zero).setOnClickListener(new SetModeZeroClickListener(a, dialog));
        view.findViewById(R.id.group_mode_one).setOnClickListener(new SetModeOneClickListener(a, dialog));
        view.findViewById(R.id.group_mode_cancel).setOnClickListener(new DismissDialogClickListener(a, dialog));
        dialog.setCustomView(view);
        dialog.showDialog();
    }

    static void updateGroupMode(GroupChatSettingActivity a, String groupId, int mode) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("mode", String.valueOf(mode));
        a.showWaitingDialog();
        a.getDataFromServer(1, ServerUrl.IM_GROUPS_UPDATE.replace("GROUP_ID", groupId), params, QBDataModel.class,
                new GroupSettingResponseListener(a), a.mErrorListener);
    }

    /** "保存到群聊列表" on or off. */
    static void toggleSaveToList(GroupChatSettingActivity a) {
        a.targetValue = a.saveSetting.value == 1 ? 0 : 1;
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("save", String.valueOf(a.targetValue));
        a.showWaitingDialog();
        a.getDataFromServer(1, ServerUrl.IM_GROUPS_SAVE.replace("GROUP_ID", a.groupId), params, QBDataModel.class,
                new SaveToListResponseListener(a, a.groupId), a.mErrorListener);
    }

    /** "消息提醒": toggles do-not-disturb. */
    static void showNotifyOptions(GroupChatSettingActivity a) {
        a.notifyState = a.notifySetting.value == 1 ? 0 : 1;
        a.showWaitingDialog();
        updateNotify(a, a.groupId, a.notifyState);
    }

    static void updateNotify(GroupChatSettingActivity a, String groupId, int value) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("notify", String.valueOf(value));
        a.getDataFromServer(1, ServerUrl.IM_GROUPS_NOTIFY_SETTING.replace("GROUP_ID", groupId), params, QBDataModel.class,
                new MsgNotifyResponseListener(a, groupId, value), a.mErrorListener);
    }

    /** Whether members' names show over their messages (group 0: shown). */
    static void setNameSwitch(String groupId, int group) {
        ThreadSettingsDao.getInstance().setNameSwitch(ChatUtil.buildChatKey(groupId, 2, 0), group == 0 ? 1 : 0);
    }

    static void showClearHistoryDialog(GroupChatSettingActivity a) {
        MyPromptDialog dialog = new MyPromptDialog(a.mContext);
        dialog.setButtonVisiableModel(3);
        dialog.setTitle("提醒");
        dialog.setMsg("确定清空聊天记录吗？");
        dialog.setConfirmButtonText(R.string.ok_btn);
        dialog.setCancelButtonText(R.string.cannel_btn);
        dialog.setClickListener(new ClearChatDialogListener(a));
        dialog.showDialog();
    }

    /** Leaves the group: the server is told, then the group and its conversation go. */
    static void quitGroup(final GroupChatSettingActivity a, final String groupId) {
        a.showWaitingDialog();
        a.getDataFromServer(0, ServerUrl.IM_GROUPS_QUIT.replace("GROUP_ID", groupId), QBDataModel.class,
                new com.android.volley.Response.Listener() {
                    @Override
                    public void onResponse(com.android.volley.Request request, Object response) {
                        a.hideWaitingDialog();
                        a.groupChatDao.deleteGroupChat(groupId, true);
                        ChatlistManager.getInstance().deleteThreadMsgsInDb(ChatUtil.buildChatKey(groupId, 2, 0));
                        a.setResult(RESULT_OK);
                        a.finish();
                    }
                }, a.mErrorListener);
    }

    /** The setting rows; click handling goes through the handler's listeners. */
    final class SettingListAdapter extends BaseAdapter {
        final void updateItem(int kind) {
            refreshView(GroupChatSettingActivity.this);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView != null ? convertView : inflater.inflate(R.layout.chat_setting_item, parent, false);
            TextView title = (TextView) view.findViewById(R.id.chat_setting_item_title);
            ImageView toggle = (ImageView) view.findViewById(R.id.chat_setting_item_switch);
            SettingItem item = items.get(position);
            toggle.setVisibility(View.GONE);
            toggle.setOnClickListener(null);
            view.setOnClickListener(null);
            if (item instanceof RadioSettingItem) {
                RadioSettingItem radio = (RadioSettingItem) item;
                title.setText(radio.title);
                toggle.setVisibility(View.VISIBLE);
                toggle.setImageResource(radio.iconRes);
                toggle.setSelected(radio.checked);
                toggle.setOnClickListener(new ChatSettingToggleClickListener(handler, radio));
            } else if (item instanceof SwitchSettingItem) {
                SwitchSettingItem sw = (SwitchSettingItem) item;
                title.setText(sw.title);
                if (sw.kind == 11) {
                    toggle.setVisibility(View.VISIBLE);
                    toggle.setImageResource(R.drawable.setting_radio_img_selector);
                    toggle.setSelected(saveSetting.value == 1);
                }
                view.setOnClickListener(new ChatSettingQrClickListener(handler, sw));
            } else if (item instanceof TextSettingItem) {
                TextSettingItem text = (TextSettingItem) item;
                title.setText(text.title + "  " + notifySetting.text);
                view.setOnClickListener(new ChatSettingSwitchClickListener(handler, text));
            } else if (item instanceof DetailSettingItem) {
                DetailSettingItem detail = (DetailSettingItem) item;
                title.setText(TextUtils.isEmpty(detail.subtitle) ? detail.title : detail.title + "  " + detail.subtitle);
                view.setOnClickListener(new ChatSettingItemClickListener(handler, detail));
            }
            return view;
        }
    }
}
