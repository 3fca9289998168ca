/*
 * Shows the signed-in user's contacts as an indexed list and lets the user search contacts, group
 * chats and publishers, open a profile or chat, or delete a friend. A CursorLoader queries friend
 * rows of type 2, and onLoadFinished hands each cursor to a FriendsLoadTask. That task builds
 * Friend objects grouped by pinyin initial off the main thread, then publishes the list and
 * section offsets to the activity fields and FriendsListAdapter. A non-empty search swaps the
 * list's adapter for SearchFriendAdapter. Scroll and layout listeners call back through the static
 * bridges to toggle the fixed search bar, its divider line and the two count footers. A long press
 * on a friend opens a delete choice, then a confirmation prompt, and only then a server request.
 */
package com.galrarel.qianbao.im.ui.friends;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.view.MenuItemCompat;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.adapter.FriendsListAdapter;
import com.galrarel.qianbao.im.adapter.SearchFriendAdapter;
import com.galrarel.qianbao.im.db.DbContract;
import com.galrarel.qianbao.im.logic.chat.ChatUtil;
import com.galrarel.qianbao.im.logic.friend.FriendDao;
import com.galrarel.qianbao.im.logic.group.GroupChatDao;
import com.galrarel.qianbao.im.logic.publisher.PublisherDao;
import com.galrarel.qianbao.im.model.dialog.DialogItemContent;
import com.galrarel.qianbao.im.model.friends.Friend;
import com.galrarel.qianbao.im.model.groupchat.GroupChatInfo;
import com.galrarel.qianbao.im.model.publisher.Publisher;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.net.http.QBDataModel;
import com.galrarel.qianbao.im.service.IMPacketDispatcher;
import com.galrarel.qianbao.im.ui.friendscircle.SnsUserActivity;
import com.galrarel.qianbao.im.ui.groups.GroupActivity;
import com.galrarel.qianbao.im.ui.login.LoginManager;
import com.galrarel.qianbao.im.ui.message.FriendRequestActivity;
import com.galrarel.qianbao.im.ui.message.GroupChatActivity;
import com.galrarel.qianbao.im.ui.message.PublisherChatActivity;
import com.galrarel.qianbao.im.ui.publisher.PublisherActivity;
import com.galrarel.qianbao.im.utils.LogX;
import com.galrarel.qianbao.im.utils.QBAsyncTask;
import com.galrarel.qianbao.im.utils.QBEvent;
import com.galrarel.qianbao.im.utils.ShowUtils;
import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.views.BladeView;
import com.galrarel.qianbao.im.views.MyEditText;
import com.galrarel.qianbao.im.views.MyPromptDialog;
import com.galrarel.qianbao.im.views.MySelectedDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FriendsActivity
        extends SoftInputAutoHideActivity
        implements
        LoaderManager.LoaderCallbacks,
        View.OnClickListener,
        AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener,
        BladeView.OnItemClickListener
{

    /**
     * Log tag used by the section-index click handler and by the load task's error log.
     */
    String tag = FriendsActivity.class.getSimpleName();
    private Context context;
    private LayoutInflater inflater;
    FriendsListAdapter friendsAdapter;
    SearchFriendAdapter searchAdapter;
    ListView listView;
    BladeView indexBar;
    View headerView;
    View footerView;
    View fixedFooterView;
    private TextView footerCountView;
    private TextView fixedFooterCountView;
    LinearLayout searchLayout;
    private LinearLayout headerSearchLayout;
    private TextView newFriendView;
    FriendDao friendManager;
    private IMPacketDispatcher friendEventService;
    /**
     * The same final instance is added to the dispatcher singleton in initViews and removed in
     * onDestroy, so removal finds exactly the listener that was registered.
     */
    private final FriendsMessageListener friendEventListener = new FriendsMessageListener(this);
    private TextView emptyView = null;
    MyEditText keywordEdit;
    MyEditText headerKeywordEdit;
    private MenuItem addFriendMenuItem;

    /**
     * An empty keyword means list mode: searchContacts refuses to run, and updateFooterVisibility
     * only shows footers while this stays empty.
     */
    String searchKeyword = "";

    /**
     * This field and the three below stay null until the first FriendsLoadTask finishes, and each
     * finished task replaces all four together.
     */
    private List<String> sectionKeys;

    private Map<String, List<Friend>> friendsBySection;

    /**
     * The starting offset of each section among the friends, kept in the same order as
     * sectionKeys.
     */
    private List<Integer> sectionPositions;

    /**
     * The same offsets as sectionPositions, keyed by section so an index-bar tap can look one up
     * directly.
     */
    private Map<String, Integer> sectionIndexMap;

    /**
     * Holds only the most recently started task so onLoaderReset can cancel it.
     */
    private FriendsLoadTask friendsLoadTask;

    public final int requestCode = 99;

    /**
     * The handler holds the activity through a weak reference, so queued messages do not keep a
     * finished activity alive.
     */
    FriendsActivity.ActivityHandler handler = new FriendsActivity.ActivityHandler(this);

    private AbsListView.OnScrollListener scrollListener = new FriendsListScrollListener(this);

    private ViewTreeObserver.OnGlobalLayoutListener searchLayoutListener = new FriendsHeaderLayoutListener(this);

    private ViewTreeObserver.OnGlobalLayoutListener listLayoutListener = new FriendsListLayoutListener(this);

    /**
     * Prefixing the first column with DISTINCT makes the query SELECT DISTINCT. STANDING_INITIAL
     * is the first character of data3 and later becomes the section key, so data3 "Wang" gives
     * "W".
     */
    final String[] projection = {
            "DISTINCT friend_id",
            "_id",
            "friend_type",
            "nick_name",
            "remark_name",
            "head_url",
            "signature",
            "sex",
            "data3",
            "SUBSTR(data3,1,1) AS STANDING_INITIAL"
    };

    // Bridges named by the listeners of this screen.
    static void showFriendList(FriendsActivity a) { a.updateSearchLayoutVisibility(); }

    static void showSearchResults(FriendsActivity a) { a.updateSearchLineVisibility(); }

    static void updateFooterCount(FriendsActivity a) { a.updateFooterVisibility(); }

    static void removeFriend(FriendsActivity a, String friendId, String name) { a.showDeleteFriendDialog(friendId, name); }

    static void confirmRemoveFriend(FriendsActivity a, String friendId) { a.deleteFriend(friendId); }

    static void search(FriendsActivity a) { a.searchContacts(); }

    /**
     * The friend id travels inside the dialog's click listener rather than the dialog, so a
     * confirmed prompt can pass it on. The message names the contact by the display name the
     * long-press handler computed.
     */
    void showDeleteFriendDialog(String friendId, String name) {
        MyPromptDialog dialog = new MyPromptDialog(mContext);
        dialog.setButtonVisiableModel(3);
        dialog.setTitle("删除好友");
        dialog.SetTitleIcon(R.drawable.conform_head_icon);
        dialog.setMsg(String.format("将联系人\"%s\"删除，同时删除与他的聊天记录", name));
        dialog.setClickListener(new FriendsPromptDialogListener(this, friendId));
        dialog.showDialog();
    }

    /**
     * With an empty keyword only a toast is shown and the list keeps its current adapter.
     * Otherwise the three DAO searches run on the calling thread. The results are appended in the
     * order friends, group chats, publishers, after a clear so that repeated searches do not pile
     * up.
     */
    void searchContacts() {
        if (TextUtils.isEmpty(searchKeyword)) {
            ShowUtils.showToast(mContext, R.string.please_enter_the_input);
        }
        else {
            hideFooters();
            indexBar.setVisibility(View.GONE);
            headerView.findViewById(R.id.friend_list_header).setVisibility(View.GONE);
            // Because the list has a header and a footer, ListView wraps this adapter in a
            // HeaderViewListAdapter, which is why other methods unwrap it before comparing.
            listView.setAdapter(searchAdapter);
            ArrayList<Friend> friends = friendManager.searchFriends(searchKeyword);
            List<GroupChatInfo> groupChats = GroupChatDao.getInstance().searchGroupChats(searchKeyword);
            ArrayList<Publisher> publishers = PublisherDao.getInstance().searchPublishers(searchKeyword);
            searchAdapter.clear();
            searchAdapter.addAll(friends);
            searchAdapter.addAll(groupChats);
            searchAdapter.addAll(publishers);
        }
    }

    /**
     * The waiting dialog is shown before the request is sent. The response listener gets the
     * friend id so it can act on that friend once the server answers. Failures go to the shared
     * mErrorListener.
     */
    void deleteFriend(String friendId) {
        String url = ServerUrl.URL_FRIEND_DELETE;
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("friend_id", friendId);
        showWaitingDialog();
        getDataFromServer(1, url, params, QBDataModel.class, new DeleteFriendResponseListener(this, friendId), mErrorListener);
    }

    /**
     * The bottom is at least the height only when the header's top has not scrolled above the
     * list. For example, with a header 120 tall scrolled up by 30, the bottom is 90, which is less
     * than 120, so the fixed bar is hidden.
     */
    void updateSearchLayoutVisibility() {
        if (headerView != null) {
            // the fixed search bar is shown only while the list header is fully visible
            if (headerView.getBottom() >= headerView.getHeight() && listView.getFirstVisiblePosition() <= 0) {
                searchLayout.setVisibility(View.VISIBLE);
            }
            else {
                searchLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Uses the same test as updateSearchLayoutVisibility, inverted for the divider: the line is
     * hidden while the header is fully visible and shown once the list has scrolled.
     */
    void updateSearchLineVisibility() {
        if (headerView != null) {
            if (headerView.getBottom() >= headerView.getHeight() && listView.getFirstVisiblePosition() <= 0) {
                searchLayout.findViewById(R.id.horizontal_line).setVisibility(View.GONE);
            }
            else {
                searchLayout.findViewById(R.id.horizontal_line).setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * This decides which copy of the contact count is visible, and it never shows both at once.
     */
    void updateFooterVisibility() {
        if (!TextUtils.isEmpty(searchKeyword)) {
            hideFooters();
        }
        else if (friendsAdapter != null) {
            // last item is the list footer: adapter items plus header and footer
            if (friendsAdapter.getCount() + 2 - 1 == listView.getLastVisiblePosition()) {
                // For example, with 10 friends the header is row 0, the friends are rows 1 to 10
                // and the footer is row 11, matching 10 + 2 - 1. If the list is 800 tall and the
                // footer's top is at 500 with height 60, the 300 left over exceeds 60, so the
                // pinned footer is shown instead.
                if (listView.getHeight() - footerView.getTop() > footerView.getHeight()) {
                    LogX.getInstance().d("FriendsActivity", "show outside footer1");
                    fixedFooterView.setVisibility(View.VISIBLE);
                    // INVISIBLE rather than GONE keeps the inline footer's space in the list.
                    footerView.setVisibility(View.INVISIBLE);
                }
                else {
                    LogX.getInstance().d("FriendsActivity", "show inside footer2");
                    fixedFooterView.setVisibility(View.INVISIBLE);
                    footerView.setVisibility(View.VISIBLE);
                }
            }
            else {
                LogX.getInstance().d("FriendsActivity", "show inside footer3");
                fixedFooterView.setVisibility(View.INVISIBLE);
                footerView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onLoadFinished(Loader loader, Object result) {
        Cursor data = (Cursor) result;
        switch (loader.getId()) {

            case 0:
                this.friendsLoadTask = new FriendsActivity.FriendsLoadTask();
                this.friendsLoadTask.execute(new Cursor[] { data });
                break;
            default:
                break;
        }
    }

    @Override
    protected void initActionBar() {
        super.initActionBar();
        mActionBar.setTitle("通讯录");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Id 1 is the value onOptionsItemSelected matches to open SearchFriendActivity.
        addFriendMenuItem = menu.add(0, 1, 1, null);
        addFriendMenuItem.setTitle("添加好友");
        MenuItemCompat.setShowAsAction(addFriendMenuItem, MenuItemCompat.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean success = true;
        switch (item.getItemId()) {
            case 1:
                Intent intent = new Intent(mContext, SearchFriendActivity.class);
                startActivity(intent);
                break;
            case android.R.id.home:
                finish();
                break;
            default:
                success = super.onOptionsItemSelected(item);
                break;
        }

        return success;
    }

    @Override
    public void initViews(Context context, View view) {
        // The header and footer added here make list positions include one header row and one
        // footer row. updateFooterVisibility, onItemClick(String) and the adapter unwrapping all
        // rely on that.
        this.context = context;
        this.inflater = LayoutInflater.from(context);

        this.friendManager = FriendDao.getInstance();

        this.friendEventService = IMPacketDispatcher.getInstance();
        // This registration is undone in onDestroy.
        this.friendEventService.addMessageListener(friendEventListener);

        emptyView = (TextView) findViewById(R.id.emptyView);

        searchLayout = (LinearLayout) findViewById(R.id.search);
        keywordEdit = (MyEditText) findViewById(R.id.keyword);
        // There are two keyword fields, a fixed bar and a copy inside the list header.
        // bindListener gives both the same watcher and editor-action listener.
        keywordEdit.setText("");

        listView = (ListView) findViewById(R.id.ptr_friends);
        listView.setEmptyView(emptyView);
        listView.setOnItemLongClickListener(this);

        headerView = inflater.inflate(R.layout.friends_head_view, null);
        newFriendView = (TextView) headerView.findViewById(R.id.tv_new_friend);

        @SuppressWarnings("ConstantConditions")
        View addFriendsView = headerView.findViewById(R.id.addFriends);
        @SuppressWarnings("ConstantConditions")
        View groupsView = headerView.findViewById(R.id.groups);
        @SuppressWarnings("ConstantConditions")
        View publishersView = headerView.findViewById(R.id.publishers);
        // The pinned footer belongs to the activity layout, while footerView below is added as a
        // list row. Both are given the same count text.
        fixedFooterView = findViewById(R.id.footer_view);
        fixedFooterCountView = (TextView) fixedFooterView.findViewById(R.id.totalCount);
        footerView = inflater.inflate(R.layout.friends_footer_view, null);
        footerCountView = (TextView) footerView.findViewById(R.id.totalCount);

        addFriendsView.setOnClickListener(this);
        groupsView.setOnClickListener(this);
        publishersView.setOnClickListener(this);

        headerSearchLayout = (LinearLayout) headerView.findViewById(R.id.header_search_layout);
        headerKeywordEdit = (MyEditText) headerSearchLayout.findViewById(R.id.keyword);
        headerKeywordEdit.setText("");

        // The header is added with null data, so clicking it reaches onItemClick with a null item
        // that matches none of the type checks and does nothing.
        listView.addHeaderView(headerView, null, true);
        listView.addFooterView(footerView);
        listView.setOnItemClickListener(this);

        indexBar = (BladeView) findViewById(R.id.lsb_city);
        indexBar.setOnItemClickListener(this);
        // The index bar stays hidden until a load task reports at least one friend.
        indexBar.setVisibility(View.GONE);

        QBEvent.sendEnterContactEvent();
    }

    /**
     * Uses the friend adapter's item count, so zero friends hides the bar. It is skipped while
     * search results are shown.
     */
    final void updateIndexVisibility() {
        if (this.friendsAdapter.getCount() <= 0) {
            indexBar.setVisibility(View.GONE);
        }
        else {
            indexBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initData() {
        super.initData();

        // mImageFetcher is inherited, and the adapters created next are given this activity.
        this.mImageFetcher = new com.android.bitmapfun.ImageFetcher(this);
        this.mImageFetcher.addImageCache(this);

        this.friendsAdapter = new FriendsListAdapter(this);

        this.searchAdapter = new SearchFriendAdapter(this);

        listView.setAdapter(this.friendsAdapter);

        // Id 0 ties together onCreateLoader, onLoadFinished, onLoaderReset and destroyLoader in
        // onDestroy.
        getSupportLoaderManager().initLoader(0, null, this);
    }

    @Override
    public void bindListener() {
        listView.setOnScrollListener(scrollListener);
        // Global-layout callbacks run after layout passes, when view positions such as getBottom
        // and getTop hold current values for the visibility checks.
        listView.getViewTreeObserver().addOnGlobalLayoutListener(listLayoutListener);

        searchLayout.getViewTreeObserver().addOnGlobalLayoutListener(searchLayoutListener);

        TextView.OnEditorActionListener editorListener = new FriendsSearchEditorListener(this);
        keywordEdit.setOnEditorActionListener(editorListener);
        headerKeywordEdit.setOnEditorActionListener(editorListener);

        View.OnTouchListener touchListener = new FriendsListTouchListener(this);
        TextWatcher textWatcher = new FriendsSearchTextWatcher(this);

        keywordEdit.addTextChangedListener(textWatcher);
        headerKeywordEdit.addTextChangedListener(textWatcher);

        // Only the header's field gets the touch listener. The fixed bar's field does not.
        headerKeywordEdit.setOnTouchListener(touchListener);
    }

    final void hideFooters() {
        fixedFooterView.setVisibility(View.INVISIBLE);
        footerView.setVisibility(View.INVISIBLE);
    }

    /**
     * Reports only the inline list footer, not the pinned one.
     */
    public final boolean isFooterVisible() {
        return footerView.getVisibility() == View.VISIBLE;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the listener stops the dispatcher singleton from referring to a destroyed
        // activity. Any error from destroyLoader is swallowed so that teardown continues.
        IMPacketDispatcher.getInstance().removeMessageListener(friendEventListener);
        try {
            getSupportLoaderManager().destroyLoader(0);
        }
        catch (Throwable e) {
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.friends_fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item type decides the target. A Cursor or a Friend opens the user page, a
        // GroupChatInfo opens the group chat and a Publisher opens the publisher chat. Any
        // exception while launching shows the same toast.
        Object item = parent.getAdapter().getItem(position);
        @SuppressWarnings("UnusedAssignment")
        Cursor cursor = null;
        if (item instanceof Cursor) {
            cursor = (Cursor) parent.getAdapter().getItem(position);
            if (cursor != null && cursor.getCount() > 0) {
                // friend_id must be present in the cursor, which the loader projection guarantees.
                String friendId = cursor.getString(cursor.getColumnIndex("friend_id"));
                try {
                    SnsUserActivity.launchForResult(this, friendId);
                }
                catch (Exception e) {
                    ShowUtils.showToast(this.context, R.string.friend_user_error);
                    e.printStackTrace();
                }
            }
        }
        else if (item instanceof Friend) {
            Friend friend = (Friend) item;
            try {
                SnsUserActivity.launchForResult(this, friend.userId);
            }
            catch (Exception e) {
                ShowUtils.showToast(this.context, R.string.friend_user_error);
                e.printStackTrace();
            }
        }
        else if (item instanceof GroupChatInfo) {
            GroupChatInfo chatInfo = ((GroupChatInfo) item);
            try {
                // Appending "" turns the numeric group id into the string the launcher takes.
                GroupChatActivity.launch(this,
                        chatInfo.groupChatId + "",
                        chatInfo.groupChatThread,
                        chatInfo.groupChatName);
            }
            catch (Exception e) {
                ShowUtils.showToast(this.context, R.string.friend_user_error);
                e.printStackTrace();
            }
        }
        else if (item instanceof Publisher) {
            Publisher publisher = (Publisher) item;
            try {
                PublisherChatActivity.startPublisherChat(this,
                        publisher.getUserId() + "",
                        null,
                        publisher.getAvatarPic(),
                        publisher.getNickName());
            }
            catch (Exception e) {
                ShowUtils.showToast(this.context, R.string.friend_user_error);
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onItemClick(String section) {
        LogX.getInstance().d(this.tag, "s=" + section);
        this.searchLayout.findViewById(R.id.horizontal_line).setVisibility(View.GONE);
        if (this.sectionIndexMap.containsKey(section)) {
            this.listView.setSelection(sectionIndexMap.get(section) + this.listView.getHeaderViewsCount());
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Search results return false, so the long press is not consumed and no delete dialog
        // appears.
        Adapter adapter = parent.getAdapter();
        // the list wraps its adapter because of the header and footer views
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        if (adapter instanceof SearchFriendAdapter)
            return false;
        // The item is read through the parent's adapter, whose positions already include the
        // header row.
        Friend friend = (Friend) parent.getAdapter().getItem(position);
        String friendId = "";
        String sex = "";
        String nickName = "";
        String remarkName = "";
        if (friend != null) {
            friendId = friend.userId;
            nickName = friend.nickName;
            remarkName = friend.remarkName;
            sex = friend.sex;
        }
        // Without a friend id nothing can be deleted, so the press is left unconsumed.
        if (TextUtils.isEmpty(friendId)) {
            return false;
        }

        MySelectedDialog dialog = new MySelectedDialog(this, 1);
        List<DialogItemContent> list = new ArrayList<DialogItemContent>();
        DialogItemContent content = new DialogItemContent();

        content.item_content = getResources().getString(R.string.chat_delete);
        list.add(content);
        dialog.setListContent(list);
        dialog.setTitleVisiable(true);
        // The display name comes from the remark and nick names and is used both as the dialog
        // title and in the later confirmation text.
        final String name = Utils.getUserShowName(new String[] { remarkName, nickName });
        dialog.setTitle(name);
        // The listener gets the id, name, sex and dialog, so choosing the single delete entry can
        // continue to the prompt.
        dialog.setClickListener(new FriendsSelectDialogListener(this, friendId, name, sex, dialog));
        dialog.showDialog();
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the two listed request codes have any effect, and each acts only on RESULT_OK.
        switch (requestCode) {
            case 8192:
                if (resultCode == RESULT_OK) {
                    LoginManager.getInstance().startSyncService();
                }
                break;
            case 16384:
                if (resultCode == RESULT_OK) {
                    finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // The click is traced before dispatch. Each header entry then launches its own screen.
        NBSEventTrace.onClickEvent(view);
        switch (view.getId()) {

            case R.id.addFriends:
                FriendRequestActivity.launch(this);
                break;

            case R.id.groups:
                GroupActivity.launch(this);
                break;

            case R.id.publishers:
                PublisherActivity.launch(this);
                break;

            default:
                break;
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int loaderId, Bundle arg1) {
        CursorLoader loader = null;
        switch (loaderId) {

            case 0:
                loader = new CursorLoader(this,
                        DbContract.FriendTable.CONTENT_URI, this.projection,
                        "friend_type=?  GROUP BY friend_id",
                        new String[] { "2" },
                        "CASE WHEN data3 =='' OR data3 LIKE ' %' THEN 1 ELSE 0 END ASC,"
                                + "CASE WHEN SUBSTR(data3,1,1) BETWEEN '0' AND '9' THEN 5 ELSE 4 END ASC,"
                                + "CASE WHEN SUBSTR(data3,1,1) BETWEEN 'A' AND 'Z' THEN 6 ELSE 7 END ASC,"
                                + "data3 ASC");
                // Reloads caused by content changes are delivered at most once every 500 ms.
                loader.setUpdateThrottle(500L);
                break;
            default:
                break;
        }
        return loader;
    }

    @Override
    public void onLoaderReset(Loader loader) {
        switch (loader.getId()) {

            case 0:
                if (this.friendsLoadTask != null) {
                    this.friendsLoadTask.cancel(true);
                }

                updateIndexVisibility();
                break;
            default:
                break;
        }
    }

    /**
     * As an inner class, the task writes straight into the activity fields and adapters when it
     * posts its result.
     */
    final class FriendsLoadTask extends QBAsyncTask {

        // Each task builds its own section structures and publishes them in onPostExecute.
        private List<String> sectionKeys;

        private Map<String, List<Friend>> friendsBySection;

        private List<Integer> sectionPositions;

        private Map<String, Integer> sectionIndexMap;

        protected final Object doInBackground(Object[] objects) {
            // Receives the one-cursor array that onLoadFinished passes to execute.
            return buildFriendList((Cursor[]) objects);
        }

        protected final void onPostExecute(Object objects) {
            // Section data is handed to the adapter before its items are replaced. For example, 12
            // friends produce "12位联系人" in both footers. The index bar is refreshed only outside
            // search mode, so a reload during a search does not bring back the bar that
            // searchContacts hid.
            @SuppressWarnings("unchecked")
            List<Friend> friends = (List<Friend>) objects;
            FriendsActivity.this.sectionKeys = sectionKeys;
            FriendsActivity.this.friendsBySection = friendsBySection;
            FriendsActivity.this.sectionPositions = sectionPositions;
            FriendsActivity.this.sectionIndexMap = sectionIndexMap;
            friendsAdapter.setSections(sectionKeys, sectionPositions);
            friendsAdapter.clear();
            friendsAdapter.addAll(friends);
            String listCount = String.format("%s位联系人", friends.size());
            footerCountView.setText(listCount);
            fixedFooterCountView.setText(listCount);
            Adapter shown = listView.getAdapter();
            if (shown instanceof HeaderViewListAdapter) {
                shown = ((HeaderViewListAdapter) shown).getWrappedAdapter();
            }
            if (shown != searchAdapter) {
                updateIndexVisibility();
            }
        }

        protected final void onPreExecute() {
            super.onPreExecute();
            // Fresh collections for each task mean a later task never mutates lists that an
            // earlier one already published.
            sectionKeys = new ArrayList<String>();
            friendsBySection = new HashMap<String, List<Friend>>();
            sectionPositions = new ArrayList<Integer>();
            sectionIndexMap = new HashMap<String, Integer>();
        }

        /**
         * Only the first cursor is read. A null array or null cursor yields null, and the loop
         * stops if the cursor gets closed. A thrown error is logged and the friends collected so
         * far are returned, possibly without section offsets.
         */
        private List<Friend> buildFriendList(Cursor... cursors) {
            @SuppressWarnings("UnusedAssignment") Cursor cursor = null;
            List<Friend> friends = null;
            int length = (cursors == null) ? 0 : cursors.length;
            int position = 0;
            if (length > 0) {
                cursor = cursors[0];
                if (cursor != null) {
                    friends = new ArrayList<Friend>();

                    try {

                        while (cursor != null && !cursor.isClosed() && cursor.moveToNext()) {
                            String key = cursor.getString(cursor.getColumnIndex("STANDING_INITIAL"));

                            Friend friend = new Friend();
                            friend.userId = cursor.getString(cursor.getColumnIndex("friend_id"));
                            friend.nickName = cursor.getString(cursor.getColumnIndex("nick_name"));
                            friend.remarkName = cursor.getString(cursor.getColumnIndex("remark_name"));
                            friend.avatarUrl = cursor.getString(cursor.getColumnIndex("head_url"));
                            friend.avatarUrl = ChatUtil.toThumbUrl(friend.avatarUrl);
                            friend.sex = cursor.getString(cursor.getColumnIndex("sex"));
                            friend.selfIntroduction = cursor.getString(cursor.getColumnIndex("signature"));
                            friend.pinYinName = cursor.getString(cursor.getColumnIndex("data3"));

                            // Only a Latin letter as the first pinyin character opens its own
                            // section; empty, digit, symbol or space initials all go to the single
                            // "#" section.
                            if (!TextUtils.isEmpty(key) && key.matches("^[a-zA-Z].*$")) {
                                //noinspection SimplifiableIfStatement
                                if (sectionKeys.contains(key)) {
                                    friendsBySection.get(key).add(friend);
                                }
                                else {
                                    sectionKeys.add(key);
                                    List<Friend> values = new ArrayList<Friend>();
                                    values.add(friend);
                                    friendsBySection.put(key, values);
                                }
                            }
                            else
                            //noinspection ConstantConditions
                            if (sectionKeys.contains("#")) {
                                friendsBySection.get("#").add(friend);
                            }
                            else {
                                sectionKeys.add("#");
                                List<Friend> values = new ArrayList<Friend>();
                                values.add(friend);
                                friendsBySection.put("#", values);
                            }

                            friends.add(friend);
                        }

                        // Offsets are running sums of section sizes. For example, sections A with
                        // 3, B with 2 and # with 4 give offsets 0, 3 and 5. They assume each
                        // section's friends are adjacent in cursor order, which the loader's sort
                        // arranges for uppercase initials.
                        for (int i = 0; i < sectionKeys.size(); i++) {
                            // These positions count friends only, not the list header, so the
                            // header count is added before setSelection.
                            sectionIndexMap.put(sectionKeys.get(i), position);
                            sectionPositions.add(position);
                            List<Friend> times = friendsBySection.get(sectionKeys.get(i));
                            if (times != null) {
                                position += times.size();
                            }
                        }

                    }
                    catch (Throwable e) {
                        LogX.getInstance().d(tag, e.getMessage());
                    }
                }
            }
            return friends;
        }
    }

    final class ActivityHandler extends Handler {
        private final WeakReference<FriendsActivity> activityRef;

        ActivityHandler(FriendsActivity activity) {
            this.activityRef = new WeakReference<FriendsActivity>(activity);
        }

        /**
         * Both listed message codes are consumed without action, other codes go to Handler's
         * default, and messages arriving after the activity is collected are only logged.
         */
        public final void handleMessage(Message message) {
            FriendsActivity activity = (FriendsActivity) this.activityRef.get();
            if (activity == null) {
                LogX.getInstance().d("FriendsActivity", "FriendsActivity is null, just return.");
            }
            else {
                LogX.getInstance().d("FriendsActivity", message.toString());
                switch (message.what) {

                    case 149120:
                    case 298240:
                        break;
                    default:
                        super.handleMessage(message);
                        break;
                }
            }

        }
    }

}
