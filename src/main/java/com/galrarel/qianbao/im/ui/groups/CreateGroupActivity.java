/*
 * Lets the user pick friends from the local friend list to start a one-to-one chat, create a
 * group, add members or return a chat choice, depending on the "mode" extra. initData reads the
 * extras, builds both adapters and starts LoadFriendsTask on a one-thread executor. That task
 * groups friends by the first pinyin character and fills sectionKeys, sectionPositions and
 * sectionIndexMap before FriendSectionAdapter receives the list. Tapping a row toggles
 * Friend.isSelected and keeps selectedFriends, the avatar strip and the confirm menu item in step,
 * while typing in the search box swaps the list over to SearchResultAdapter. The confirm item then
 * opens a chat, returns a result or posts the comma-joined ids to the group-creation endpoint.
 */
package com.galrarel.qianbao.im.ui.groups;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.MenuItemCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;
import android.widget.Toast;

import com.android.bitmapfun.ImageFetcher;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.facebook.drawee.view.SimpleDraweeView;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.logic.chat.ChatlistManager;
import com.galrarel.qianbao.im.logic.chat.ChatUtil;
import com.galrarel.qianbao.im.logic.chat.object.ChatMsgFactory;
import com.galrarel.qianbao.im.logic.chat.object.ChatTextMsg;
import com.galrarel.qianbao.im.logic.friend.FriendDao;
import com.galrarel.qianbao.im.logic.group.GroupChatDao;
import com.galrarel.qianbao.im.model.friends.Friend;
import com.galrarel.qianbao.im.model.groupchat.GroupChatInfo;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.net.QBJsonObjectRequest;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.service.GroupSyncManager;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.message.SingleChatActivity;
import com.galrarel.qianbao.im.utils.QBAsyncTask;
import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.views.BladeView;
import com.galrarel.qianbao.im.views.FrescoImageControllerFactory;

import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * mActionBar, mContext, mImageFetcher, the waiting dialog helpers and executeRequest are not
 * declared here; they are inherited from BaseActivity.
 */
public class CreateGroupActivity extends BaseActivity {

    LayoutInflater inflater;
    BladeView bladeView;
    EditText searchEditText;
    LinearLayout searchLayout;
    LinearLayout searchParentLayout;
    ListView friendList;
    private TextView emptyView = null;
    HorizontalScrollView selectedFriendScroll;
    LinearLayout selectedAvatarLayout;
    private LinearLayout headerView;/** 好友列表的顶部布局*/
    TextView tvTopSpace;
    private TextView selectGroupText;
    /**
     * Static, so every instance shares it; it is only used to post scrollBackRunnable and
     * refreshRunnable.
     */
    static Handler handler = new Handler();

    private Bitmap defaultBitmap = null;
    private FriendDao friendManager = null;

    /**
     * Stays null until LoadFriendsTask has run, so the search watcher checks for null before
     * filtering.
     */
    ArrayList<Friend> allFriends;/** 加载出来的全部 好友*/
    private ExecutorService executorService;/** 加载好友列表的 线程池*/
    FriendSectionAdapter friendAdapter;/** 按字母分组的好友列表*/
    SearchResultAdapter searchAdapter;/** 搜索结果 列表*/
    /**
     * The adapter friendList currently shows. It is compared by identity with friendAdapter and
     * searchAdapter, so it must only be set through setListAdapter.
     */
    BaseAdapter listAdapter;
    /**
     * Pixel width read from resources in initData. It is both the collapsed width of the search
     * box and the space the avatar strip must leave free for it.
     */
    int minSearchWidth = 0;

    GroupChatDao groupManager;
    /**
     * Kept in tap order. addSelectedAvatar appends here and to the avatar strip together, so the
     * last child of the strip is the last entry of this list.
     */
    ArrayList<Friend> selectedFriends;
    /**
     * Used as a set: each key maps to itself. Ids in it show as checked and disabled in both
     * adapters and cannot be toggled.
     */
    Map<String,String> existingUserIds;/** 已经存在的用户*/
    /**
     * Stays null when the intent has no extras; then the title falls back to "发起聊天" and the
     * confirm item matches no branch.
     */
    String mode;

    /** 在新建的群里发送一条邀请好友进群的消息 */
    private static void sendInviteMessage(GroupChatInfo info, ArrayList<Friend> friends) {
        // A random UUID with its hyphens removed, giving a 32-character hex id for the local
        // message.
        String msgId = UUID.randomUUID().toString().replaceAll("-", "");
        String userId = HomeUserInfo.getInstance().getUserId();
        long currentTimeMillis = System.currentTimeMillis();
        // friends must hold at least one entry, because get(0) is read in both branches. For three
        // friends with the first shown as A, the text becomes "<my name> 邀请 A 等3个好友进群"; for one
        // friend it is "<my name> 邀请 A 进群".
        String content = HomeUserInfo.getInstance().getShowName() + (friends.size() > 1
                ? " 邀请 " + friends.get(0).getDisplayName() + " 等" + friends.size() + "个好友进群"
                : " 邀请 " + friends.get(0).getDisplayName() + " 进群");
        // The message is addressed to the group's chat thread and carries the fixed type and
        // subtype values passed here.
        ChatTextMsg msg = ChatMsgFactory.createTextMsgWithSubType(userId, info.groupChatThread, 2, msgId,
                currentTimeMillis, 301, content);
        // The message is stored locally first; the group's details are then synced by its id
        // converted to a string.
        ChatlistManager.getInstance().insertMsg(msg);
        GroupSyncManager.getInstance().syncGroupInfo("" + info.groupChatId);
    }

