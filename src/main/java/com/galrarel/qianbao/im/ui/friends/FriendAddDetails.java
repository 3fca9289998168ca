/*
 * Shows a waiting friend request and lets the user accept or refuse it. initData reads the user id
 * and thread id from the launch intent, takes the request text from that thread's chat list row
 * and the name and avatar from the local profile, and asks the server about the user. Taps go
 * through FriendAddDetailsClickListener to the static helpers here, which send the request
 * themselves or through actionListener. On success they replace the buttons with a state line and
 * write a value to the thread's chat list row. pendingFriends is shared by these helpers to keep
 * one refusal from being sent twice.
 */
package com.galrarel.qianbao.im.ui.friends;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.logic.chat.ChatlistManager;
import com.galrarel.qianbao.im.logic.contact.PersonInfoDao;
import com.galrarel.qianbao.im.logic.friend.FriendAddSource;
import com.galrarel.qianbao.im.model.friends.Friend;
import com.galrarel.qianbao.im.model.friends.SearchUserResult;
import com.galrarel.qianbao.im.model.vcard.PersonInfoItem;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.net.http.QBDataModel;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.utils.BitmapUtil;
import com.galrarel.qianbao.im.utils.ShowUtils;
import com.galrarel.qianbao.im.utils.Utils;

import java.util.HashMap;
import java.util.HashSet;

/**
 * A friend request: who asks (tap for their page) and their message, with "接受" and "拒绝".
 * Opened from the friend request list for requests still waiting ("threadId", "userId").
 */
public class FriendAddDetails extends BaseActivity {

    /**
     * Required: initData closes the screen when it is empty.
     */
    String userId;
    String threadId;
    /**
     * Ids with a refusal on its way to the server; addPendingFriend adds them and
     * removePendingFriend drops them.
     */
    private final HashSet<String> pendingFriends = new HashSet<String>();
    private final FriendAddDetailsActionListener actionListener = new FriendAddDetailsActionListener(this);
    private ImageView avatarView;
    private TextView nameView;
    private TextView messageView;
    private View buttonsLayout;
    private TextView stateView;
    private int friendGroup;

    /**
     * Both ids go in under the keys initData reads back; threadId picks the chat list row that
     * holds the request text.
     */
    public static void launch(Activity activity, String threadId, String userId) {
        Intent intent = new Intent(activity, FriendAddDetails.class);
        intent.putExtra("threadId", threadId);
        intent.putExtra("userId", userId);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.friend_add_details;
    }

    @Override
    protected void initActionBar() {
        super.initActionBar();
        mActionBar.setTitle("好友验证");
        mActionBar.setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's up arrow only closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void initViews(Context context, View view) {
        avatarView = (ImageView) findViewById(R.id.friend_add_avatar);
        nameView = (TextView) findViewById(R.id.friend_add_name);
        messageView = (TextView) findViewById(R.id.friend_add_message);
        buttonsLayout = findViewById(R.id.friend_add_buttons);
        stateView = (TextView) findViewById(R.id.friend_add_state);
    }

    @Override
    public void bindListener() {
        FriendAddDetailsClickListener listener = new FriendAddDetailsClickListener(this);
        findViewById(R.id.headerWraper).setOnClickListener(listener);
        findViewById(R.id.refuse).setOnClickListener(listener);
        findViewById(R.id.agree).setOnClickListener(listener);
    }

    @Override
    public void initData() {
        super.initData();
        // The fetcher has to exist before loadPersonInfo uses it further down.
        mImageFetcher = new com.android.bitmapfun.ImageFetcher(this);
        mImageFetcher.addImageCache(this);
        userId = getIntent().getStringExtra("userId");
        threadId = getIntent().getStringExtra("threadId");
        // With no user there is nothing to show or answer.
        if (TextUtils.isEmpty(userId)) {
            finish();
            return;
        }
        // A friend request is kept only as its thread's chat list row (IMPacketDispatcher.countUnread): its words are the body.
        android.database.Cursor request = getContentResolver().query(ChatlistManager.getInstance().getChatlistUri(),
                new String[] { "body" }, "thread=?", new String[] { threadId }, null);
        // A null cursor or no matching row leaves the message empty; the cursor is closed right
        // after its one read.
        messageView.setText(request != null && request.moveToFirst() ? request.getString(0) : "");
        if (request != null) {
            request.close();
        }
        // The local profile fills the header at once, and the search below asks the server about
        // the same id, with the waiting dialog shown before the request goes out.
        loadPersonInfo();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("keyword", userId);
        showWaitingDialog();
        getDataFromServer(0, ServerUrl.URL_SEARCH_FRIEND, params, SearchUserResult.class,
                new FriendAddDetailsResponseListener(this), mErrorListener);
    }

