/*
 * Shows incoming friend requests. A CursorLoader reads chat message rows whose type is 4 and
 * subtype is -800201 from the chat message provider, and RequestAdapter binds each row into a list
 * item. The row's data1 state picks either a colored status label or an action button. Pressing
 * the button sends a minimal Friend to friendListener, as an add (state 3) or an agree (state 10).
 * Each time the screen resumes, MarkReadTask marks entries read in the background and posts its
 * result back to the UI thread. The static helpers take the activity as an argument: they open the
 * delete dialog, store the agree messages, and track pending friends in addedFriends so a repeated
 * click is ignored.
 */
package com.galrarel.qianbao.im.ui.message;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ResourceCursorAdapter;
import android.widget.TextView;

import com.android.bitmapfun.RecyclingImageView;
import com.android.bitmapfun.ImageFetcher;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.config.RuntimeSettings;
import com.galrarel.qianbao.im.db.DbContract;
import com.galrarel.qianbao.im.logic.chat.ChatlistManager;
import com.galrarel.qianbao.im.logic.chat.ChatUtil;
import com.galrarel.qianbao.im.logic.chat.object.ChatFriendMsg;
import com.galrarel.qianbao.im.logic.chat.object.ChatMsg;
import com.galrarel.qianbao.im.logic.chat.object.ChatMsgFactory;
import com.galrarel.qianbao.im.logic.chat.object.ChatTextMsg;
import com.galrarel.qianbao.im.logic.friend.SyncTrigger;
import com.galrarel.qianbao.im.model.dialog.DialogItemContent;
import com.galrarel.qianbao.im.model.friends.Friend;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.friends.FriendActionCallback;
import com.galrarel.qianbao.im.utils.BitmapUtil;
import com.galrarel.qianbao.im.utils.LogX;
import com.galrarel.qianbao.im.utils.QBAsyncTask;
import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.views.MySelectedDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.Vector;

/**
 * Implements the raw LoaderCallbacks type, which is why onLoadFinished receives an Object and
 * casts it to Cursor.
 */
public class FriendRequestActivity extends BaseActivity implements LoaderManager.LoaderCallbacks {

    private static final String TAG = FriendRequestActivity.class.getSimpleName();

    protected ListView listView;

    ChatlistManager chatManager = null;
    RequestAdapter adapter = null;
    private ChatMsg chatMsg = null;
    /**
     * Friends whose add or agree action is still pending. contains and remove compare entries with
     * Friend.equals, and the Vector's methods are synchronized.
     */
    Vector<Friend> addedFriends = new Vector<Friend>();
    /**
     * Built during field initialization with this activity. Every row's FriendActionListener
     * forwards its add or agree click here.
     */
    private FriendActionCallback friendListener = new FriendRequestAcceptListener(this);

    static void showDeleteDialog(FriendRequestActivity activity, int position) {
        // ListView positions include header rows, so the header count is subtracted to get the
        // adapter index. For example, with one header, position 0 gives -1 and no dialog opens.
        int index = position - activity.listView.getHeaderViewsCount();
        if (index >= 0) {
            // getItem returns the adapter's cursor moved to that row. The same cursor object and
            // the row's thread are handed to the menu click listener.
            Cursor cursor = (Cursor) activity.adapter.getItem(index);
            String thread = cursor.getString(cursor.getColumnIndex("thread"));
            // The dialog has a title and a single entry, the delete notice.
            MySelectedDialog dialog = new MySelectedDialog(activity, 1);
            List<DialogItemContent> items = new ArrayList<DialogItemContent>();
            Resources resources = activity.getResources();
            DialogItemContent content = new DialogItemContent();
            content.item_content = resources.getString(R.string.msg_center_del_notify);
            items.add(content);
            dialog.setListContent(items);
            dialog.setTitleVisiable(true);
            dialog.setTitle(R.string.operate);
            dialog.setClickListener(new FriendRequestMenuClickListener(activity, resources, cursor, thread));
            dialog.showDialog();
        }
    }

    // Stores the "friend added" notice and the agree hint text message for the given user.
    static void sendAgreedMessages(String userId) {
        // Both messages share the chat key built from userId with 4 and 0. Each gets its own id: a
        // random UUID with the dashes removed, which is 32 hex characters.
        ChatFriendMsg friendMsg = ChatMsgFactory.createFriendMsg(userId,
                ChatUtil.buildChatKey(userId, 4, 0), UUID.randomUUID().toString().replaceAll("-", ""),
                System.currentTimeMillis(), null, 11);
        // The status is set before the message is stored, so the stored copy carries it.
        friendMsg.receivedMsgStatus = 1;
        // The notice goes through updateChatlistEntry, while the hint text below is stored through
        // saveMsg.
        ChatlistManager.getInstance().updateChatlistEntry(friendMsg, 0);
        ChatTextMsg textMsg = ChatMsgFactory.createTextMsgWithSubType(userId,
                ChatUtil.buildChatKey(userId, 4, 0), 4, UUID.randomUUID().toString().replaceAll("-", ""),
                System.currentTimeMillis(), 202,
                QianbaoApplication.getInstance().getResources().getString(R.string.friend_invite_agree_hint));
        textMsg.receivedMsgStatus = 1;
        ChatlistManager.getInstance().saveMsg(textMsg);
        // The friend list sync is triggered only after both messages have been stored.
        SyncTrigger.syncFriendList();
    }