    @Override
    protected void initActionBar() {
        super.initActionBar();
        // The up arrow reaches onOptionsItemSelected as android.R.id.home, which finishes the
        // activity.
        mActionBar.setDisplayHomeAsUpEnabled(true);
        mActionBar.setDisplayOptions(16, 16);
    }

    @Override
    public void initViews(Context context, View mainView) {
        inflater = LayoutInflater.from(context);

        searchEditText = (EditText) findViewById(R.id.search_edittext);//Activity 顶部的 搜索框
        emptyView = (TextView)findViewById(R.id.emptyView);
        friendList = (ListView) findViewById(R.id.friend_list);
        //设置列表为空的展示界面
        friendList.setEmptyView(emptyView);

        bladeView = (BladeView) findViewById(R.id.blade_view);//Blade View

        searchParentLayout = (LinearLayout) findViewById(R.id.search_layout1);//搜索布局1
        searchLayout = (LinearLayout) findViewById(R.id.search_layout);//搜索布局2
        selectedFriendScroll = (HorizontalScrollView) findViewById(R.id.muti_select_friend_scroll);/** 已经选择好友时，备选缩略图区域*/
        selectedAvatarLayout = (LinearLayout) findViewById(R.id.muti_select_friend_avatar_layout);//已经选择好友时，备选缩略图

        //列表的顶部布局
        headerView = (LinearLayout) inflater.inflate(R.layout.create_group_header, null);
        tvTopSpace = (TextView) headerView.findViewById(R.id.tv_top_space);
        selectGroupText = (TextView) headerView.findViewById(R.id.tv_selece_group);

        searchParentLayout.setEnabled(false);
        // The header is added with null data, so getItemAtPosition returns null for it and the
        // item click listener ignores it.
        friendList.addHeaderView(headerView, null, false);
    }

    @Override
    public void bindListener() {
        searchEditText.setOnFocusChangeListener(focusListener);
        searchEditText.addTextChangedListener(searchTextWatcher);
        searchEditText.setOnKeyListener(searchKeyListener);
        friendList.setOnTouchListener(touchListener);
        friendList.setOnItemClickListener(itemClickListener);
        bladeView.setOnItemClickListener(bladeItemClickListener);
        // Fires on every layout pass of the search row; adjustSelectedScrollWidth only touches the
        // layout params when the width really changes.
        searchLayout.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        selectGroupText.setOnClickListener(new SelectGroupClickListener(this));
    }

    @Override
    @TargetApi(11)
    public void initData() {
    	mImageFetcher = new com.android.bitmapfun.ImageFetcher(this);
    	mImageFetcher.addImageCache(this);
    	
        super.initData();

        // Only mode is read from the extras; the existing member ids come from the separate
        // "userids" string extra below.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mode = extras.getString("mode");/**  1. MODE_CREATE_GROUP 创建群组的模式 2.MODE_ADD_NEW_MEMBER 添加成员的模式 3.MODE_TRANSLATE_TO_GROUP 单聊转群聊的模式 4.MODE_CHOOSE 选择聊天的模式*/
        }

        //添加新成员的 模式 和 单聊转群聊的 模式 需要隐藏 顶部的选择群按钮
        if ("MODE_TRANSLATE_TO_GROUP".equals(mode) || "MODE_ADD_NEW_MEMBER".equals(mode)) {
            selectGroupText.setVisibility(View.GONE);
        }

        //不同模式 下 不同的标题显示
        if ("MODE_CREATE_GROUP".equals(mode)) {//创建群组
            mActionBar.setTitle("发起群聊");
        } else if ("MODE_ADD_NEW_MEMBER".equals(mode)) {//添加成员
            mActionBar.setTitle("添加新成员");
        } else {
            mActionBar.setTitle("发起聊天");
        }

        // A single-thread pool, so friend loads run one after another; onDestroy shuts it down.
        executorService = Executors.newFixedThreadPool(1);
        minSearchWidth = getResources().getDimensionPixelSize(R.dimen.friend_search_edit_min_width);
        friendManager = FriendDao.getInstance();
        // try-with-resources closes the raw stream; an IOException is swallowed, leaving
        // defaultBitmap as it was when the exception was thrown.
        try (InputStream headStream = getResources().openRawResource(R.drawable.head)) {
            defaultBitmap = NBSBitmapFactoryInstrumentation.decodeStream(headStream);
        } catch (IOException e) {
        }
        selectedFriends = new ArrayList<Friend>();
        existingUserIds = new HashMap<String, String>();

        // These collections must exist before LoadFriendsTask starts, because the task fills them
        // in place and the adapter later keeps references to sectionKeys and sectionPositions.
        sectionKeys = new ArrayList<String>();
        sectionFriends = new HashMap<String, List<Friend>>();
        sectionPositions = new ArrayList<Integer>();
        sectionIndexMap = new HashMap<String, Integer>();

