/*
 * Shows a group's invitations and notices from the chat message provider, newest first, through a
 * CursorLoader that only keeps rows matching SELECTION. initData creates the adapter before it
 * starts the loader, because each loaded cursor goes straight into that adapter. initData also
 * starts MarkReadTask, which marks group and service messages read in the background and then
 * refreshes the unread badge. A long press opens a one-item delete dialog. While pendingMsg holds
 * a group id, each onResume asks the server for that invitation's current state.
 */
package com.galrarel.qianbao.im.ui.message;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.ResourceCursorAdapter;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.db.DbContract;
import com.galrarel.qianbao.im.logic.chat.ChatlistManager;
import com.galrarel.qianbao.im.logic.chat.object.ChatMsg;
import com.galrarel.qianbao.im.model.dialog.DialogItemContent;
import com.galrarel.qianbao.im.net.QBJsonObjectRequest;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.utils.DateUtil;
import com.galrarel.qianbao.im.utils.QBAsyncTask;
import com.galrarel.qianbao.im.views.MySelectedDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * "群通知": invitations and notices of groups, newest first. An invitation opens its page, where
 * it can be accepted; coming back, its state is asked again. Reached from the header of the
 * group assistant.
 */
public class GroupNotifyActivity extends BaseActivity implements LoaderManager.LoaderCallbacks<Cursor> {

    /** Chat list rows that are group notices (invitations, joins, service notices). */
    static final String SELECTION = "msg_type=2 AND msg_subtype IN (705,-800303,307)";

    ListView listView;
    NotifyAdapter adapter;
    ChatlistManager chatManager;
    /**
     * While this and its groupID are non-null, every onResume sends the invite-state request
     * again; onResume never clears it.
     */
    ChatMsg pendingMsg;

    /**
     * No extras are added, since every row this screen shows comes from the chat message table.
     */
    public static void launch(Context context) {
        context.startActivity(new Intent(context, GroupNotifyActivity.class));
    }

    @Override
    public int getLayoutId() {
        // The layout must contain R.id.msg_center_list, which initViews looks up.
        return R.layout.publish_chat_list;
    }

