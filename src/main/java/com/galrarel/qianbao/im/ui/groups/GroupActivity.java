/*
 * Lists the user's group chats from the local group-chat content provider and lets the user
 * search, open, inspect or leave them. Loader 0 feeds groupAdapter with rows where data1 is 1 and
 * deleted is not 1. Loader 1 feeds searchAdapter with the same rows narrowed by a LIKE match on
 * searchKeyword, and searchGroups attaches that adapter before starting it. initData starts loader
 * 0 and also requests the list from the server, showing a waiting dialog only when no active group
 * chats exist locally. A row tap opens the chat, a long press offers details or quitting, and an
 * avatar tap opens group settings.
 */
package com.galrarel.qianbao.im.ui.groups;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.view.MenuItemCompat;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ResourceCursorAdapter;
import android.widget.TextView;

import com.android.bitmapfun.RecyclingImageView;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.db.DbContract;
import com.galrarel.qianbao.im.logic.group.GroupChatDao;
import com.galrarel.qianbao.im.model.dialog.DialogItemContent;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.net.http.QBDataModel;
import com.galrarel.qianbao.im.ui.friends.SoftInputAutoHideActivity;
import com.galrarel.qianbao.im.ui.message.GroupChatActivity;
import com.galrarel.qianbao.im.ui.message.GroupChatSettingActivity;
import com.galrarel.qianbao.im.utils.BitmapUtil;
import com.galrarel.qianbao.im.utils.ShowUtils;
import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.views.EmptyViewLayout;
import com.galrarel.qianbao.im.views.MyEditText;
import com.galrarel.qianbao.im.views.MySelectedDialog;

import java.util.ArrayList;
import java.util.List;