        friendAdapter = new FriendSectionAdapter(mContext);
        searchAdapter = new SearchResultAdapter();
        //第一次初始化的 时候 默认显示的 是按照字母分组显示 好友列表
        setListAdapter(friendAdapter);
        // set once the adapter is there: setting it calls onScroll, which asks the adapter for a section
        friendList.setOnScrollListener(scrollListener);
        groupManager = GroupChatDao.getInstance();
        String userids = getIntent().getStringExtra("userids");//已经存在的 用户
        if (userids != null) {
            // The extra is a comma-separated id list. For example "a,b,a" gives the keys a and b,
            // because a duplicate id only overwrites its own entry.
            String[] ids = userids.split(",");
            for (int i=0; i<ids.length; i++) {
                existingUserIds.put(ids[i], ids[i]);
            }
        }
        //开启 异步 执行任务
        new LoadFriendsTask().executeOnExecutor(executorService, new Void[0]);
    }

    @Override
    public int getLayoutId() {
        return R.layout.create_group;
    }

    /** 确定按钮，显示已选择的好友数量 */
    private MenuItem confirmMenuItem;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);

        // Item id 1 is what onPrepareOptionsMenu looks up and what onOptionsItemSelected handles
        // as case 1.
        confirmMenuItem = menu.add(0, 1, 1, null);
        confirmMenuItem.setTitle("确定");
        MenuItemCompat.setShowAsAction(confirmMenuItem, MenuItem.SHOW_AS_ACTION_ALWAYS);

        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The item is looked up again on each prepare so that updateConfirmButton refreshes the
        // title and the enabled state before the menu is shown.
        confirmMenuItem = menu.findItem(1);
        updateConfirmButton();
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;
        switch(item.getItemId()) {
            case 1: {
                //创建 群聊
                if ("MODE_CREATE_GROUP".equals(mode)) {//创建群组的话
                    // updateConfirmButton already disables the item for an empty selection.
                    if (selectedFriends.size() == 0) {//点击确定之前 没有选择任何用户 会提示至少选择一个好友
                        Toast.makeText(mContext, "请选择好友", Toast.LENGTH_SHORT).show();
                    } else if (selectedFriends.size() < 2) {
                        //如果 只是选择了 一个用户的话 则不再创建群组。进入一对一对话窗口等待用户发送信息就行了
                        String friendId = selectedFriends.get(0).userId;
                        SingleChatActivity.startSingleChat(this, friendId, ChatUtil.buildChatKey(friendId, 4, 0), null, null);
                        finish();
                    } else {//群聊的话
                        String userids = buildSelectedUserIds();
                        createGroup(userids);
                    }
                } else if ("MODE_TRANSLATE_TO_GROUP".equals(mode)) {//单聊转群聊
                    // Existing members count toward the minimum of two. One existing id plus one
                    // new pick gives 2 and passes, and buildSelectedUserIds adds the existing ids
                    // to the request in this mode.
                    if (existingUserIds.size() + selectedFriends.size() < 2) {
                        Toast.makeText(mContext, "请选择2个以上好友", Toast.LENGTH_SHORT).show();
                    } else {
                        String userids = buildSelectedUserIds();
                        createGroup(userids);
                    }
                } else if ("MODE_CHOOSE".equals(mode)) {
                    // With fewer than two picks the caller gets the one-to-one chat key in the
                    // "thread" extra instead of a new group.
                    if (selectedFriends.size() < 2) {
                        Intent intent = new Intent();
                        intent.putExtra("thread", ChatUtil.buildChatKey(selectedFriends.get(0).userId, 4, 0));
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        String userids = buildSelectedUserIds();
                        createGroup(userids);
                    }
                } else if ("MODE_ADD_NEW_MEMBER".equals(mode)) {//添加成员
                    // Only the newly picked ids are returned, because buildSelectedUserIds adds
                    // the existing ids in MODE_TRANSLATE_TO_GROUP only.
                    String userids = buildSelectedUserIds();
                    Intent intent = new Intent();
                    intent.putExtra("userids", userids);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                // The confirm item counts as handled in every mode, even when no branch matched.
                handled = true;
                break;
            }

            case android.R.id.home: {
                finish();
                handled = true;
                break;
            }

            default: {
                handled = super.onOptionsItemSelected(item);
            }
        }
        return handled;
    }
    
    @Override
    protected void onDestroy() {
		//销毁线程池
        if (executorService != null) {
            // shutdown refuses new tasks but lets a load that is already running finish.
            executorService.shutdown();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful result for request 998 is passed straight back to this activity's caller,
        // but only in MODE_CHOOSE; in other modes nothing happens.
        if (requestCode == 998) {
            switch(resultCode) {
                case RESULT_OK: {
                    if ("MODE_CHOOSE".equals(mode)) {
                        setResult(RESULT_OK, data);
                        finish();
                    }
                    break;
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Dismisses a waiting dialog that createGroup may have left open before the activity
        // closes.
        hideWaitingDialog();
        super.onBackPressed();
    }

    /** 设置 List View的适配器*/
    private void setListAdapter(BaseAdapter adapter) {
        friendList.setAdapter(adapter);
        // Recording the adapter here keeps listAdapter identical to the one friendList shows,
        // which the identity checks in onScroll and the item click depend on.
        listAdapter = adapter;
    }

    /** 在已选择好友的缩略图区域添加一个头像*/
    private void addSelectedAvatar(Friend friend) {
        // After this add the list is non-empty, so the strip is made visible if it was hidden.
        selectedFriends.add(friend);
        if (selectedFriends.size() > 0 && selectedFriendScroll.getVisibility() == View.GONE) {
            selectedFriendScroll.setVisibility(View.VISIBLE);
        }
        View avatarView = inflater.inflate(R.layout.select_friend_avatar, null);
        ((SimpleDraweeView) avatarView.findViewById(R.id.friend_avatar))
                .setController(FrescoImageControllerFactory.staticInstance(friend.avatarUrl));
        // The tag links the avatar back to its Friend; removeSelectedFriend matches on this tag by
        // reference.
        avatarView.setTag(friend);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        selectedAvatarLayout.addView(avatarView, params);
        //点击头像取消选择该好友
        avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping an avatar removes the view, deselects the friend, updates the count on
                // the confirm item and posts a list refresh so the row's checkbox clears.
                Friend clickedFriend = (Friend) v.getTag();
                selectedAvatarLayout.removeView(v);
                deselectFriend(clickedFriend);
                updateConfirmButton();
                handler.post(refreshRunnable);
            }
        });
    }

    /** 取消选择好友，并移除对应的头像*/
    private void removeSelectedFriend(Friend friend) {
        deselectFriend(friend);
        int childCount = selectedAvatarLayout.getChildCount();
        int index;
        // Linear search by object identity. If no avatar carries this friend, index ends equal to
        // childCount and nothing is removed.
        for (index = 0; index < childCount; index++) {
            View child = selectedAvatarLayout.getChildAt(index);
            if (child.getTag() instanceof Friend) {
                Friend tag = (Friend) child.getTag();
                if (friend != null && friend == tag) {
                    break;
                }
            }
        }
        if (index < childCount) {
            selectedAvatarLayout.removeViewAt(index);
        }
    }

    /** 有好友时才显示 blade view*/
    private void updateBladeVisibility() {
        // The letter index is shown only when at least one friend has loaded; a null or empty list
        // hides it.
        if (allFriends != null && !allFriends.isEmpty()) {
            bladeView.setVisibility(View.VISIBLE);
        } else {
            bladeView.setVisibility(View.GONE);
        }
    }

    /**
     * 按删除键删除最后一个已选择的好友：
     * 第一次先显示头像上的遮罩，第二次才真正移除
     */
    private void deleteLastSelectedAvatar() {
        // Two presses are needed. The first shows the mask over the last avatar, the second
        // removes it. With three avatars, the first delete masks the third and the next delete
        // removes it and deselects its friend.
        int childCount = selectedAvatarLayout.getChildCount();
        if (childCount != 0) {
            View lastView = selectedAvatarLayout.getChildAt(childCount - 1);
            ImageView maskView = (ImageView) lastView.findViewById(R.id.friend_avatar_mask);
            if (maskView.getVisibility() == View.GONE) {
                maskView.setVisibility(View.VISIBLE);
            } else {
                selectedAvatarLayout.removeView(lastView);
                deselectFriend((Friend) lastView.getTag());
                // After a removal the strip is scrolled to its right end 50 ms later, and the list
                // and the confirm item are refreshed.
                handler.postDelayed(scrollBackRunnable, 50L);
                listAdapter.notifyDataSetChanged();
                updateConfirmButton();
            }
        }
    }

    /** 限制已选择好友缩略图区域的宽度，给搜索框留出最小宽度*/
    private void adjustSelectedScrollWidth() {
        // The avatar strip may grow only until the search box would drop below its minimum width,
        // and then it scrolls instead.
        // The params are set only when the width changes: setting them asks for another layout pass,
        // which would call this again without end.
        int maxWidth = searchParentLayout.getWidth() - minSearchWidth;
        // For example, with a 600 px row and a 200 px minimum, maxWidth is 400: an avatar layout
        // 450 px wide caps the strip at 400, while one 300 px wide leaves it at WRAP_CONTENT.
        int width = selectedAvatarLayout.getWidth() > maxWidth ? maxWidth : LinearLayout.LayoutParams.WRAP_CONTENT;
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) selectedFriendScroll.getLayoutParams();
        if (layoutParams.width != width) {
            layoutParams.width = width;
            selectedFriendScroll.setLayoutParams(layoutParams);
        }
    }

    /** 设置搜索框焦点处理*/
    private View.OnFocusChangeListener focusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Gaining focus hides the letter index. Losing focus with empty text restores the
            // friend list, the index and the narrow search box.
            if (v.getId() == R.id.search_edittext) {
                if (hasFocus) {//获取焦点的时候
                	selectedFriendScroll.setVisibility(selectedFriends.isEmpty() ? View.GONE : View.VISIBLE);//如果已经有了 备选缩略图的话
                    bladeView.setVisibility(View.GONE);//那么隐藏blade view
                } else {
                    if (TextUtils.isEmpty(searchEditText.getText().toString())) {
                    	selectedFriendScroll.setVisibility(selectedFriends.isEmpty() ? View.GONE : View.VISIBLE);
                        updateBladeVisibility();
                        // The existing params are changed in place, so requestLayout is needed for
                        // the new width to take effect.
                        searchEditText.getLayoutParams().width = minSearchWidth;//搜索框的 宽度要变小
                        searchLayout.invalidate();
                        searchLayout.requestLayout();
                        setListAdapter(friendAdapter);
                    }
                }
            }
        }
    };

    /** 搜索框 文字改变监听*/
    private TextWatcher searchTextWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            final String search = s.toString();
            // Clearing the text always returns to the letter-grouped list and shows the strip
            // again when friends are selected.
            if (TextUtils.isEmpty(search)) {//如果为空
                setListAdapter(friendAdapter);
                updateBladeVisibility();
                selectedFriendScroll.setVisibility(selectedFriends.isEmpty() ? View.GONE : View.VISIBLE);
            } else {//如果不为空，按显示名过滤好友
                ArrayList<Friend> result = new ArrayList<Friend>();
                if (allFriends != null) {
                    for (Friend friend : allFriends) {
                        // The name searched is the one Utils.getUserShowName returns from the
                        // remark name, the nickname and the unknown-name string. The match is a
                        // case-sensitive substring test, so "张" matches "张三".
                        String showName = Utils.getUserShowName(new String[] {friend.remarkName, friend.nickName, getString(R.string.chat_nickname_unknown)});
                        if (showName != null && showName.contains(search)) {
                            result.add(friend);
                        }
                    }
                }
                // The keyword is stored before the list changes so that getView can highlight it
                // in each result.
                searchAdapter.setKeyword(search);
                searchAdapter.setFriends(result);
                selectedFriendScroll.setVisibility(View.GONE);
                setListAdapter(searchAdapter);
                bladeView.setVisibility(View.GONE);
            }
        }
    };

    /** 搜索框为空时，按删除键可以删除最后一个已选择的好友*/
    private View.OnKeyListener searchKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Only ACTION_DOWN on an empty box counts, so one press of delete acts once and text
            // deletion is not affected.
            if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN
                    && TextUtils.isEmpty(searchEditText.getText().toString())) {
                deleteLastSelectedAvatar();
            }
            // Returning false lets the EditText handle the key as usual.
            return false;
        }
    };

    private BladeView.OnItemClickListener bladeItemClickListener = new BladeView.OnItemClickListener() {
        @Override
        public void onItemClick(String s) {
            // The key is a section letter such as "A" or "#", and its value is the section's first
            // adapter position.
            if (sectionIndexMap.containsKey(s)) {
                //列表有一个顶部布局，所以位置要加 1
                friendList.setSelection(sectionIndexMap.get(s) + 1);
                // The sticky letter label is hidden after the jump; onScroll shows it again as the
                // list moves.
                tvTopSpace.setVisibility(View.GONE);
            }
        }
    };

    /** 与菜单的确定相同的点击事件监听*/
    private View.OnClickListener confirmClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (selectedFriends.isEmpty()) {//如果没有选择好友
                Toast.makeText(mContext, "请选择好友", Toast.LENGTH_SHORT).show();
            } else if (selectedFriends.size() < 2) {//如果选择好友小于 两个
                String friendId = selectedFriends.get(0).userId;
                SingleChatActivity.startSingleChat(CreateGroupActivity.this, friendId, ChatUtil.buildChatKey(friendId, 4, 0), null, null);
                finish();
            } else {//否则生成群
                String userids = buildSelectedUserIds();
                createGroup(userids);
            }
        }
    };

    /** 该布局全局监听*/
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            // Runs on every global layout of the search row so the strip's width cap follows the
            // current widths.
            adjustSelectedScrollWidth();
        }
    };

    /** 好友列表触摸监听*/
    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Any touch on the list closes the soft keyboard. Returning false leaves scrolling and
            // item clicks working.
            if (getCurrentFocus() != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);// 隐藏输入法
            }
            return false;
        }
    };

    /** 好友列表条目点击 监听，切换好友的选中状态*/
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // getItemAtPosition already accounts for the header, so position can be passed through
            // unchanged.
            Object item = parent.getItemAtPosition(position);
            if (!(item instanceof Friend)) {
                return;
            }
            Friend friend = (Friend) item;
            //已经存在的用户不能再选择
            if (!existingUserIds.containsKey(friend.userId)) {
                // The flag on the Friend object is the selection state both adapters draw, so it
                // is flipped before the strip and the list are updated.
                boolean selected = !friend.isSelected;
                friend.isSelected = selected;
                if (selected) {
                    addSelectedAvatar(friend);
                    // The new avatar goes at the right end of the strip, so the strip scrolls
                    // there after a short delay.
                    handler.postDelayed(scrollBackRunnable, 50L);
                } else {
                    removeSelectedFriend(friend);
                }
                updateConfirmButton();
                if (listAdapter != null) {
                    listAdapter.notifyDataSetChanged();
                }
                //搜索状态下选择后清空搜索框，回到好友列表
                if (listAdapter == searchAdapter) {
                    // Clearing the text calls afterTextChanged with an empty string, which swaps
                    // back to friendAdapter and restores the index.
                    searchEditText.setText("");
                }
            }
        }
    };

    // Names used by the per-event listener classes of this screen.
    final void setFriendAdapter(BaseAdapter adapter) {
        setListAdapter(adapter);
    }

    final void setIndexMap() {
        updateBladeVisibility();
    }

    final void addHorizontalItem(Friend friend) {
        addSelectedAvatar(friend);
    }

    final void removeHorizontalItem(Friend friend) {
        removeSelectedFriend(friend);
    }

    final void removeSelectItem(Friend friend) {
        deselectFriend(friend);
    }

    final void removeSelectItemByBackSpaceKey() {
        deleteLastSelectedAvatar();
    }

    /** Drops the friends already in the group (existing ids) from the selection. */
    final void filterDominators() {
        // With no existing ids nothing is dropped.
        if (existingUserIds == null) return;
        // The loop runs backwards because deselectFriend removes from selectedFriends; going
        // forwards would skip the entry after each removal.
        for (int i = selectedFriends.size() - 1; i >= 0; i--) {
            Friend f = selectedFriends.get(i);
            if (existingUserIds.containsKey(f.userId)) deselectFriend(f);
        }
    }

    /** Sends the invitation notice for the members of a newly created group. */
    final void saveGroupMember(GroupChatInfo groupChat, ArrayList<Friend> friends) {
        sendInviteMessage(groupChat, friends);
    }

    private void deselectFriend(Friend friend) {
        // Clearing isSelected makes both adapters draw the checkbox unchecked on their next
        // refresh.
        friend.isSelected = false;
        selectedFriends.remove(friend);
        // The strip is hidden once the last selected friend is gone.
        if (selectedFriends.size() == 0 && selectedFriendScroll.getVisibility() == View.VISIBLE) {
            selectedFriendScroll.setVisibility(View.GONE);
        }
    }

    /** 好友列表的 滑动监听*/
    private AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // Any change of scroll state closes the keyboard opened from the search box.
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(searchEditText.getWindowToken(), InputMethodManager.HIDE_IMPLICIT_ONLY); // 隐藏输入法
        }

        @Override
        public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            if (listAdapter == friendAdapter) {//如果 是 好友列表 的 adapter
                // The header shifts positions by one. When the header is the first visible row, -1
                // is passed, which gives section -1 and hides the label. When firstVisibleItem is
                // 5, adapter position 4 is used.
                int section = friendAdapter.getSectionForPosition(firstVisibleItem - friendList.getHeaderViewsCount());
                if (section >= 0) {//显示当前分组的字母
                    tvTopSpace.setVisibility(View.VISIBLE);
                    tvTopSpace.setText(friendAdapter.getSections()[section].toString());
                } else {
                    tvTopSpace.setVisibility(View.GONE);
                }
            }
        }
    };

    final void updateConfirmButton() {
        // With no friends selected the item reads "确定" and is disabled; with three selected it
        // reads "确定(3)" and is enabled.
        if (selectedFriends.isEmpty()) {
            confirmMenuItem.setTitle("确定");
            confirmMenuItem.setEnabled(false);
        } else {
            String title = String.format("确定(%s)", selectedFriends.size());
            confirmMenuItem.setTitle(title);
            confirmMenuItem.setEnabled(true);
        }
    }

    private String buildSelectedUserIds() {
		String memberIds = "";
		// In this mode the existing members are listed first, in HashMap iteration order, and the
		// new picks follow.
		if ("MODE_TRANSLATE_TO_GROUP".equals(mode)) {
			for (String existingUserId : existingUserIds.keySet()) {
				memberIds += existingUserId + ",";
			}
		}
		for (Friend selectedFriend : selectedFriends) {
			memberIds += selectedFriend.userId + ",";
		}
		// Only the trailing comma is dropped. Existing {a} with picks b and c gives "a,b,c", and
		// no ids gives an empty string.
		if (memberIds.contains(",")) {
			memberIds = memberIds.substring(0, memberIds.length() - 1);
		}
		return memberIds;
	}

    /**
     * 创建群聊
     * @param userids 需要创建群聊的用户，用逗号隔开
     */
	private void createGroup(String userids) {
		// The ids travel as the "user_ids" POST parameter of this request.
		final String url = ServerUrl.IM_CREATE_GROUP;
		QBJsonObjectRequest createGroupRequest = new QBJsonObjectRequest(
				Request.Method.POST,
				url,
				null,
				// saves the group, sends the invite notice, then opens the new chat (or hands its thread back)
				new CreateGroupResponseListener(this), new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// On failure the waiting dialog is closed and a toast reports that the
						// group could not be created.
						hideWaitingDialog();
						Toast.makeText(
								CreateGroupActivity.this,
								"创建群失败",
								Toast.LENGTH_SHORT).show();
					}
				});
		createGroupRequest.addParams("user_ids", userids);
		// The waiting dialog opens before the request is queued; the error listener and
		// onBackPressed close it.
		showWaitingDialog();
		executeRequest(createGroupRequest);
	}

    /**
     * Filled by LoadFriendsTask: section letters in first-seen order, the friends of each letter,
     * each section's start position in the same order as the letters, and the same starts keyed by
     * letter for the letter index.
     */
    private List<String> sectionKeys;
    private Map<String,List<Friend>> sectionFriends;
    private List<Integer> sectionPositions;
    Map<String, Integer> sectionIndexMap;

    final class LoadFriendsTask extends QBAsyncTask {

        @Override
        protected final Object doInBackground(Object[] params) {
            /** 从数据库查询数据*/
            ArrayList<Friend> friendList = friendManager.getFriendList();
            //按拼音首字母分组，非字母开头的归到 #
            for (int i = 0; i < friendList.size(); i++) {
                Friend friend = friendList.get(i);
                // pinYinName must be non-null and non-empty for substring(0, 1) to succeed.
                String str = friend.pinYinName.substring(0, 1);
                // Only the first character is tested. Anything that is not a letter goes to "#".
                if (str.matches("^[a-zA-Z].*$")) {
                    if (sectionKeys.contains(str)) {
                        sectionFriends.get(str).add(friend);
                    } else {
                        sectionKeys.add(str);
                        List<Friend> cList = new ArrayList<Friend>();
                        cList.add(friend);
                        sectionFriends.put(str, cList);
                    }
                } else {
                    if (sectionKeys.contains("#")) {
                        sectionFriends.get("#").add(friend);
                    } else {
                        sectionKeys.add("#");
                        List<Friend> cList = new ArrayList<Friend>();
                        cList.add(friend);
                        sectionFriends.put("#", cList);
                    }
                }
            }

            //记录每个分组在列表中的起始位置
            int position = 0;
            // Start positions add up section sizes. Letters A(2), B(3) and #(1) give starts 0, 2
            // and 5. These offsets index the unchanged list from getFriendList, so they line up
            // with rows only when that list already keeps each section's friends together in the
            // order of sectionKeys.
            for (int i = 0; i < sectionKeys.size(); i++) {
                sectionIndexMap.put(sectionKeys.get(i), position);
                sectionPositions.add(position);
                List<Friend> tempList = sectionFriends.get(sectionKeys.get(i));
                if (tempList != null) {
                    position += tempList.size();
                }
            }
            // Published for the search watcher, which reads allFriends only after checking it for
            // null.
            allFriends = friendList;

            return friendList;
        }

        @Override
        protected final void onPostExecute(Object result) {
            ArrayList<Friend> friendList = (ArrayList<Friend>) result;
            // The friend list is copied into the adapter, but the two section lists are passed as
            // references, so the adapter sees these same objects.
            friendAdapter.setData(friendList, sectionKeys, sectionPositions);
            updateBladeVisibility();
        }
    }

    /**
     * Shows a flat, filtered list with the keyword highlighted and no section titles; item ids are
     * simply positions.
     */
    final class SearchResultAdapter extends BaseAdapter {
        private ArrayList<Friend> friends = new ArrayList<Friend>();
        private String keyword;

        public SearchResultAdapter() {
        }

        public final void setKeyword(String keyword) {//当前使用中的关键字
            this.keyword = keyword;
        }

        public final void setFriends(ArrayList<Friend> friends) {
            // The results are copied into this adapter's own list, so the caller's list can be
            // dropped.
            this.friends.clear();
            this.friends.addAll(friends);
        }

        @Override
        public final int getCount() {
            return friends.size();
        }

        @Override
        public final Object getItem(int position) {
            return friends.get(position);
        }

        @Override
        public final long getItemId(int position) {
            return position;
        }

        @Override
        public final View getView(int position, View contentView, ViewGroup parent) {
            FriendViewHolder holder;
            // The first inflation stores the looked-up child views in a FriendViewHolder tag;
            // recycled views reuse it instead of calling findViewById again.
            if (contentView == null) {
                contentView = inflater.inflate(R.layout.friend_item, null);
                holder = new FriendViewHolder();
                holder.avatarView = (SimpleDraweeView) contentView.findViewById(R.id.iv_friend_head);
                holder.nameText = (TextView) contentView.findViewById(R.id.tv_friends_name);
                holder.otherText = (TextView) contentView.findViewById(R.id.tv_friends_other);
                holder.pinyinTitleText = (TextView) contentView.findViewById(R.id.tv_pinyin_title);
                holder.selectCheckBox = (CheckBox) contentView.findViewById(R.id.friend_select_cb);
                holder.selectCheckBox.setVisibility(View.VISIBLE);
                contentView.setTag(holder);
            } else {
                holder = (FriendViewHolder) contentView.getTag();
            }
            // Search results have no section titles, so a reused row must always hide its title.
            holder.pinyinTitleText.setVisibility(View.GONE);

            //赋值
            Friend friend = (Friend) getItem(position);
            holder.avatarView.setController(FrescoImageControllerFactory.staticInstance(friend.avatarUrl));
            String showName = Utils.getUserShowName(new String[] {friend.remarkName, friend.nickName, getString(R.string.chat_nickname_unknown)});
            holder.nameText.setText(Utils.highlight(showName, keyword));
            holder.otherText.setVisibility(View.GONE);
            /** 已经存在的用户显示为选中状态，并且不允许用户点击*/
            boolean enabled = !existingUserIds.containsKey(friend.userId);
            holder.selectCheckBox.setChecked(friend.isSelected||!enabled);
            holder.selectCheckBox.setEnabled(enabled);
            return contentView;
        }

    }

    final class FriendSectionAdapter extends BaseAdapter implements SectionIndexer {
        private LayoutInflater inflater;
        private ArrayList<Friend> friends = new ArrayList<Friend>();
        private List<String> sectionLetters;
        private List<Integer> sectionStartPositions;

        public FriendSectionAdapter (Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public final boolean isEmpty() {
            // Always reports non-empty, even with no friends, so AdapterView never counts this
            // adapter as empty when deciding on the empty view.
            return false;
        }

        public final void setData(ArrayList<Friend> friendlist, List<String> sectionKeys, List<Integer> sectionPos) {
            friends.clear();
            friends.addAll(friendlist);
            // Stores references to the activity's section lists, so getSections and the position
            // lookups read whatever LoadFriendsTask filled in.
            this.sectionLetters = sectionKeys;
            this.sectionStartPositions = sectionPos;
            notifyDataSetChanged();
        }

        @Override
        public final int getCount() {
            return friends.size();
        }

        @Override
        public final Object getItem(int position) {
            return friends.get(position);
        }

        @Override
        public final long getItemId(int position) {
            return position;
        }

        @Override
        public final View getView(int position, View contentView, ViewGroup parent) {
            FriendViewHolder holder;
            if (contentView == null) {
                contentView = inflater.inflate(R.layout.friend_item, null);
                holder = new FriendViewHolder();
                holder.avatarView = (SimpleDraweeView) contentView.findViewById(R.id.iv_friend_head);
                holder.nameText = (TextView) contentView.findViewById(R.id.tv_friends_name);
                holder.otherText = (TextView) contentView.findViewById(R.id.tv_friends_other);
                holder.pinyinTitleText = (TextView) contentView.findViewById(R.id.tv_pinyin_title);
                holder.selectCheckBox = (CheckBox) contentView.findViewById(R.id.friend_select_cb);
                holder.selectCheckBox.setVisibility(View.VISIBLE);
                contentView.setTag(holder);
            } else {
                holder = (FriendViewHolder) contentView.getTag();
            }

            //分组的第一个条目显示 标题
            int realPosition = position;
            // A row shows its section title only when it is that section's first row. With starts
            // 0, 2 and 5, position 2 is in section 1 and starts it, so it shows "B"; position 3 is
            // also in section 1 but does not start it, so its title is hidden.
            int section = getSectionForPosition(realPosition);
            if (getPositionForSection(section) == realPosition) {
                holder.pinyinTitleText.setVisibility(View.VISIBLE);
                holder.pinyinTitleText.setText(sectionLetters.get(section));
            } else {
                holder.pinyinTitleText.setVisibility(View.GONE);
            }

            //赋值
            Friend friend = (Friend) getItem(position);
            holder.avatarView.setController(FrescoImageControllerFactory.staticInstance(friend.avatarUrl));
            String showName = Utils.getUserShowName(new String[] {friend.remarkName, friend.nickName, getString(R.string.chat_nickname_unknown)});
            holder.nameText.setText(showName);
            holder.otherText.setVisibility(View.GONE);
            /** 已经存在的用户显示为选中状态，并且不允许用户点击*/
            boolean enabled = !existingUserIds.containsKey(friend.userId);
            holder.selectCheckBox.setChecked(friend.isSelected||!enabled);
            holder.selectCheckBox.setEnabled(enabled);

            return contentView;
        }

        @Override
        public final Object[] getSections() {
            // Returns the letters in the same order as the start positions, which onScroll indexes
            // by section number.
            return sectionLetters.toArray();
        }

        /** 分组在列表中的起始位置*/
        @Override
        public final int getPositionForSection(int section) {
            // An out-of-range section gives -1, which no row position equals.
            if (section >= 0 && section < sectionLetters.size()) {
                return sectionStartPositions.get(section);
            }
            return -1;
        }

        /** 列表位置所属的分组*/
        @Override
        public final int getSectionForPosition(int position) {
            if (position >= 0 && position < getCount()) {
                // The starts are cumulative and therefore sorted, as binarySearch requires. An
                // exact hit is that section; a miss returns -(insertion point) - 1, so -index - 2
                // is the section before the insertion point. With starts 0, 2 and 5, position 3
                // has insertion point 2, giving -3 and then section 1.
                int index = Arrays.binarySearch(sectionStartPositions.toArray(), position);
                return index >= 0 ? index : -index - 2;
            }
            return -1;
        }

    }

    /**
     * Caches the child views of one friend_item row; both adapters create and reuse it the same
     * way.
     */
    final static class FriendViewHolder {
        SimpleDraweeView avatarView;
        TextView nameText;
        TextView otherText;
        TextView pinyinTitleText;
        CheckBox selectCheckBox;
    }

    /** 把已选择好友的缩略图区域滚动到最后*/
    Runnable scrollBackRunnable = new Runnable() {
        @Override
        public void run() {
            // Scrolls the strip to its right end so the newest avatar is visible.
            selectedFriendScroll.fullScroll(View.FOCUS_RIGHT);
        }
    };

    /** 刷新列表适配器*/
    Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            // Redraws whichever adapter is showing, so checkboxes follow changes made from the
            // avatar strip.
            if (listAdapter != null) {
                listAdapter.notifyDataSetChanged();
            }
        }
    };
}