    /**
     * Returns true only when the friend was not already pending and the Vector accepted it. A
     * repeated click for the same friend is logged and returns false.
     */
    static boolean addPendingFriend(FriendRequestActivity activity, Friend friend) {
        boolean added;
        if (activity.addedFriends.contains(friend)) {
            LogX.getInstance().d("FriendAddRecoderAcrivity", "重复点击了" + friend.userId);
            added = false;
        } else {
            added = activity.addedFriends.add(friend);
        }
        return added;
    }

    /**
     * Removing a friend that is not pending does nothing.
     */
    static void removePendingFriend(FriendRequestActivity activity, Friend friend) {
        activity.addedFriends.remove(friend);
    }

    public static void launch(Activity context) {
        Intent intent = new Intent(context, FriendRequestActivity.class);
        // Together with CLEAR_TOP, an instance already in the task is brought forward with the
        // activities above it cleared, instead of a second copy being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    public void onLoaderReset(Loader loader) {
        // The adapter may not exist yet. Passing a null cursor drops the reference to the cursor
        // that is being reset.
        if (adapter != null) {
            adapter.changeCursor(null);
        }
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        Cursor cursor = (Cursor) data;
        // Only loader 0 feeds the list. changeCursor also closes the cursor it replaces.
        if (loader.getId() == 0) {
            LogX.getInstance().i(TAG, "onLoadFinished...");
            adapter.changeCursor(cursor);
        }
    }