public class GroupActivity extends SoftInputAutoHideActivity implements LoaderManager.LoaderCallbacks<Cursor>,
        AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
    /**
     * Shared by both adapters; whichever adapter is attached decides whether the full list or
     * search results show.
     */
    ListView groupListView;

    /**
     * Receives loader 0's cursor.
     */
    GroupCursorAdapter groupAdapter;
    
    /**
     * Receives loader 1's cursor.
     */
    GroupCursorAdapter searchAdapter;

    GroupChatDao groupDataManager;

    TextView topSpaceView;

    LinearLayout searchLayout;
    
    MyEditText keywordEdit;
    
    EmptyViewLayout emptyView = null;
    TextView searchEmptyView = null;
    
    /**
     * Read by onCreateLoader for loader 1 and by bindView for highlighting; only searchGroups sets
     * it, so it stays empty until a search runs.
     */
    String searchKeyword = "";

    private MenuItem createGroupMenuItem;

    /**
     * -1 means the screen was not opened for a result; launch passes 16384, and any other value
     * makes onItemClick return RESULT_OK and close.
     */
    private int requestCode = -1;

    // Searches the local group list by the entered keyword.
    static void searchGroups(GroupActivity activity) {
        // Stored on the activity before the loader starts, because onCreateLoader reads it to
        // build the LIKE argument.
        activity.searchKeyword = activity.keywordEdit.getText().toString().trim();
        if (TextUtils.isEmpty(activity.searchKeyword)) {
            ShowUtils.showToast(activity.mContext, R.string.please_enter_the_input);
        } else {
            activity.groupListView.setAdapter(activity.searchAdapter);
            // initLoader on an existing loader keeps its old query and results, so a second search
            // must restart it to pick up the new keyword.
            if (activity.getSupportLoaderManager().getLoader(1) != null) {
                activity.getSupportLoaderManager().restartLoader(1, null, activity);
            } else {
                activity.getSupportLoaderManager().initLoader(1, null, activity);
            }
        }
    }

    static void quitGroup(GroupActivity activity, String groupId) {
        // The group id fills the GROUP_ID placeholder of the quit URL; QuitGroupListener gets the
        // id for the success case, and failures go to the shared error listener.
        activity.getDataFromServer(0, ServerUrl.IM_GROUPS_QUIT.replace("GROUP_ID", groupId), QBDataModel.class,
                new QuitGroupListener(activity, groupId), activity.mErrorListener);
    }

    @Override
    public void onLoadFinished(android.support.v4.content.Loader<Cursor> loader, Cursor cursor) {
        // The loader id picks the adapter that receives the cursor.
        switch (loader.getId()) {
            case 0:
                // With no groups the search bar is hidden and the empty view switches to the
                // no-groups message; the empty cursor is still handed to the adapter.
                if (cursor.getCount() == 0) {
                    searchLayout.setVisibility(View.GONE);
                    emptyView.setState(2, -1, R.string.group_list_no_data_str);
                } else {
                    searchLayout.setVisibility(View.VISIBLE);
                }
                // changeCursor closes the previous cursor, so the adapter holds exactly one open
                // cursor per loader.
                groupAdapter.changeCursor(cursor);
                break;
            case 1:
                // Search results leave the search bar and the empty view unchanged.
                searchAdapter.changeCursor(cursor);
                break;
            default: break;
        }
    };
    
 
    public static void launch(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, GroupActivity.class);
        // The extra mirrors the request code given to startActivityForResult; initData reads it
        // back into requestCode.
        intent.putExtra("requestCode", 16384);
        // If this screen is already in the task, the activities above it are cleared instead of a
        // second copy being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivityForResult(intent, 16384);
    }

    @Override
    protected void initActionBar() {
        super.initActionBar();
        mActionBar.setTitle("群聊");
    }
    
    @Override
    public void initViews(Context context, View mContentView) {
        groupListView = (ListView) findViewById(R.id.group_list);
        
        searchEmptyView = (TextView) findViewById(R.id.searchEmptyView);
        emptyView = (EmptyViewLayout) findViewById(R.id.emptyView);
        // The empty view starts in a generic no-data state; onLoadFinished switches it when loader
        // 0 returns zero rows.
        emptyView.setButtons(null, null, null);
        emptyView.setState(0, R.drawable.icon_nolist, R.string.common_no_data_str);
        emptyView.setVisibility(View.VISIBLE);
        groupListView.setEmptyView(emptyView);
        searchLayout = (LinearLayout) findViewById(R.id.search);
        
        View topView = getLayoutInflater().inflate(R.layout.groups_head_view, null);
        topSpaceView = (TextView) topView.findViewById(R.id.tv_top_space);
        // The header occupies list position 0, so every row position is shifted by one and the
        // header's item is null in the click handlers.
        groupListView.addHeaderView(topView);
        
        keywordEdit = (MyEditText) findViewById(R.id.keyword);
        keywordEdit.setText("");
    }
    
    @Override
    public void bindListener(){
        groupListView.setOnScrollListener(scrollListener);
        groupListView.setOnItemClickListener(this);
        groupListView.setOnItemLongClickListener(this);
        groupListView.setOnTouchListener(touchListener);
        searchLayout.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        keywordEdit.setOnEditorActionListener(new GroupSearchEditorActionListener(this));
        keywordEdit.addTextChangedListener(new GroupSearchTextWatcher(this));
    } 
    
    @Override
    public void initData() {
        // Defaults to -1 when the screen was started without launch.
        requestCode = getIntent().getIntExtra("requestCode", -1);
        // The image fetcher must exist before any row binds, because bindView loads avatars
        // through it.
        mImageFetcher = new com.android.bitmapfun.ImageFetcher(this);
        mImageFetcher.addImageCache(this);
        groupDataManager = GroupChatDao.getInstance();
        groupAdapter = new GroupCursorAdapter(this);
        searchAdapter = new GroupCursorAdapter(this);
        groupListView.setAdapter(groupAdapter);
        // The local list shows at once from loader 0 while the server request below runs.
        getSupportLoaderManager().initLoader(0, null, this);

        // The waiting dialog is shown only when nothing local can be displayed yet.
        if (!groupDataManager.hasActiveGroupChats()) {
            showWaitingDialog();
        }
        // GroupActivityListTypeToken supplies the response type, and GroupsListLoadListener
        // handles the parsed list.
        getDataFromServer(0, ServerUrl.IM_GROUPS, new GroupActivityListTypeToken(this),
                new GroupsListLoadListener(this), mErrorListener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.groups_fragment;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        createGroupMenuItem = menu.add(0, 1, 1, null);
        createGroupMenuItem.setTitle("发起群聊");
        MenuItemCompat.setShowAsAction(createGroupMenuItem, MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        case 1:
            // Menu id 1 opens CreateGroupActivity in create-group mode.
            Intent intent = new Intent(mContext, CreateGroupActivity.class);
            intent.putExtra("mode", "MODE_CREATE_GROUP");
            startActivity(intent);
            break;
        case android.R.id.home:
            finish();
            break;
        default:
            return super.onOptionsItemSelected(item);
        }
        return true;
    }
    
    
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            Adapter adapter = adapterView.getAdapter();
            // The adapter here is the list's wrapped adapter, so the header position yields a null
            // item, which the check below skips.
            Cursor cursor = (Cursor) adapter.getItem(position);
            if (cursor != null && cursor.getCount() > 0) {
                int groupId = cursor.getInt(cursor.getColumnIndex("group_id"));
                String groupName = cursor.getString(cursor.getColumnIndex("name"));
                String threadId = cursor.getString(cursor.getColumnIndex("thread"));
                String displayName = cursor.getString(cursor.getColumnIndex("display_name"));
                // Falls back to the group's name when display_name is empty.
                String realName = Utils.isEmptyStr(displayName) ? groupName : displayName;
                GroupChatActivity.launch(this, String.valueOf(groupId), threadId, realName);
                // When opened through launch, the list acts as a picker: after opening the chat it
                // reports RESULT_OK and closes.
                if (requestCode != -1) {
                    setResult(RESULT_OK);
                    this.finish();
                }
            }
    }
    
    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View itemView, int position, long longClickId) {
            Adapter adapter = adapterView.getAdapter();
            Cursor cursor = (Cursor) adapter.getItem(position);
            // Header rows carry no cursor
            if (cursor == null) {
                // Returning false leaves the long press unconsumed for the header.
                return false;
            }
            // The int column is turned into a string id for the dialog listener.
            String groupId = cursor.getInt(cursor.getColumnIndex("group_id")) + "";
            
            
            // Two options in this order: index 0 is view details and index 1 is quit;
            // GroupActionDialogListener receives the group id and the dialog itself.
            MySelectedDialog dialog = new MySelectedDialog(this, 1);
            List<DialogItemContent> contenList = new ArrayList<DialogItemContent>();
            DialogItemContent item = new DialogItemContent();
            item.item_content = "查看详情";
            DialogItemContent item2 = new DialogItemContent();
            item2.item_content = "退出";
            contenList.add(item);
            contenList.add(item2);
            dialog.setListContent(contenList);
            dialog.setTitleVisiable(true);
            dialog.setTitle(R.string.operate);

            dialog.setClickListener(new GroupActionDialogListener(this, groupId, dialog));
            dialog.showDialog();
        return true;
    }
    
    
    @Override
    public void onBackPressed() {
        // Dismisses any waiting dialog before the activity goes away so it is not left showing.
        hideWaitingDialog();
        super.onBackPressed();
    }


    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle bundle) {
        CursorLoader loader = null;
        switch (id) {
            case 0:
                // All visible groups: data1 equal to 1 and not marked deleted, sorted with the
                // highest group_id first.
                loader = new CursorLoader(this, DbContract.GroupChatTable.contentUri, queryColumns,
                                                   "data1 == 1 and deleted != 1", null, 
                                                               "group_id DESC ");
                break;
            case 1:
                // The keyword is bound as an argument wrapped in %, so "ab" becomes "%ab%" and
                // matches any name containing ab; % or _ typed by the user act as LIKE wildcards.
                loader = new CursorLoader(this, DbContract.GroupChatTable.contentUri, queryColumns,
                                                "data1 == 1 and deleted != 1 and name like ?", 
                                                                  new String[] {"%" + searchKeyword + "%"}, 
                                                              "group_id DESC ");
                break;
        }
        // Any id other than 0 or 1 yields null.
        return loader;
    }


    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        switch (loader.getId()) {
            case 0:
                // Drops the reset cursor from the matching adapter so no row reads it afterwards.
                groupAdapter.changeCursor(null);
                break;
            case 1:
                searchAdapter.changeCursor(null);
                break;
            default: break;
        }
    };
    
    
    /**
     * Projection shared by both loaders; bindView and onItemClick look columns up by name, so
     * every column they read must be listed here.
     */
    final String[] queryColumns = new String[] { "_id", "name", "group_id", 
        "avatar_url", "thread", 
        "display_name", "member_count"};
  
    /**
     * Built during construction with the activity, so these listeners exist before bindListener
     * attaches them.
     */
    private View.OnTouchListener touchListener = new ClearFocusOnTouchListener(this);

    private AbsListView.OnScrollListener scrollListener = new GroupListScrollListener(this);

    private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new GroupLayoutHeightListener(this);
    

    @Override
    protected void onDestroy() {
        // Loaders are destroyed and cursors released first; any Throwable is swallowed so
        // super.onDestroy still runs.
        try{
            getSupportLoaderManager().destroyLoader(0);
            getSupportLoaderManager().destroyLoader(1);
            if (groupAdapter != null) {
                groupAdapter.changeCursor(null);
                groupAdapter = null;
            }
            if (searchAdapter != null) {
                searchAdapter.changeCursor(null);
                searchAdapter = null;
            }
        } catch (Throwable e) {
        }
        super.onDestroy();
    }

    
    /**
     * Row adapter used for both the full list and search results. It inflates group_item, starts
     * with no cursor and does not auto-requery, so data arrives only through changeCursor from the
     * loader callbacks.
     */
    final class GroupCursorAdapter extends ResourceCursorAdapter {
        private String keyword;

        public final void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        public GroupCursorAdapter(Context ctx) {
            super(ctx, R.layout.group_item, null, false);
        }

        @Override
        public final void bindView(View view, Context context, Cursor cursor) {
            cursor.getPosition();
            // The holder was attached in newView, so recycled rows skip view lookups.
            GroupViewHolder holder = (GroupViewHolder) view.getTag();

            String cursor_id = cursor.getString(cursor.getColumnIndex("_id"));
            String groupId = cursor.getInt(cursor.getColumnIndex("group_id")) + "";
            String avatarUrl = cursor.getString(cursor.getColumnIndex("avatar_url"));
            String name = cursor.getString(cursor.getColumnIndex("name"));
            String threadId = cursor.getString(cursor.getColumnIndex("thread"));
            String displayName = cursor.getString(cursor.getColumnIndex("display_name"));
            int memCount = cursor.getInt(cursor.getColumnIndex("member_count"));
            
            // The avatar comes from a blob column of the group-info table whose target_id equals
            // the group id, with the default head bitmap as fallback.
            com.android.bitmapfun.query.BlobColumnQuery query = new com.android.bitmapfun.query.BlobColumnQuery(DbContract.GroupInfoTable.contentUri,
                    "target_avatar_blob", "target_id='" + groupId + "'");
            
            mImageFetcher.loadImage(query, holder.headImage, BitmapUtil.getDefaultHeadBitmap());
            // Recycled rows rebind the listener's id so an avatar tap opens the group now shown in
            // that row.
            holder.clickListener.setGroupId(groupId);
            displayName = Utils.isEmptyStr(displayName) ? name : displayName;
            
            // Reads the activity's searchKeyword, not the unused keyword field. With a keyword it
            // highlights the display name; without one it shows the display name plainly.
            if(!TextUtils.isEmpty(searchKeyword)) {
                holder.nameView.setText(Utils.highlight(displayName, searchKeyword));
            } else {
                holder.nameView.setText(displayName);
            }
            /** 群聊成员数量 **/
            if(memCount > 0) {
                // For example, 12 members shows "12人"; zero or fewer clears the text so a recycled
                // row keeps no old count.
                displayName = String.format("%s人", memCount);
                holder.memberCountView.setText(displayName);
            } else {
                holder.memberCountView.setText("");
            }
            
        }

        @Override
        public final View newView(Context context, Cursor cursor, ViewGroup parent) {
            // super.newView inflates group_item; the holder is then built once per new row view.
            View item = super.newView(context, cursor, parent);
            GroupViewHolder holder = new GroupViewHolder();
            holder.avatarLayout = (FrameLayout) item.findViewById(R.id.common_avatar_layout);
            holder.headImage = (RecyclingImageView) item.findViewById(R.id.iv_group_head);
            holder.nameView = (TextView) item.findViewById(R.id.tv_group_name);
            holder.memberCountView = (TextView)item.findViewById(R.id.tv_group_member_count);
            // One listener per row view, reused as the row is recycled and retargeted in bindView.
            holder.clickListener = new GroupSettingClickListener();
            holder.avatarLayout.setOnClickListener(holder.clickListener);
            item.setTag(holder);
            return item;
        }

        
    }

    private final class GroupSettingClickListener implements View.OnClickListener {
        /**
         * Empty until bindView sets the row's group id.
         */
        private String groupId = "";

        public final void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        @Override
        public final void onClick(View v) {
            // Records the click with the NBS event tracer before starting settings.
            NBSEventTrace.onClickEvent(v);
            Intent intent = new Intent(GroupActivity.this, GroupChatSettingActivity.class);
            // Settings receives the group id under the "GROUP_ID" key.
            intent.putExtra("GROUP_ID", groupId);
            startActivity(intent);
        }
    }

    /**
     * Caches a row's child views and avatar listener so bindView needs no findViewById calls.
     */
    static final class GroupViewHolder {
        public FrameLayout avatarLayout;

        public RecyclingImageView headImage;

        public TextView nameView;

        public TextView memberCountView;
        GroupSettingClickListener clickListener;
    }

    
}
