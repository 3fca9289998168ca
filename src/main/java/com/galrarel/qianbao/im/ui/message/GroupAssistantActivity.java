package com.galrarel.qianbao.im.ui.message;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ResourceCursorAdapter;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.db.DbContract;
import com.galrarel.qianbao.im.logic.chat.ChatlistManager;
import com.galrarel.qianbao.im.model.dialog.DialogItemContent;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.utils.DateUtil;
import com.galrarel.qianbao.im.utils.FaceUtil;
import com.galrarel.qianbao.im.utils.QBAsyncTask;
import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.views.MySelectedDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * "群助手": the group conversations moved out of the message list (folded), with the group
 * notifications on top. Opening it marks them read. Reached from the folded-groups row of the
 * message list.
 */
public class GroupAssistantActivity extends BaseActivity implements LoaderManager.LoaderCallbacks<Cursor> {

    ListView listView;
    GroupListAdapter adapter;
    ChatlistManager chatManager;
    private View headerView;
    private TextView headerContent;
    private TextView headerTime;

    public static void start(Context context) {
        context.startActivity(new Intent(context, GroupAssistantActivity.class));
    }

    /** The newest group notification shown in the header. */
    static final class LastNotifyInfo {
        String content;
        long date;
    }

    @Override
    public int getLayoutId() {
        return R.layout.publish_chat_list;
    }

