/*
 * Takes pubId, an optional FriendAddSource name and a request code from the intent. It reads the
 * account from the local store on a background thread and continues on the UI thread. Requests for
 * details, following, unfollowing and the message switch each use their own response listener, and
 * every listener is given this activity. The methods here keep publisher, notificationSwitch and
 * the views in step, and broadcast follow changes. The unfollow menu entry appears only when the
 * loaded account is followed.
 */
package com.galrarel.qianbao.im.ui.publisher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.logic.chat.ChatUtil;
import com.galrarel.qianbao.im.logic.chat.ThreadSettingsDao;
import com.galrarel.qianbao.im.logic.friend.FriendAddSource;
import com.galrarel.qianbao.im.logic.publisher.PublisherDao;
import com.galrarel.qianbao.im.model.publisher.Publisher;
import com.galrarel.qianbao.im.model.publisher.PublisherDetails;
import com.galrarel.qianbao.im.model.publisher.PublisherNotificationSwitch;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.net.http.QBDataModel;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.utils.BitmapUtil;
import com.galrarel.qianbao.im.views.MyPromptDialog;

import java.util.HashMap;

/**
 * A public account's page: avatar, name, account, introduction and fan count, the follow button
 * (or "进入公众号" once followed), the message switch, its history and its fans. Opened from the
 * account lists, chat cards, the account's chat and scanned codes, with the id in "pubId".
 */
public class PublisherDetailActivity extends BaseActivity {

    /**
     * Required: initData finishes the activity when it is null or empty.
     */
    String pubId;
    /**
     * Starts out equal to pubId.
     */
    String accountId;
    String title;
    /**
     * Key of the account's chat thread, built with the same 3 and 0 that the account list uses.
     * notifySubscribeChanged stores the switch under this key.
     */
    String chatKey;
    /**
     * -1 means the screen was not started for a result. Only other values make
     * notifySubscribeChanged set RESULT_OK.
     */
    int requestCode = -1;
    /**
     * 1 means messages are on, and the switch view is selected only for 1. showPublisher replaces
     * it with the account's own value.
     */
    int notificationSwitch = 1;
    /**
     * Null until an account is shown. While it is null, subscribe ignores clicks, the menu has no
     * unfollow entry and refreshView treats the account as not followed.
     */
    Publisher publisher;
    /**
     * Stays NONE when the intent carries no source name.
     */
    private FriendAddSource source = FriendAddSource.NONE;
    private ImageView avatarView;
    private TextView nameView;
    private TextView accountView;
    private TextView descView;
    private TextView fansView;
    private TextView subscribeView;
    private View switchView;

    public static void start(Context context, String pubId) {
        context.startActivity(buildIntent(context, pubId, FriendAddSource.NONE, -1));
    }

    public static void start(Context context, String pubId, boolean fromChat, FriendAddSource source) {
        Intent intent = buildIntent(context, pubId, source, -1);
        intent.putExtra("fromChat", fromChat);
        context.startActivity(intent);
    }

    public static void startWithSource(Context context, String pubId, FriendAddSource source) {
        context.startActivity(buildIntent(context, pubId, source, -1));
    }

    public static void launch(Context context, String pubId, FriendAddSource source) {
        startWithSource(context, pubId, source);
    }

    public static void launch(Activity activity, String pubId, int requestCode, FriendAddSource source) {
        startForResult(activity, pubId, requestCode, source);
    }

    public static void startForResult(Activity activity, String pubId, int requestCode, FriendAddSource source) {
        // The same request code also goes into the intent, so initData can tell the screen was
        // started for a result.
        activity.startActivityForResult(buildIntent(activity, pubId, source, requestCode), requestCode);
    }

    private static Intent buildIntent(Context context, String pubId, FriendAddSource source, int requestCode) {
        Intent intent = new Intent(context, PublisherDetailActivity.class);
        intent.putExtra("pubId", pubId);
        // The enum travels by its name. A null source is stored as null, and initData then keeps
        // NONE.
        intent.putExtra("source", source == null ? null : source.name());
        intent.putExtra("requestCode", requestCode);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.publisher_detail_activity;
    }