    @Override
    protected void initActionBar() {
        super.initActionBar();
        mActionBar.setTitle("群通知");
        mActionBar.setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home/up arrow enabled in initActionBar just closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void initViews(Context context, View view) {
        // bindListener and initData both use listView, so this lookup has to run before either of
        // them.
        listView = (ListView) findViewById(R.id.msg_center_list);
    }

    @Override
    public void bindListener() {
        listView.setOnItemClickListener(new NotifyItemClickListener(this));
        listView.setOnItemLongClickListener(new NotifyItemLongClickListener(this));
        listView.setOnScrollListener(new ImageFetchScrollListener(this));
    }

    @Override
    public void initData() {
        super.initData();
        mImageFetcher = new com.android.bitmapfun.ImageFetcher(this);
        mImageFetcher.addImageCache(this);
        chatManager = ChatlistManager.getInstance();
        // The adapter starts with no cursor and stays empty until onLoadFinished hands it one.
        adapter = new NotifyAdapter(this);
        listView.setAdapter(adapter);
        // The adapter is set first, because initLoader may deliver a cached cursor at once, and
        // onLoadFinished calls adapter.changeCursor.
        getSupportLoaderManager().initLoader(0, null, this);
        // Runs again each time initData runs, so the notices count as read as soon as the screen
        // opens.
        new MarkReadTask().execute();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Back from an invitation's page: whether it was accepted is asked again.
        if (pendingMsg != null && pendingMsg.groupID != null) {
            // The server URL is a template, and its "GROUP_ID" placeholder is replaced by the
            // pending message's group id. The answer goes to NotifyStateResponseListener and
            // failures go to mErrorListener.
            executeRequest(new QBJsonObjectRequest(0,
                    ServerUrl.IM_GROUPS_INVITE_STATE.replace("GROUP_ID", pendingMsg.groupID), null,
                    new NotifyStateResponseListener(this), mErrorListener));
        }
    }

    @Override
    protected void onDestroy() {
        // The loader is destroyed before the cursor is detached, so no late load can hand the
        // adapter a new cursor after this point.
        getSupportLoaderManager().destroyLoader(0);
        // adapter is null if initData never ran.
        if (adapter != null) {
            // changeCursor(null) closes the adapter's current cursor and leaves the list empty.
            adapter.changeCursor(null);
        }
        super.onDestroy();
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // The list reads only these eight columns, and bindView and showDeleteMenu look up their
        // names. "date DESC" puts the newest notice at position 0.
        return new CursorLoader(this, DbContract.ChatMessageColumns.CONTENT_URI,
                new String[] { "_id", "thread", "msg_type", "msg_subtype", "data1", "date", "body", "group_name" },
                SELECTION, null, "date DESC");
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // Swaps in the fresh query result; this runs again whenever the loader reloads.
        adapter.changeCursor(data);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Drops the cursor so that the adapter stops reading rows the loader is releasing.
        adapter.changeCursor(null);
    }

    /** Long press: delete the notice. */
    static void showDeleteMenu(GroupNotifyActivity activity, int position) {
        // ListView positions count header views, but adapter positions do not. For example, with
        // one header a press at position 0 gives index -1 and does nothing, while position 3 gives
        // row 2.
        int index = position - activity.listView.getHeaderViewsCount();
        if (index < 0) {
            return;
        }
        // CursorAdapter.getItem moves the shared cursor to the row and returns it. It returns null
        // when the adapter has no valid cursor.
        Cursor cursor = (Cursor) activity.adapter.getItem(index);
        if (cursor == null) {
            return;
        }
        // thread and type are read now, while the cursor still points at the pressed row. Later
        // row binding moves this same cursor, which is also handed to the listener.
        String thread = cursor.getString(cursor.getColumnIndex("thread"));
        int type = cursor.getInt(cursor.getColumnIndex("msg_type"));
        Resources res = activity.getResources();
        List<DialogItemContent> list = new ArrayList<DialogItemContent>();
        DialogItemContent del = new DialogItemContent();
        del.item_content = res.getString(R.string.msg_center_del_notify);
        list.add(del);
        MySelectedDialog dialog = new MySelectedDialog(activity.mContext, 1);
        dialog.setListContent(list);
        // Unlike the main list's long-press menu, this one-item dialog has no title.
        dialog.setTitleVisiable(false);
        dialog.setClickListener(new NotifyDeleteDialogListener(activity, res, cursor, thread, type));
        dialog.showDialog();
    }

    /** Seeing the notices marks them read. */
    final class MarkReadTask extends QBAsyncTask {
        @Override
        protected Object doInBackground(Object... params) {
            // Runs off the main thread. The result must be null or an Integer, because
            // onPostExecute casts it.
            return chatManager.markGroupAndServiceRead();
        }

        @Override
        protected void onPostExecute(Object result) {
            // A null result is treated as 0. The runnable is run directly here, not posted.
            new UnreadBadgeRunnable(this, result == null ? 0 : (Integer) result).run();
        }
    }

    final class NotifyAdapter extends ResourceCursorAdapter {
        NotifyAdapter(Context context) {
            // autoRequery is false and there is no initial cursor; rows arrive only through
            // onLoadFinished.
            super(context, R.layout.msg_center_list_item, null, false);
        }

        @Override
        public void bindView(View view, Context context, Cursor cursor) {
            // Only a null group_name falls back to "群通知"; an empty string is shown as it is.
            String name = cursor.getString(cursor.getColumnIndex("group_name"));
            ((TextView) view.findViewById(R.id.msg_center_friend_name)).setText(name == null ? "群通知" : name);
            ((TextView) view.findViewById(R.id.msg_center_last_msg)).setText(cursor.getString(cursor.getColumnIndex("body")));
            // A date of 0 or less leaves the time empty; any other value goes through
            // DateUtil.formatSnsDate.
            long date = cursor.getLong(cursor.getColumnIndex("date"));
            ((TextView) view.findViewById(R.id.msg_center_msg_time)).setText(date > 0 ? DateUtil.formatSnsDate(date) : "");
            // The unread badge is hidden on every row, because MarkReadTask marks these notices
            // read when the screen opens.
            view.findViewById(R.id.msg_center_unread_count).setVisibility(View.GONE);
        }
    }
}