    @Override
    protected void initActionBar() {
        super.initActionBar();
        mActionBar.setTitle("新的朋友");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        // The action bar's up button simply closes the screen.
        case android.R.id.home:
            finish();
            return true;
        default:
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void initViews(Context context, View parentView) {
        listView = (ListView) findViewById(R.id.friend_request_list);
    }

    @Override
    public void bindListener() {
        listView.setOnItemClickListener(new FriendRequestItemClickListener(this));
        listView.setOnItemLongClickListener(new FriendRequestLongClickListener(this));
        listView.setOnScrollListener(new FriendRequestScrollListener(this));
    }

    @Override
    public void initData() {
        // Must run after initViews, because it uses listView. mImageFetcher is created before the
        // adapter because bindView loads every avatar through it.
        chatManager = ChatlistManager.getInstance();
        mImageFetcher = new com.android.bitmapfun.ImageFetcher(this);
        mImageFetcher.addImageCache(this);
        // The adapter starts without a cursor, so the list stays empty until onLoadFinished
        // supplies one.
        adapter = new RequestAdapter(mContext);
        listView.setAdapter(adapter);
        // Loader id 0 matches the id that onCreateLoader builds and that onLoadFinished accepts.
        getSupportLoaderManager().initLoader(0, null, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_friend_request;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set to the same subtype used in the loader query while this screen is resumed, and reset
        // to -1 in onDestroy.
        RuntimeSettings.indexD = -800201;
        // Runs on every resume, so entries that arrived while the screen was hidden are marked
        // read when it returns.
        new MarkReadTask().execute(new String[0]);
    }

    @Override
    public void onDestroy() {
        LogX.getInstance().i(TAG, this + ": onDestroy");
        RuntimeSettings.indexD = -1;
        // Any failure while destroying the loader is swallowed, so super.onDestroy still runs.
        try {
            getSupportLoaderManager().destroyLoader(0);
        } catch (Throwable t) {
        }
        super.onDestroy();
    }

    final class RequestAdapter extends ResourceCursorAdapter {

        public RequestAdapter(Context context) {
            // The adapter starts with a null cursor and auto-requery off. New data arrives only
            // through the loader.
            super(context, R.layout.friend_request_list_item, null, false);
        }

        @Override
        public final void bindView(View parent, Context context, Cursor cursor) {
            // The holder was attached in newView. Recycled views keep it, so the findViewById
            // lookups happen once per view.
            ViewHolder holder = (ViewHolder) parent.getTag();

            String userId = cursor.getString(cursor.getColumnIndex("user_id"));
            String thread = cursor.getString(cursor.getColumnIndex("thread"));
            // data1 carries the request state that selects the label or button below.
            int requestState = cursor.getInt(cursor.getColumnIndex("data1"));
            String imageUrl = cursor.getString(cursor.getColumnIndex("target_avatar_url"));
            String groupName = cursor.getString(cursor.getColumnIndex("target_name"));
            String body = cursor.getString(cursor.getColumnIndex("body"));

            holder.nameView.setText(groupName);
            mImageFetcher.loadImage(imageUrl, holder.avatar, BitmapUtil.getDefaultHeadBitmap());
            String content = Utils.getAddFriendContent(FriendRequestActivity.this, requestState, body, groupName);
            holder.contentView.setText(content);
            // Both views are hidden first because row views are recycled. Without this, a row
            // reused after showing state 3 would keep its button when it shows state 0. A state
            // not listed below ends up showing neither view.
            holder.actionButton.setVisibility(View.GONE);
            holder.stateView.setVisibility(View.GONE);
            // 3 and 10 show an action button, the other known states show a status label
            switch (requestState) {
            case 0:
                holder.stateView.setVisibility(View.VISIBLE);
                holder.stateView.setText("待验证");
                holder.stateView.setTextColor(Color.parseColor("#ff362c"));
                break;
            case 1:
                holder.stateView.setVisibility(View.VISIBLE);
                holder.stateView.setText("已添加");
                holder.stateView.setTextColor(Color.parseColor("#bbbbbb"));
                break;
            case 3:
                holder.actionButton.setVisibility(View.VISIBLE);
                holder.actionButton.setText("添加");
                holder.actionButton.setBackgroundResource(R.drawable.contact_invite_selector);
                holder.actionButton.setTextColor(Color.parseColor("#ff362c"));
                break;
            case 10:
                holder.actionButton.setVisibility(View.VISIBLE);
                holder.actionButton.setText("同意");
                holder.actionButton.setBackgroundResource(R.drawable.group_notify_agree);
                holder.actionButton.setTextColor(Color.parseColor("#7bcf54"));
                break;
            case 11:
                holder.stateView.setVisibility(View.VISIBLE);
                holder.stateView.setText("已添加");
                holder.stateView.setTextColor(Color.parseColor("#bbbbbb"));
                break;
            case 12:
                holder.stateView.setVisibility(View.VISIBLE);
                holder.stateView.setText("已拒绝");
                holder.stateView.setTextColor(Color.parseColor("#ff9600"));
                break;
            }
            // Rebound on every bind, so a click always acts on the row currently shown, not on the
            // row this view first held.
            holder.actionListener.bind(thread, userId, requestState);
        }

        @Override
        public final View newView(Context context, Cursor cursor, ViewGroup parent) {
            View view = super.newView(context, cursor, parent);
            ViewHolder holder = new ViewHolder();
            holder.itemLayout = view.findViewById(R.id.friend_request_list_item);

            holder.avatarLayout = view.findViewById(R.id.common_avatar_layout);
            holder.avatar = (RecyclingImageView) view.findViewById(R.id.commont_avatar);
            holder.nameView = (TextView) view.findViewById(R.id.friend_request_friend_name);
            holder.actionButton = (TextView) view.findViewById(R.id.friend_request_state_button);
            holder.stateView = (TextView) view.findViewById(R.id.friend_request_state_text);
            holder.contentView = (TextView) view.findViewById(R.id.friend_request_last_msg_content);

            // Each row view owns exactly one listener. It is created once here and updated through
            // bind afterwards.
            holder.actionListener = new FriendActionListener();
            holder.actionButton.setOnClickListener(holder.actionListener);
            view.setTag(holder);
            return view;
        }

    }

    private final class FriendActionListener implements View.OnClickListener {

        /**
         * action holds the row's request state. Only states 3 and 10 do anything when clicked; any
         * other state is ignored.
         */
        private String thread = "";
        private int action;
        private String userId;

        public FriendActionListener() {
        }

        public final void bind(String thread, String userId, int action) {
            this.thread = thread;
            this.action = action;
            this.userId = userId;
        }

        @Override
        public final void onClick(View v) {
            NBSEventTrace.onClickEvent(v);
            Friend friend = new Friend();
            switch (action) {
            case 3:
                // The Friend handed to friendListener carries only the userId.
                friend = new Friend();
                friend.userId = userId;
                friendListener.onAddFriend(friend);
                break;
            case 10:
                friend = new Friend();
                friend.userId = userId;
                friendListener.onAgreeFriend(friend);
                break;

            }
        }

    }

    static final class ViewHolder {
        RecyclingImageView avatar;
        TextView nameView;
        TextView contentView;
        TextView actionButton;
        TextView stateView;
        View itemLayout;
        View avatarLayout;
        FriendActionListener actionListener;
    }

    /**
     * Relies on chatManager, which initData sets.
     */
    final class MarkReadTask extends QBAsyncTask {

        @Override
        protected final Object doInBackground(Object[] params) {
            LogX.getInstance().i(TAG, "markNewFriendChatList2Read doInBackground...");
            // The count returned by the manager is passed to FriendRequestDelayedRefresh, which
            // then runs on the UI thread.
            int result = chatManager.markSubscribeAccountRead();
            runOnUiThread(new FriendRequestDelayedRefresh(this, result));
            return null;
        }

    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        CursorLoader loader = null;
        if (id == 0) {
            // The " * " projection returns every column, and the rows come newest first by date.
            // Any id other than 0 returns a null loader.
            loader = new CursorLoader(this, DbContract.ChatMessageColumns.CONTENT_URI, new String[] {
                " * "
            }, "msg_type=4 AND msg_subtype=-800201", null, "date DESC");
            // Limits reloads to at most one every 500 ms when the provider reports rapid changes.
            loader.setUpdateThrottle(500);
        }
        return loader;
    }

}
