/*
 * Lets the user pick chats to back up. initViews starts a background query over chat message rows,
 * and each row becomes a BackupMsgItem; when the query finishes, the items move into backupItems
 * and an adapter is attached to the list. The options item toggles selecting every row, rebuilding
 * singleThreads and groupThreads from thread ids and updating the count. The list and confirm
 * listeners are built with this activity, and the package-visible fields are there for that kind
 * of access. Group rows (msgType 2) load avatars from a database blob column, while all other rows
 * load them from a url.
 */
package com.galrarel.qianbao.im.ui.message;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.support.v4.view.MenuItemCompat;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.android.bitmapfun.RecyclingImageView;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.db.DbContract;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.utils.BitmapUtil;
import com.galrarel.qianbao.im.utils.QBAsyncTask;
import com.galrarel.qianbao.im.utils.Utils;

import java.util.ArrayList;

/**
 * 聊天记录备份。
 */
public class ChatMsgBackupListActivity extends BaseActivity {
    private LayoutInflater inflater;
    private ListView msgListView = null;
    /**
     * Filled only on the UI thread in onPostExecute; the adapter reads it directly for count,
     * items and rows.
     */
    ArrayList<BackupMsgItem> backupItems = new ArrayList<BackupMsgItem>();
    /**
     * Hold thread ids of selected non-group and group rows; their combined size is compared with
     * backupItems.size() to decide whether select-all selects or clears.
     */
    ArrayList<String> singleThreads = new ArrayList<String>();
    ArrayList<String> groupThreads = new ArrayList<String>();
    TextView selectedCountView;
    private TextView confirmView;
    /**
     * Kept so the select-all title can be switched between its two labels.
     */
    MenuItem selectAllItem;

    @Override
    protected void initActionBar() {
        super.initActionBar();
        mActionBar.setTitle("选择聊天");

    }


    @Override
    public void initViews(Context mContext, View container) {
        inflater = LayoutInflater.from(mContext);
        msgListView = (ListView) findViewById(R.id.chat_msg_backup_list);
        selectedCountView = (TextView) findViewById(R.id.tv_selected_count);
        confirmView = (TextView) findViewById(R.id.tv_selected_confirm);
        // Loading starts as soon as the views exist; until it finishes the adapter field stays
        // null.
        QueryBackupTask queryTask = new QueryBackupTask();
        queryTask.execute();
    }

    @Override
    public void bindListener() {
        confirmView.setOnClickListener(new BackupStartClickListener(this));
        msgListView.setOnItemClickListener(new BackupListItemClickListener(this));
    }


    @Override
    public void initData() {
        super.initData();
        // The fetcher is created here and later used by BackupAdapter.getView for every avatar.
        mImageFetcher = new com.android.bitmapfun.ImageFetcher(ChatMsgBackupListActivity.this);
        mImageFetcher.addImageCache(ChatMsgBackupListActivity.this);

    }

    @Override
    public int getLayoutId() {
        return R.layout.chat_msg_backup_list;
    }

    final class BackupMsgItem {
        public String threadId = "";
        public String userId = "";
        public String targetId = "";
        /**
         * Defaults to 4, the non-group value the query accepts; 2 marks group rows.
         */
        public int msgType = 4;
        public String displayName = "";
        public String avatarUrl = "";
        /**
         * Drives the row checkbox; select-all keeps it in step with the thread id lists.
         */
        public boolean selected = false;
    }

    private final class QueryBackupTask extends QBAsyncTask{
        /**
         * Filled on the background thread and copied into backupItems only in onPostExecute, so
         * the list the adapter reads is not touched off the main thread.
         */
        private final ArrayList<BackupMsgItem> loadedItems = new ArrayList<BackupMsgItem>();


        @Override
        protected final Object doInBackground(Object... params) {
            // Always returns null; the results travel through loadedItems instead.
            return queryBackupMessages();
        }

        @Override
        protected final void onPostExecute(Object result) {
            super.onPostExecute((Void) result);
            backupItems.addAll(loadedItems);
            // A new adapter is built and set for each completed query.
            adapter = new BackupAdapter();
            msgListView.setAdapter(adapter);
        }