    /** Shows who asks, from the locally kept profile. */
    final void loadPersonInfo() {
        // Utils.getUserShowName gets the remark, nickname and user name in that order; with no
        // stored profile the bare id is shown.
        PersonInfoItem person = PersonInfoDao.getInstance().getPersonInfo(userId);
        if (person != null) {
            nameView.setText(Utils.getUserShowName(person.remarkName, person.nickName, person.userName));
            mImageFetcher.loadImage(person.avatarUrl, avatarView, BitmapUtil.getDefaultHeadBitmap());
        } else {
            nameView.setText(userId);
        }
    }

    final boolean addPendingFriend(Friend friend) {
        // False for a null friend or an id already pending, because HashSet.add returns false on a
        // duplicate; a second tap on 拒绝 while the first request is running sends nothing.
        return friend != null && pendingFriends.add(friend.userId);
    }

    static void removePendingFriend(FriendAddDetails details, Friend friend) {
        details.pendingFriends.remove(friend.userId);
    }

    /**
     * A Friend that carries only the requester's id, which is all the pending set and the
     * listeners are given.
     */
    private Friend requester() {
        Friend friend = new Friend();
        friend.userId = userId;
        return friend;
    }

    static void agreeFriend(FriendAddDetails details) {
        details.actionListener.onAgreeFriend(details.requester());
    }

    static void refuseFriend(FriendAddDetails details) {
        Friend friend = details.requester();
        if (!details.addPendingFriend(friend)) {
            return;
        }
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("friend_id", friend.userId);
        details.showWaitingDialog();
        // Both listeners get the same Friend object that was put in the pending set.
        details.getDataFromServer(1, ServerUrl.IM_REFUSE_FRIENDS, params, QBDataModel.class,
                new FriendRefuseSuccessListener(details, friend), new FriendRefuseErrorListener(details, friend));
    }

    /** Asks to be friends, with a greeting built from the given name and remark. */
    static void sendFriendRequest(FriendAddDetails details, String name, String phone, String remark) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("friend_ids", details.userId);
        params.put("source", FriendAddSource.CONTACT_SYNC.getCodeString());
        // A non-empty remark is sent as it is; otherwise 我是 plus the name is sent, so an empty
        // remark with the name Ann gives 我是Ann; if both are empty the message is empty.
        params.put("msg", TextUtils.isEmpty(remark) ? (TextUtils.isEmpty(name) ? "" : "我是" + name) : remark);
        details.getDataFromServer(1, ServerUrl.IM_ADD_FRIENDS, params, QBDataModel.class,
                new FriendAddOkListener(details.actionListener, details.requester()),
                new FriendAddFailListener(details.actionListener, details.requester()));
    }

    /** The friend group the new friend goes to once added. */
    static void setFriendGroup(FriendAddDetails details, int groupId) {
        details.friendGroup = groupId;
    }

    static void onFriendAgreed(FriendAddDetails details, Friend friend) {
        // The pending entry is dropped first. showState then removes the buttons so the request
        // can't be answered again, and setData1 writes 11 to the thread's chat list row.
        removePendingFriend(details, friend);
        details.showState("已添加为好友");
        ChatlistManager.getInstance().setData1(details.threadId, 11);
    }

    static void onRefuseSuccess(FriendAddDetails details) {
        // The same swap as onFriendAgreed, except that 12 is written to the row.
        details.showState("已拒绝");
        ChatlistManager.getInstance().setData1(details.threadId, 12);
    }

    private void showState(String text) {
        // Both views come from initViews; the buttons go and the state text takes their place.
        buttonsLayout.setVisibility(View.GONE);
        stateView.setVisibility(View.VISIBLE);
        stateView.setText(text);
    }

    /** Contacts and chat lists learn that this user became a friend. */
    static void broadcastFriendUpdate(String userId) {
        // A local broadcast stays inside this app; the id travels under the lowercase key userid.
        Intent intent = new Intent("update_user_info_action");
        intent.putExtra("userid", userId);
        LocalBroadcastManager.getInstance(QianbaoApplication.getAppContext()).sendBroadcast(intent);
    }

    static void notifyFriendAdded(String userId) {
        // Uses the application context, so it does not need this screen to still be open.
        ShowUtils.showToast(QianbaoApplication.getAppContext(),
                QianbaoApplication.getAppContext().getString(R.string.chat_add_friend_success));
        broadcastFriendUpdate(userId);
    }
}