    @Override
    protected void initActionBar() {
        super.initActionBar();
        mActionBar.setTitle("群助手");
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

    @Override
    public void initViews(Context context, View view) {
        listView = (ListView) findViewById(R.id.msg_center_list);
        headerView = getLayoutInflater().inflate(R.layout.msg_center_list_item, listView, false);
        ((TextView) headerView.findViewById(R.id.msg_center_friend_name)).setText("群通知");
        headerContent = (TextView) headerView.findViewById(R.id.msg_center_last_msg);
        headerTime = (TextView) headerView.findViewById(R.id.msg_center_msg_time);
        listView.addHeaderView(headerView);
    }

    @Override
    public void bindListener() {
        headerView.setOnClickListener(new NotifyClickListener(this));
        listView.setOnItemClickListener(new GroupItemClickListener(this));
        listView.setOnItemLongClickListener(new GroupItemLongClickListener(this));
        listView.setOnScrollListener(new ImageScrollListener(this));
    }

    @Override
    public void initData() {
        super.initData();
        mImageFetcher = new com.android.bitmapfun.ImageFetcher(this);
        mImageFetcher.addImageCache(this);
        chatManager = ChatlistManager.getInstance();
        adapter = new GroupListAdapter(this);
        listView.setAdapter(adapter);
        getSupportLoaderManager().initLoader(0, null, this);
        new SearchLastNotifyTask().execute();
        new MarkReadTask().execute();
    }

    @Override
    protected void onDestroy() {
        getSupportLoaderManager().destroyLoader(0);
        if (adapter != null) {
            adapter.changeCursor(null);
        }
        super.onDestroy();
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        return new CursorLoader(this, DbContract.ChatMessageColumns.CONTENT_URI, MsgCenterFragment.PROJECTION,
                "msg_type=2 AND fold=0", null, "top_level DESC, sort_date DESC");
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        adapter.changeCursor(data);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        adapter.changeCursor(null);
    }

    final void updateHeaders(long date, String content) {
        headerContent.setText(content);
        headerTime.setText(date > 0 ? DateUtil.formatSnsDate(date) : "");
    }

    /** Long press: read state, pinning, deletion of the conversation. */
    static void handleItemLongClick(GroupAssistantActivity activity, int position) {
        int index = position - activity.listView.getHeaderViewsCount();
        if (index < 0) {
            return;
        }
        Cursor cursor = (Cursor) activity.adapter.getItem(index);
        if (cursor == null) {
            return;
        }
        String thread = cursor.getString(cursor.getColumnIndex("thread"));
        int unread = cursor.getInt(cursor.getColumnIndex("unread_count"));
        int top = cursor.getInt(cursor.getColumnIndex("top_level"));
        Resources res = activity.getResources();
        List<DialogItemContent> list = new ArrayList<DialogItemContent>();
        DialogItemContent read = new DialogItemContent();
        read.item_content = res.getString(unread > 0 ? R.string.msg_center_mark_read : R.string.msg_center_mark_unread);
        list.add(read);
        DialogItemContent pin = new DialogItemContent();
        pin.item_content = res.getString(top == 1 ? R.string.msg_center_cancel_top : R.string.msg_center_set_top);
        list.add(pin);
        DialogItemContent del = new DialogItemContent();
        del.item_content = res.getString(R.string.msg_center_del_chat);
        list.add(del);
        MySelectedDialog dialog = new MySelectedDialog(activity.mContext, 1);
        dialog.setListContent(list);
        dialog.setTitleVisiable(true);
        dialog.setTitle(R.string.operate);
        dialog.setClickListener(new MessageActionListener(activity, res, thread, cursor, 2));
        dialog.showDialog();
    }

    /** Finds the newest group notification for the header. */
    final class SearchLastNotifyTask extends QBAsyncTask {
        final GroupAssistantActivity activity = GroupAssistantActivity.this;

        @Override
        protected Object doInBackground(Object... params) {
            Cursor c = null;
            try {
                c = getContentResolver().query(chatManager.getChatlistUri(), new String[] { "body", "date" },
                        GroupNotifyActivity.SELECTION, null, "date DESC");
                if (c == null || !c.moveToFirst()) {
                    return null;
                }
                LastNotifyInfo info = new LastNotifyInfo();
                info.content = c.getString(0) == null ? "" : c.getString(0);
                info.date = c.getLong(1);
                return info;
            } catch (RuntimeException e) {
                return null;
            } finally {
                if (c != null) {
                    c.close();
                }
            }
        }

        @Override
        protected void onPostExecute(Object result) {
            if (result != null) {
                new FaceTextTask(this, (LastNotifyInfo) result).run();
            }
        }
    }

    /** Opening the folder marks its conversations read. */
    final class MarkReadTask extends QBAsyncTask {
        @Override
        protected Object doInBackground(Object... params) {
            return chatManager.markGroupAndServiceRead();
        }

        @Override
        protected void onPostExecute(Object result) {
            new UnreadRefreshTask(this, result == null ? 0 : (Integer) result).run();
        }
    }

    final class GroupListAdapter extends ResourceCursorAdapter {
        GroupListAdapter(Context context) {
            super(context, R.layout.msg_center_list_item, null, false);
        }

        @Override
        public void bindView(View view, Context context, Cursor cursor) {
            String name = Utils.getUserShowName(new String[] {
                    cursor.getString(cursor.getColumnIndex("group_display_name")),
                    cursor.getString(cursor.getColumnIndex("group_name")),
                    getString(R.string.chat_nickname_unknown) });
            ((TextView) view.findViewById(R.id.msg_center_friend_name)).setText(name);
            String body = cursor.getString(cursor.getColumnIndex("body"));
            ((TextView) view.findViewById(R.id.msg_center_last_msg)).setText(TextUtils.isEmpty(body) ? ""
                    : FaceUtil.getInstance().formatTextToFace(body, FaceUtil.FACE_TYPE.LIST_TEXTVIEW));
            long date = cursor.getLong(cursor.getColumnIndex("date"));
            ((TextView) view.findViewById(R.id.msg_center_msg_time)).setText(date > 0 ? DateUtil.formatSnsDate(date) : "");
            int unread = cursor.getInt(cursor.getColumnIndex("unread_count"));
            TextView unreadView = (TextView) view.findViewById(R.id.msg_center_unread_count);
            unreadView.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
            unreadView.setText(unread > 99 ? "99+" : String.valueOf(unread));
        }
    }
}
