/*
 * Lists every conversation in the chat list provider through a CursorLoader, with pinned rows
 * first and then newest first. Groups and public accounts in their folders are hidden, except that
 * the newest folded group stays as a group assistant row. ChatListAdapter picks each row's name,
 * avatar, badge and preview from the row's type, fold flag and status. initData registers one
 * context receiver for connection and web-login actions and two local receivers for Wi-Fi cover
 * and backup results, and onDestroy unregisters all three and drops the cursor. Receivers and
 * pull-to-refresh change the bars above the list by posting runnables to the shared handler.
 */
package com.galrarel.qianbao.im.ui.message;

import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ResourceCursorAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.db.DbContract;
import com.galrarel.qianbao.im.logic.chat.ChatlistManager;
import com.galrarel.qianbao.im.model.dialog.DialogItemContent;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.model.wifi.QBWifiInfo;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.service.IMPacketDispatcher;
import com.galrarel.qianbao.im.service.QBWifiService;
import com.galrarel.qianbao.im.ui.appstore.SubProjectLogin;
import com.galrarel.qianbao.im.ui.main.BaseTabFragment;
import com.galrarel.qianbao.im.utils.DateUtil;
import com.galrarel.qianbao.im.utils.FaceUtil;
import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.views.FrescoImageControllerFactory;
import com.galrarel.qianbao.im.views.MySelectedDialog;
import com.galrarel.qianbao.im.views.drag.TipsView;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * The "消息" tab of the main screen (and the body of MessageCenterActivity): every conversation
 * of the chat list, pinned ones first, newest first, read from the chat list table through a
 * loader so that new messages show at once. Above the list: the connection warning, the Wi-Fi
 * hint and the backup/recover result bar.
 */
public class MsgCenterFragment extends BaseTabFragment implements LoaderManager.LoaderCallbacks<Cursor> {

    /** Date of the newest public-account message seen, kept by the public account list. */
    public static long lastPubMsgTime;

    /** Outcome of the last chat backup or restore, kept as the tag of the result bar. */
    public enum BackupState {
        /**
         * BACKUP_DEFAULT is returned for an action not in the filter, and showBackupState ignores
         * it, leaving the bar unchanged.
         */
        BACKUP_DEFAULT, BACKUP_OK, BACKUP_FAIL, BACKUP_WIFI_CLOSE, RECOVER_OK, RECOVER_FAIL, RECOVER_WIFI_CLOSE
    }

    /**
     * Every column that bindView or showItemMenu reads by name must be listed here; otherwise
     * getColumnIndex gives -1 and reading the value fails.
     */
    static final String[] PROJECTION = {
            "_id", "body", "date", "msg_channel", "msg_type", "msg_content_type", "msg_subtype",
            "send_msg_status", "user_id", "group_id", "thread", "unread_count", "target_name",
            "target_avatar_url", "top_level", "group_name", "group_display_name", "group_avatar", "fold" };