        /**
         * 查询已经接受到的聊天信息(单聊 群聊)
         */
        private Void queryBackupMessages() {
            ContentResolver cr = getContentResolver();
            Cursor cursor = null;

            final String[] projection = {"msg_type",
                    "user_id", "group_id", "thread",
                    "target_name", "target_avatar_url", "group_name",
                    "group_display_name", "group_avatar"};

            // Keeps only rows whose msg_type is 4 or 2 and whose msg_subtype is none of the four
            // listed values.
            final String selection = "msg_type IN (4,2) AND msg_subtype<>705 AND msg_subtype<>-800303 AND msg_subtype<>307 AND msg_subtype<>-800201";
            // Rows with higher top_level come first, and ties are ordered by larger sort_date.
            final String sortOrder = "top_level DESC, sort_date DESC";
            try {
                cursor = cr.query(DbContract.ChatMessageColumns.uri, projection, selection, null, sortOrder);
                // A null or empty cursor adds no items, so the list shows as empty.
                if (cursor != null && cursor.getCount() > 0) {
                    String userId = null;
                    String threadId = null;
                    int msgType = 4;
                    String displayName = null;
                    String avatarUrl = null;
                    String targetName = null;
                    String targetId = null;
                    String groupName = null;
                    String groupDisplayName = null;
                    BackupMsgItem backupItem = null;
                    // Each row returned becomes one item; rows are not merged by thread here.
                    while (cursor.moveToNext()) {
                        userId = cursor.getString(cursor.getColumnIndex("user_id"));
                        // For both kinds of row the target id is read from the group_id column.
                        targetId = cursor.getString(cursor.getColumnIndex("group_id"));
                        threadId = cursor.getString(cursor.getColumnIndex("thread"));
                        msgType = cursor.getInt(cursor.getColumnIndex("msg_type"));
                        avatarUrl = cursor.getString(cursor.getColumnIndex("target_avatar_url"));
                        targetName = cursor.getString(cursor.getColumnIndex("target_name"));
                        groupName = cursor.getString(cursor.getColumnIndex("group_name"));
                        groupDisplayName = cursor.getString(cursor.getColumnIndex("group_display_name"));
                        backupItem = new BackupMsgItem();
                        backupItem.userId = userId;
                        backupItem.targetId = targetId;
                        backupItem.threadId = threadId;

                        backupItem.msgType = msgType;
                        backupItem.avatarUrl = avatarUrl;

                        // Example: a group row with an empty group_display_name (as judged by
                        // Utils.isEmptyStr) and group_name "Team" is shown as "Team"; non-group
                        // rows always use target_name.
                        if (msgType == 2) {
                            displayName = groupDisplayName;
                            if (Utils.isEmptyStr(displayName)) {
                                displayName = groupName;
                            }
                            backupItem.displayName = displayName;
                        } else {
                            backupItem.displayName = targetName;
                        }
                        loadedItems.add(backupItem);
                    }

                }
            } finally {
                // The cursor is closed in finally, so it is released even if the query or a read
                // throws.
                if (cursor != null) {
                    cursor.close();
                }
            }
            return null;
        }

    }
    final static class BackupViewHolder {
        RecyclingImageView avatarView;
        TextView nameView;
        CheckBox checkBox;
    }

    BaseAdapter adapter;
    private final class BackupAdapter extends BaseAdapter{

        @Override
        public final int getCount() {
            return backupItems.size();
        }

        @Override
        public final Object getItem(int position) {
            return backupItems.get(position);
        }

        @Override
        public final long getItemId(int position) {
            return position;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            BackupViewHolder holder;
            // A new row is inflated only when there is no recycled view; otherwise the cached
            // holder from its tag is reused.
            if(convertView == null ){
                convertView = inflater.inflate(R.layout.chat_msg_backup_item, null);
                holder = new BackupViewHolder();
                holder.avatarView = (RecyclingImageView)convertView.findViewById(R.id.img_chat_head);
                holder.nameView = (TextView)convertView.findViewById(R.id.tv_chat_name);
                holder.checkBox = (CheckBox)convertView.findViewById(R.id.chat_select_cb);
                convertView.setTag(holder);
            }else{
                holder = (BackupViewHolder)convertView.getTag();
            }
            BackupMsgItem item = (BackupMsgItem)getItem(position);
            if(item.msgType == 2){
                // Group avatars come from the target_avatar_blob column of the group info table,
                // in the row whose target_id equals the item's targetId.
                final com.android.bitmapfun.query.BlobColumnQuery dbQuery = new com.android.bitmapfun.query.BlobColumnQuery(DbContract.GroupInfoTable.uri,
                        "target_avatar_blob", "target_id='" + item.targetId + "'");
                mImageFetcher.loadImage(dbQuery ,holder.avatarView, BitmapUtil.getDefaultHeadBitmap());
            }else{
                mImageFetcher.loadImage(item.avatarUrl, holder.avatarView, BitmapUtil.getDefaultHeadBitmap());
            }

            holder.nameView.setText(item.displayName);
            // The check state is reset on every bind, so a recycled row never keeps another item's
            // state.
            holder.checkBox.setChecked(item.selected);
            return convertView;
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Id 1 is the case handled in onOptionsItemSelected.
        MenuItem item = menu.add(Menu.NONE, 1, 1, null);
        item.setTitle("全选");
        MenuItemCompat.setShowAsAction(item, MenuItem.SHOW_AS_ACTION_ALWAYS);
        selectAllItem = item;
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret = true;
        switch (item.getItemId()) {
        case android.R.id.home:
            finish();
            break;
        case 1:
            // 开启全选
            if (singleThreads.size() + groupThreads.size() < backupItems.size()) {
                selectAllItem.setTitle("不选");
                groupThreads.clear();
                singleThreads.clear();
                for(BackupMsgItem item1: backupItems){
                    item1.selected = true;
                    if(item1.msgType == 2){
                        groupThreads.add(item1.threadId);
                    }else{
                        singleThreads.add(item1.threadId);
                    }
                }
            } else {
                selectAllItem.setTitle("全选");
                groupThreads.clear();
                singleThreads.clear();
                for(BackupMsgItem item2: backupItems){
                    item2.selected = false;
                }
            }
            selectedCountView.setText(Integer.toString(singleThreads.size() + groupThreads.size()));
            // The adapter is null until the query completes, so a tap that early updates only the
            // items and the count.
            if(adapter != null){
                adapter.notifyDataSetChanged();
            }
            break;
        default:
            ret = super.onOptionsItemSelected(item);
            break;
        }
        return ret;
    }

}