    @Override
    protected void initActionBar() {
        super.initActionBar();
        mActionBar.setTitle("公众号资料");
        mActionBar.setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void initViews(Context context, View view) {
        avatarView = (ImageView) findViewById(R.id.publisher_avatar);
        nameView = (TextView) findViewById(R.id.publisher_name);
        accountView = (TextView) findViewById(R.id.publisher_account);
        descView = (TextView) findViewById(R.id.publisher_desc);
        fansView = (TextView) findViewById(R.id.publisher_fans_count);
        subscribeView = (TextView) findViewById(R.id.subscribe);
        switchView = findViewById(R.id.new_msg_switch);
    }

    @Override
    public void bindListener() {
        PublisherDetailClickListener listener = new PublisherDetailClickListener(this);
        subscribeView.setOnClickListener(listener);
        switchView.setOnClickListener(listener);
        findViewById(R.id.fansMore).setOnClickListener(listener);
        findViewById(R.id.viewHistoryWraper).setOnClickListener(listener);
    }

    @Override
    public void initData() {
        super.initData();
        mImageFetcher = new com.android.bitmapfun.ImageFetcher(this);
        mImageFetcher.addImageCache(this);
        Intent intent = getIntent();
        pubId = intent.getStringExtra("pubId");
        accountId = pubId;
        requestCode = intent.getIntExtra("requestCode", -1);
        String sourceName = intent.getStringExtra("source");
        if (sourceName != null) {
            // valueOf throws for a name that is not a FriendAddSource constant.
            source = FriendAddSource.valueOf(sourceName);
        }
        // A missing id closes the screen before any local lookup or request is made.
        if (TextUtils.isEmpty(pubId)) {
            finish();
            return;
        }
        chatKey = ChatUtil.buildChatKey(pubId, 3, 0);
        // The local lookup runs off the UI thread, and its result comes back through
        // runOnUiThread.
        new Thread(new DetailCallback()).start();
    }

    /** Reads the account kept locally, then shows it (or waits) and asks the server. */
    final class DetailCallback implements Runnable {
        final PublisherDetailActivity activity = PublisherDetailActivity.this;

        @Override
        public void run() {
            Publisher local = PublisherDao.getInstance().getPublisherByAccountId(pubId);
            // local is null when the account is not stored, and the runnable receives it either
            // way.
            runOnUiThread(new PublisherUpdateRunnable(this, local));
        }
    }

    /** Asks the server for the account's current details. */
    final void loadPublisherDetail() {
        HashMap<String, String> params = new HashMap<String, String>();
        // The id is sent twice: appended to the url and as the pubid parameter.
        params.put("pubid", pubId);
        // Request code 0, with a dedicated error listener instead of the shared one.
        getDataFromServer(0, ServerUrl.URL_GET_IM_IC_INFO + pubId, params, PublisherDetails.class,
                new PublisherDetailResponseListener(this), new PublisherDetailErrorListener(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Checked each time the menu is built, so the entry appears only once a followed account
        // is loaded. Its id 1 matches the case in onOptionsItemSelected.
        if (publisher != null && publisher.getSubscribed() != 0) {
            menu.add(0, 1, 1, "取消关注");
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            case 1: {
                MyPromptDialog dialog = new MyPromptDialog(mContext);
                dialog.setButtonVisiableModel(3);
                dialog.setTitle("提醒");
                dialog.setMsg("取消关注后将不再收到该公众号的消息");
                dialog.setConfirmButtonText(R.string.ok_btn);
                dialog.setCancelButtonText(R.string.cannel_btn);
                dialog.setClickListener(new PublisherDetailPromptClickListener(this));
                dialog.showDialog();
                return true;
            }
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    final void showPublisher(Publisher p) {
        // publisher and notificationSwitch are set before binding, because bindPublisher reads
        // notificationSwitch and refreshView reads publisher.
        publisher = p;
        title = p.getNickName();
        notificationSwitch = p.getNotificationSwitch();
        bindPublisher(p);
    }

    final void bindPublisher(Publisher p) {
        mImageFetcher.loadImage(ChatUtil.toThumbUrl(p.getAvatarPic()), avatarView, BitmapUtil.getDefaultHeadBitmap());
        nameView.setText(p.getNickName());
        // An empty account name leaves the label blank instead of showing the prefix on its own.
        accountView.setText(TextUtils.isEmpty(p.getPubaccount()) ? "" : "公众号账号：" + p.getPubaccount());
        descView.setText(p.getSignature());
        fansView.setText(String.valueOf(p.getFansnum()));
        switchView.setSelected(notificationSwitch == 1);
        refreshView();
    }

    /** The button reads "关注" for a stranger account and "进入公众号" once followed. */
    final void refreshView() {
        // Any nonzero subscribed value counts as followed.
        boolean followed = publisher != null && publisher.getSubscribed() != 0;
        subscribeView.setText(followed ? "进入公众号" : "关注");
        // The message switch is hidden unless the account is followed.
        switchView.setVisibility(followed ? View.VISIBLE : View.GONE);
    }

    /** Follows, or enters the account's chat when already followed (after login). */
    static void subscribe(PublisherDetailActivity activity) {
        // Without a loaded account the click is ignored.
        if (activity.publisher != null) {
            activity.checkLoginQB(new PublisherDetailLoginCallback(activity));
        }
    }

    final void sendSubscribeRequest() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("pubid", pubId);
        // The waiting dialog shows before the request is sent, and failures go to the shared error
        // listener.
        showWaitingDialog();
        getDataFromServer(1, ServerUrl.IM_SUBSCRIBE, params, QBDataModel.class,
                new PublisherDetailFollowResponseListener(this), mErrorListener);
    }

    static void unsubscribe(PublisherDetailActivity activity) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("pubid", activity.pubId);
        activity.showWaitingDialog();
        activity.getDataFromServer(1, ServerUrl.IM_UNSUBSCRIBE, params, QBDataModel.class,
                new PublisherDetailUnfollowResponseListener(activity), activity.mErrorListener);
    }

    static void updateNotificationSwitch(PublisherDetailActivity activity, String pubId, int value) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("pubid", pubId);
        // The value is sent as a decimal string under the key switch.
        params.put("switch", String.valueOf(value));
        activity.showWaitingDialog();
        activity.getDataFromServer(1, ServerUrl.IM_PUBLISHER_NOTIFICATION_SWITCH, params, PublisherNotificationSwitch.class,
                new PublisherDetailSwitchResponseListener(activity), activity.mErrorListener);
    }

    /** Lists and chats that show this account learn that it was followed or unfollowed. */
    static void notifySubscribeChanged(PublisherDetailActivity activity) {
        // The current switch value is stored under the chat key before the broadcast goes out.
        ThreadSettingsDao.getInstance().setMsgNotificationSwitch(activity.chatKey, activity.notificationSwitch);
        Intent intent = new Intent("publisher_subscribe_changed");
        intent.putExtra("pubid", activity.pubId);
        // publisher must be non-null here, because getSubscribed is read without a check.
        intent.putExtra("subscribed", activity.publisher.getSubscribed());
        LocalBroadcastManager.getInstance(activity.mContext).sendBroadcast(intent);
        // Only a screen started through startForResult gets RESULT_OK. The activity is not
        // finished here.
        if (activity.requestCode != -1) {
            activity.setResult(RESULT_OK);
        }
    }
}