    ChatlistManager chatListManager;
    ChatListAdapter chatListAdapter;
    PullToRefreshListView pullToRefreshList;
    ListView listView;
    TipsView tipsView;
    View networkErrorView;
    View wifiNotifyLayout;
    TextView wifiNotifyText;
    View backupNotifyLayout;
    private TextView backupNotifyText;
    ImageView assistantCenterIcon;
    /**
     * Filled from R.string.chat_nickname_unknown in initData. It is used when a row has no name to
     * show.
     */
    String defaultNickname;
    /**
     * When true, a public-account row (msg_type 9) with no unread messages still shows an empty
     * badge as a dot.
     */
    boolean showPubMsgDot;
    /**
     * Carries every visibility and refresh runnable. onDestroy clears it, so nothing posted runs
     * against destroyed views.
     */
    final VisibilityHandler handler = new VisibilityHandler(this);
    private ConnectionReceiver connectionReceiver;
    private WifiCoverReceiver wifiCoverReceiver;
    private android.content.BroadcastReceiver backupReceiver;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_msg_center;
    }

    @Override
    protected String getTitle() {
        return getPageName();
    }

    @Override
    protected String getPageName() {
        return "消息";
    }

    @Override
    protected int getTabIndex() {
        // Returns this tab's icon selector drawable.
        return R.drawable.main_tab_message_icon_selector;
    }

    @Override
    public void initViews(Context context, View view) {
        pullToRefreshList = (PullToRefreshListView) view.findViewById(R.id.msg_center_pull_refresh_list);
        // Click listeners and the adapter go on the inner ListView, whose header count is
        // subtracted when long-press positions are mapped.
        listView = pullToRefreshList.getRefreshableView();
        tipsView = (TipsView) view.findViewById(R.id.tips);
        networkErrorView = view.findViewById(R.id.msg_center_network_error);
        wifiNotifyLayout = view.findViewById(R.id.msg_center_wifi_layout);
        wifiNotifyText = (TextView) view.findViewById(R.id.msg_center_wifi_text);
        backupNotifyLayout = view.findViewById(R.id.msg_center_backup_layout);
        backupNotifyText = (TextView) view.findViewById(R.id.msg_center_backup_text);
        assistantCenterIcon = (ImageView) view.findViewById(R.id.msg_center_assistant_icon);
        // Kept so bindListener can find the two close buttons, which have no fields of their own.
        this.rootView = view;
    }

    private View rootView;

    @Override
    public void bindListener() {
        listView.setOnItemClickListener(new MsgItemClickListener(this));
        listView.setOnItemLongClickListener(new MsgItemLongClickListener(this));
        networkErrorView.setOnClickListener(new AccountClickListener(this));
        wifiNotifyText.setOnClickListener(new WifiEntranceClickListener(this));
        rootView.findViewById(R.id.msg_center_wifi_close).setOnClickListener(new WifiTipCloseClickListener(this));
        backupNotifyText.setOnClickListener(new MsgCenterBackupClickListener(this));
        rootView.findViewById(R.id.msg_center_backup_close).setOnClickListener(new MsgCenterHideClickListener(this));
        assistantCenterIcon.setOnClickListener(new RedPacketEntranceClickListener(this));
        // A pull does not reload the loader; it only re-checks the connection bar.
        pullToRefreshList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                handleCommunicationChange(MsgCenterFragment.this);
                // The completion runnable is posted 500 ms later on the same handler, so onDestroy
                // removes it too.
                handler.postDelayed(new RefreshCompleteRunnable(MsgCenterFragment.this), 500);
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // getString needs the fragment attached, which holds once initData runs.
        defaultNickname = getString(R.string.chat_nickname_unknown);
        chatListManager = ChatlistManager.getInstance();
        chatListAdapter = new ChatListAdapter(mContext);
        listView.setAdapter(chatListAdapter);
        // The preferences file is per user ("chat_setting_" plus the user id), and the value is 0
        // when nothing has been saved yet. The field is static, so every instance shares it.
        lastPubMsgTime = mContext.getSharedPreferences("chat_setting_" + HomeUserInfo.getInstance().getUserId(),
                Context.MODE_PRIVATE).getLong("last_pubmsg_time", 0);
        // Started after setAdapter, for the same reason as in the notice screen: onLoadFinished
        // writes straight into chatListAdapter.
        getLoaderManager().initLoader(0, null, this);

        connectionReceiver = new ConnectionReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("communication_interrupt");
        filter.addAction("communication_recovery");
        filter.addAction("qbao.intent.action.WEB_CLIENT_LOGIN");
        filter.addAction("qbao.intent.action.WEB_CLIENT_LOGOUT");
        // These four actions come through the context, not LocalBroadcastManager, so they have to
        // be unregistered through mContext.
        mContext.registerReceiver(connectionReceiver, filter);
        wifiCoverReceiver = new WifiCoverReceiver(this);
        LocalBroadcastManager.getInstance(mContext).registerReceiver(wifiCoverReceiver,
                new IntentFilter(QBWifiService.ACTION_WIFI_COVER));
        backupReceiver = new android.content.BroadcastReceiver() {
            @Override
            public void onReceive(Context context, android.content.Intent intent) {
                // Any backup action is turned into a BackupState and shown on the result bar.
                showBackupState(stateOf(intent.getAction()));
            }
        };
        IntentFilter backupFilter = new IntentFilter();
        backupFilter.addAction("CHAT_MSG_BACKUP_OK");
        backupFilter.addAction("CHAT_MSG_BACKUP_FAILED");
        backupFilter.addAction("CHAT_MSG_BACKUP_WIFI_CONNECTIVITY_CHANGE");
        backupFilter.addAction("CHAT_MSG_RECOVER_OK");
        backupFilter.addAction("CHAT_MSG_RECOVER_FAILED");
        backupFilter.addAction("CHAT_MSG_RECOVER_WIFI_CONNECTIVITY_CHANGE");
        LocalBroadcastManager.getInstance(mContext).registerReceiver(backupReceiver, backupFilter);

        // Sets the connection bar once at start, before any broadcast arrives.
        handleCommunicationChange(this);
        // Both calls run only for a logged-in user: the CAS login for the distribution status
        // service and the red-packet entrance request.
        if (com.galrarel.qianbao.im.QianbaoApplication.isLoggedIn) {
            new com.galrarel.qianbao.im.ui.userinfo.CasLoginManager(mContext).setServiceUrl(ServerUrl.URL_DISTRIBUTION_NEW_STATUS)
                    .setListener(new DistributionLoginListener(this)).startLogin();
            getDataFromServer(0, ServerUrl.URL_RED_PACKET_ACTIVITY_ENTER,
                    com.galrarel.qianbao.im.model.RedPacketEnterInfo.class,
                    new RedPacketEnterListener(this), null);
        }
    }

    @Override
    public void onDestroy() {
        // Removes every pending runnable so that none runs after the views are gone.
        handler.removeCallbacksAndMessages(null);
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, and that exception is swallowed here.
        try {
            mContext.unregisterReceiver(connectionReceiver);
        } catch (IllegalArgumentException e) {
            // never registered
        }
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(wifiCoverReceiver);
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(backupReceiver);
        // The loader goes first, then the cursor is detached; changeCursor(null) closes the old
        // cursor.
        getLoaderManager().destroyLoader(0);
        if (chatListAdapter != null) {
            chatListAdapter.changeCursor(null);
        }
        super.onDestroy();
    }

    @Override
    protected void onTabShown() {
        // Each time the tab comes into view, the connection bar is checked again.
        handleCommunicationChange(this);
    }

    /** Reloads the conversations from the chat list table. */
    final void refreshChatList() {
        // Skipped when the fragment is not attached, since its loader manager needs a host.
        // restartLoader drops the old load and calls onCreateLoader again.
        if (isAdded()) {
            getLoaderManager().restartLoader(0, null, this);
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Public accounts and groups moved into their folders (fold=0) are listed inside them; the
        // newest folded group stays as the group assistant's row (MsgItemClickListener opens it).
        return new CursorLoader(mContext, DbContract.ChatMessageColumns.CONTENT_URI, PROJECTION,
                "NOT (fold=0 AND msg_type IN (2,3)) OR _id=(SELECT _id FROM view_chat_list WHERE fold=0 AND msg_type=2"
                        + " ORDER BY sort_date DESC LIMIT 1)", null, "top_level DESC, sort_date DESC");
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        chatListAdapter.changeCursor(data);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        chatListAdapter.changeCursor(null);
    }

    /** A group conversation kept in the group folder. */
    static boolean isFoldedGroup(int threadType, int foldFlag) {
        // Example: (2, 0) is true, while (2, 1) and (3, 0) are false. bindView uses this to show a
        // row as "群助手".
        return threadType == 2 && foldFlag == 0;
    }

    /** Shows or hides the "not connected" bar after the IM connection changed. */
    static void handleCommunicationChange(MsgCenterFragment fragment) {
        // Posted rather than run directly, so the bar changes on the handler's thread after the
        // current work finishes.
        fragment.handler.post(new TipVisibilityRunnable(fragment));
    }

    static void updateWifiCover(MsgCenterFragment fragment, List<QBWifiInfo> list) {
        // A null list is ignored and leaves the Wi-Fi hint as it is.
        if (list != null) {
            fragment.handler.post(new WifiCoverUpdateRunnable(fragment, list));
        }
    }

    /** Long press: mark read or unread, pin or unpin, delete. */
    static void showItemMenu(MsgCenterFragment fragment, int position) {
        // Header views are subtracted to turn the ListView position into an adapter position.
        // getItem moves the shared cursor to that row.
        Cursor cursor = (Cursor) fragment.chatListAdapter.getItem(position - fragment.listView.getHeaderViewsCount());
        if (cursor == null) {
            return;
        }
        // All values are read now, while the shared cursor still points at the pressed row.
        int id = cursor.getInt(cursor.getColumnIndex("_id"));
        String thread = cursor.getString(cursor.getColumnIndex("thread"));
        int msgType = cursor.getInt(cursor.getColumnIndex("msg_type"));
        int msgSubtype = cursor.getInt(cursor.getColumnIndex("msg_subtype"));
        int fold = cursor.getInt(cursor.getColumnIndex("fold"));
        int topLevel = cursor.getInt(cursor.getColumnIndex("top_level"));
        int unreadCount = cursor.getInt(cursor.getColumnIndex("unread_count"));
        Resources resources = fragment.getResources();
        List<DialogItemContent> list = new ArrayList<DialogItemContent>();
        DialogItemContent read = new DialogItemContent();
        // A row with unread messages offers "mark read"; a row with none offers "mark unread".
        read.item_content = resources.getString(unreadCount > 0 ? R.string.msg_center_mark_read : R.string.msg_center_mark_unread);
        list.add(read);
        DialogItemContent top = new DialogItemContent();
        // Only top_level exactly 1 offers unpinning; any other value offers pinning.
        top.item_content = resources.getString(topLevel == 1 ? R.string.msg_center_cancel_top : R.string.msg_center_set_top);
        list.add(top);
        DialogItemContent delete = new DialogItemContent();
        delete.item_content = resources.getString(R.string.msg_center_del_chat);
        list.add(delete);
        MySelectedDialog dialog = new MySelectedDialog(fragment.mContext, 1);
        dialog.setListContent(list);
        dialog.setTitleVisiable(true);
        dialog.setTitle(R.string.operate);
        // The listener gets the values already read and the cursor itself.
        dialog.setClickListener(new MsgItemMenuClickListener(fragment, resources, thread, msgType, cursor,
                msgSubtype, fold, id));
        dialog.showDialog();
    }

    /**
     * Matches the six backup and restore actions registered in initData. Any other action maps to
     * BACKUP_DEFAULT.
     */
    private static BackupState stateOf(String action) {
        if ("CHAT_MSG_BACKUP_OK".equals(action)) return BackupState.BACKUP_OK;
        if ("CHAT_MSG_BACKUP_FAILED".equals(action)) return BackupState.BACKUP_FAIL;
        if ("CHAT_MSG_BACKUP_WIFI_CONNECTIVITY_CHANGE".equals(action)) return BackupState.BACKUP_WIFI_CLOSE;
        if ("CHAT_MSG_RECOVER_OK".equals(action)) return BackupState.RECOVER_OK;
        if ("CHAT_MSG_RECOVER_FAILED".equals(action)) return BackupState.RECOVER_FAIL;
        if ("CHAT_MSG_RECOVER_WIFI_CONNECTIVITY_CHANGE".equals(action)) return BackupState.RECOVER_WIFI_CLOSE;
        return BackupState.BACKUP_DEFAULT;
    }

    /**
     * BACKUP_DEFAULT leaves the bar untouched. Every other state sets the text, stores itself as
     * the tag and shows the bar.
     */
    final void showBackupState(BackupState state) {
        int text;
        switch (state) {
            case BACKUP_OK: text = R.string.msg_center_backup_ok; break;
            case BACKUP_FAIL: text = R.string.msg_center_backup_fail; break;
            case BACKUP_WIFI_CLOSE: text = R.string.msg_center_backup_wifi_close; break;
            case RECOVER_OK: text = R.string.msg_center_recover_ok; break;
            case RECOVER_FAIL: text = R.string.msg_center_recover_fail; break;
            case RECOVER_WIFI_CLOSE: text = R.string.msg_center_recover_wifi_close; break;
            default: return;
        }
        backupNotifyText.setText(text);
        backupNotifyLayout.setTag(state);
        backupNotifyLayout.setVisibility(View.VISIBLE);
    }

    /** One row a conversation: avatar, name, last message, time and unread count. */
    final class ChatListAdapter extends ResourceCursorAdapter {

        ChatListAdapter(Context context) {
            // autoRequery is false and there is no initial cursor; rows come only from the loader.
            super(context, R.layout.msg_center_list_item, null, false);
        }

        @Override
        public View newView(Context context, Cursor cursor, ViewGroup parent) {
            // The views are looked up once per new row view and kept in its tag, so bindView does
            // no findViewById calls.
            View view = super.newView(context, cursor, parent);
            ViewHolder holder = new ViewHolder();
            holder.itemLayout = view.findViewById(R.id.msg_center_list_item);
            holder.avatarView = (SimpleDraweeView) view.findViewById(R.id.commont_avatar);
            holder.nameView = (TextView) view.findViewById(R.id.msg_center_friend_name);
            holder.timeView = (TextView) view.findViewById(R.id.msg_center_msg_time);
            holder.lastMsgView = (TextView) view.findViewById(R.id.msg_center_last_msg);
            holder.unreadCountView = (TextView) view.findViewById(R.id.msg_center_unread_count);
            view.setTag(holder);
            return view;
        }

        @Override
        public void bindView(View view, Context context, Cursor cursor) {
            ViewHolder holder = (ViewHolder) view.getTag();
            int msgType = cursor.getInt(cursor.getColumnIndex("msg_type"));
            int contentType = cursor.getInt(cursor.getColumnIndex("msg_content_type"));
            int unreadCount = cursor.getInt(cursor.getColumnIndex("unread_count"));
            int status = cursor.getInt(cursor.getColumnIndex("send_msg_status"));
            int topLevel = cursor.getInt(cursor.getColumnIndex("top_level"));
            long date = cursor.getLong(cursor.getColumnIndex("date"));
            String body = cursor.getString(cursor.getColumnIndex("body"));
            String name;
            String avatar;
            // Because the loader keeps only the newest folded group, this row stands for the whole
            // group folder and uses that group's avatar.
            if (isFoldedGroup(msgType, cursor.getInt(cursor.getColumnIndex("fold")))) {
                name = "群助手";
                avatar = cursor.getString(cursor.getColumnIndex("group_avatar"));
            } else if (msgType == 2) {
                // The group's display name, group name and the default nickname are passed
                // together, in that order.
                name = Utils.getUserShowName(new String[] {
                        cursor.getString(cursor.getColumnIndex("group_display_name")),
                        cursor.getString(cursor.getColumnIndex("group_name")), defaultNickname });
                avatar = cursor.getString(cursor.getColumnIndex("group_avatar"));
            } else {
                String targetName = cursor.getString(cursor.getColumnIndex("target_name"));
                // A null or empty target name shows the default nickname.
                name = TextUtils.isEmpty(targetName) ? defaultNickname : targetName;
                avatar = cursor.getString(cursor.getColumnIndex("target_avatar_url"));
            }
            // Pinned rows (any top_level above 0) are drawn in the selected state.
            holder.itemLayout.setSelected(topLevel > 0);
            holder.nameView.setText(name);
            holder.avatarView.setController(FrescoImageControllerFactory.staticInstance(avatar));
            if (unreadCount > 0) {
                holder.unreadCountView.setVisibility(View.VISIBLE);
                // Example: 5 shows "5", and 120 shows "99+".
                holder.unreadCountView.setText(unreadCount > 99 ? "99+" : Integer.toString(unreadCount));
            } else if (msgType == 9 && showPubMsgDot) {
                holder.unreadCountView.setVisibility(View.VISIBLE);
                holder.unreadCountView.setText("");
            } else {
                holder.unreadCountView.setVisibility(View.GONE);
            }
            // An empty body or content type 6001 leaves the preview blank. send_msg_status 5 shows
            // the body inside the draft format string. Anything else is shown with faces rendered.
            if (TextUtils.isEmpty(body) || contentType == 6001) {
                holder.lastMsgView.setText("");
            } else if (status == 5) {
                holder.lastMsgView.setText(getString(R.string.msg_center_msg_draft, body));
            } else {
                holder.lastMsgView.setText(FaceUtil.getInstance().formatTextToFace(body, FaceUtil.FACE_TYPE.LIST_TEXTVIEW));
            }
            // A date of 0 or less leaves the time blank.
            holder.timeView.setText(date > 0 ? DateUtil.formatSnsDate(date) : "");
        }
    }

    /**
     * One per row view, created in newView and reused each time the view is bound again.
     */
    static final class ViewHolder {
        View itemLayout;
        SimpleDraweeView avatarView;
        TextView nameView;
        TextView timeView;
        TextView lastMsgView;
        TextView unreadCountView;
    }
}
