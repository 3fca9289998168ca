/*
 * Runs a one-to-one greeting chat screen. start() packs a target user id and thread key into an
 * intent, and applyIntent() copies them into g and h, which every task, listener and send path
 * then reads. initData() registers the activity with the packet dispatcher, the chat sender and
 * two receivers, then runs LoadMessagesTask, which pages stored messages from GreetingMsgDao into
 * the adapter in batches of up to 20 older ones. Outgoing text goes through sendMessage();
 * incoming packets arrive in handleMessage() and local broadcasts arrive in ChatReceiver. These
 * paths post numbered messages to handler rather than changing the list directly. initData() reads
 * topBar and listView, so it relies on initViews() having run first.
 */
package com.galrarel.qianbao.im.ui.near;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.bitmapfun.RecyclingImageView;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.config.RuntimeSettings;
import com.galrarel.qianbao.im.logic.chat.ChatUtil;
import com.galrarel.qianbao.im.logic.chat.ChatMsgResponse;
import com.galrarel.qianbao.im.logic.chat.GreetingMsgDao;
import com.galrarel.qianbao.im.logic.chat.object.ChatMsg;
import com.galrarel.qianbao.im.logic.chat.object.ChatMsgFactory;
import com.galrarel.qianbao.im.logic.chat.object.ChatTextMsg;
import com.galrarel.qianbao.im.logic.contact.PersonInfoDao;
import com.galrarel.qianbao.im.logic.friend.SyncTrigger;
import com.galrarel.qianbao.im.model.near.NearPeopleInfo;
import com.galrarel.qianbao.im.model.vcard.PersonInfoItem;
import com.galrarel.qianbao.im.net.imhttp.DownloadChatAudioFileRequest;
import com.galrarel.qianbao.im.service.ChatSender;
import com.galrarel.qianbao.im.service.IMPacketDispatcher;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.message.ChatView;
import com.galrarel.qianbao.im.ui.message.FaceEditText;
import com.galrarel.qianbao.im.ui.message.MaxLengthInputFilter;
import com.galrarel.qianbao.im.ui.message.ResizeLayout;
import com.galrarel.qianbao.im.utils.BitmapUtil;
import com.galrarel.qianbao.im.utils.LogX;
import com.galrarel.qianbao.im.utils.QBAsyncTask;
import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.views.GiftSelectView;
import com.galrarel.qianbao.im.views.pulltorefresh.ILoadingLayout;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshListView;
import com.galrarel.qianbao.sdk.logic.chat.MessageListener;
import com.galrarel.qianbao.sdk.logic.chat.Response;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 打招呼聊天界面
 */
public class GreetingChatActivity extends BaseActivity implements View.OnClickListener, MessageListener {

    private final String TAG = GreetingChatActivity.class.getSimpleName();

    /** 刷新控件 */
    PullToRefreshListView pullRefreshList = null;
    /** 列表控件 */
    ListView listView = null;

    /** 对方id */
    protected String g = "";
    /** 会话thread */
    protected String h = "";

    /** 消息列表界面适配器 */
    protected GreetingChatAdapter adapter;

    /** 个人信息数据库操作类 */
    protected PersonInfoDao personLogic;

    /** 线程池 */
    protected ExecutorService executor;

    private LayoutInflater inflater;

    /** 聊天界面根布局 */
    private ResizeLayout rootLayout;
    /** 聊天界面顶部个人信息布局 */
    protected LinearLayout topBar;
    /**
     * Tapping this view toggles the gift panel, or closes the keyboard first if it is showing.
     */
    TextView sendGiftView;
    /**
     * The top-bar views from here down are filled by PersonInfoTask each time the screen resumes.
     */
    RecyclingImageView topPic;
    TextView personNameView;
    TextView sexAgeView;
    TextView locationView;
    TextView descView;

    /**
     * A send button tap turns the text in this box into a text message; lengthFilter caps its
     * length.
     */
    private FaceEditText editText;
    private TextView sendView;

    /**
     * The gift panel container; onClick, the back key and setBottomLayoutVisible show and hide it.
     */
    protected LinearLayout bottomLayout;
    protected GiftSelectView giftSelectView;

    /**
     * Set to null in onDestroy, so the background tasks test it for null before using it.
     */
    private GreetingMsgDao chatManager;

    /**
     * Both services get this activity added as a listener in initData and removed in onDestroy, so
     * the two steps must stay paired.
     */
    private IMPacketDispatcher messageService;
    private ChatSender chatService;

    /** 需要发送的多媒体消息 */
    private ChatMsg additionalMsg;

    /** 限制输入内容长度 */
    private MaxLengthInputFilter lengthFilter;

    /** 加载历史消息任务 */
    LoadMessagesTask messageTask;

    /** 界面所有消息数据源 */
    private List<ChatMsg> messages = new ArrayList<ChatMsg>();
    /** 界面消息集合同步控制锁 */
    private Object messagesLock = new Object();

    /**
     * Copied from the top bar's layout height in initData.
     */
    private int topBarHeight = 0;
    /** 首次加载完成标志 */
    boolean initialLoad = true;

    float fadeAlpha = 0.0f;

    /**
     * Registered through LocalBroadcastManager in registerActions and unregistered there in
     * onDestroy, so it gets only in-app broadcasts.
     */
    private ChatReceiver chatReceiver = new ChatReceiver();
    /** 消息发送延迟 */
    final int scrollDelayMs = (android.os.Build.VERSION.SDK_INT >= 8) ? 0 : 500;
    /**
     * Attached to the input box in bindListener.
     */
    private View.OnTouchListener touchListener = new GreetingChatTapListener(this);

    /**
     * Starts at 0; onClick sets it to 2 when the gift button is tapped while the keyboard is up.
     */
    int scrollMode = 0;

    /** 消息跟新的ui线程处理类 */
    protected Handler handler = new GreetingChatMessageHandler(this);

    /** 耳机插拔监听 */
    private final BroadcastReceiver headsetReceiver = new GreetingChatHeadsetReceiver(this);

    /**
     * 打开聊天界面
     * 
     * @param activity
     *            HostActivity
     * @param targetUserId
     *            对方Id
     * @param thread
     *            当前thread
     */
    public static void start(final Activity activity, final String targetUserId, final String thread) {
        // When no target is given, a fixed fallback id is used. When no thread is given, one is
        // built from the chosen id with ChatUtil.buildChatKey.
        String clearUserId = targetUserId;
        if (TextUtils.isEmpty(clearUserId)) {
            clearUserId = "2008330";
        }
        String clearThread = thread;
        if (TextUtils.isEmpty(clearThread)) {
            clearThread = ChatUtil.buildChatKey(clearUserId, 4, 0);
        }
        // With both flags set, an instance already in the task is brought forward and gets
        // onNewIntent instead of being recreated, so applyIntent decides there whether to reload.
        Intent intent = new Intent(activity, GreetingChatActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);// 实例已在栈顶时直接复用
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);// 清除其上的Activity

        intent.putExtra("INTENT_CHAT_TARGET_USER_ID", clearUserId);
        intent.putExtra("INTENT_THREAD", clearThread);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        LogX.getInstance().i(TAG, this + ": onCreate");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onNewIntent(final Intent intent) {
        LogX.getInstance().i(TAG, this + ": onNewIntent");
        super.onNewIntent(intent);

        // 监测intent是否有变化
        boolean intentChanged = applyIntent(intent);
        // Same target and thread as before: the loaded history stays, and only a multimedia
        // message carried by the intent is delivered.
        if (!intentChanged) {
            // 直接发送多媒体消息
            sendAdditionalMsg();
        } else {
            // The list is cleared under messagesLock, and pulling from the top is turned back on
            // because an earlier load may have disabled it. The gift receiver is then pointed at
            // the new target before the reload.
            synchronized (messagesLock) {
                messages.clear();
            }
            pullRefreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            NearPeopleInfo newGift = new NearPeopleInfo();
            newGift.setUserId(g);
            giftSelectView.setReceiver(newGift);
            handler.sendEmptyMessage(1024);// 重新load聊天数据
        }
    }

    @Override
    protected void onStart() {
        // mImageFetcher is created in initData, hence the null check.
        if (mImageFetcher != null) {
            mImageFetcher.k();
        }
        super.onStart();
    }

    @Override
    protected void onResume() {
        LogX.getInstance().i(TAG, this + ": onResume");
        super.onResume();
        // Marks this thread as the current one in RuntimeSettings each time the screen resumes;
        // onDestroy resets it to an empty string.
        RuntimeSettings.textC = h;

        new UnreadCountTask().executeOnExecutor(executor);
        loadPersonInfo();

        // 加载聊天背景
        SharedPreferences chatBgPreference = getSharedPreferences("chat_bg",
                Activity.MODE_PRIVATE);
        // The background choice is stored per thread under "chat_bg_path_" plus h.
        String chatBgPath = chatBgPreference.getString("chat_bg_path_" + h, null);
        // Three cases by value: empty or a "chat_default" prefix gives the plain chat colour; a
        // "chat_local_bg" prefix is looked up as a drawable resource name in this package; any
        // other value is read as an image file path.
        if (TextUtils.isEmpty(chatBgPath) || chatBgPath.startsWith("chat_default")) {
            getWindow().getDecorView().setBackgroundColor(
                    getResources().getColor(R.color.chat_bg_color));
        } else if (chatBgPath.startsWith("chat_local_bg")) {
            int id = getResources().getIdentifier(chatBgPath, "drawable", getApplicationInfo().packageName);
            getWindow().getDecorView().setBackgroundResource(id);
        } else {
            Drawable drawable = Drawable.createFromPath(chatBgPath);
            getWindow().getDecorView().setBackgroundDrawable(drawable);
        }
    }

    @Override
    protected void onPause() {
        LogX.getInstance().i(TAG, this + ": onPause");
        // The keyboard is hidden before the screen loses focus.
        hideInputMethod();
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        LogX.getInstance().i(TAG, this + ": onSaveInstanceState");
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onLowMemory() {
        LogX.getInstance().i(TAG, this + ": onLowMemory");
        super.onLowMemory();
    }

    @Override
    @TargetApi(14)
    public void onTrimMemory(final int level) {
        LogX.getInstance().i(TAG, this + ": onTrimMemory");
        super.onTrimMemory(level);
    }

    @Override
    public void initViews(final Context context, final View root) {
        inflater = LayoutInflater.from(context);

        rootLayout = (ResizeLayout)findViewById(R.id.chat_root);
        topBar = (LinearLayout)findViewById(R.id.chat_top_bar);

        pullRefreshList = (PullToRefreshListView)findViewById(R.id.chat_pull_refresh_list);
        listView = pullRefreshList.getRefreshableView();
        pullRefreshList.setAllowOverScroll(true);
        pullRefreshList.setDirectReset(true);

        // An empty header row as tall as the top bar's layout height is added above the messages,
        // pushing the first message down by that height.
        int topHeight = topBar.getLayoutParams().height;
        View firsthead = new View(context);
        LinearLayout firstLayout = new LinearLayout(context);
        firstLayout.addView(firsthead, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                topHeight));
        listView.addHeaderView(firstLayout);

        sendGiftView = (TextView)findViewById(R.id.tv_send_gift);
        topPic = (RecyclingImageView)findViewById(R.id.chat_top_pic);
        topPic.setRound(true);
        personNameView = (TextView)findViewById(R.id.tv_person_name);
        sexAgeView = (TextView)findViewById(R.id.tv_person_sex_age);
        locationView = (TextView)findViewById(R.id.tv_location);
        descView = (TextView)findViewById(R.id.tv_person_desc);
        editText = (FaceEditText)findViewById(R.id.chat_edittext);
        sendView = (TextView)findViewById(R.id.tv_chat_send);

        bottomLayout = (LinearLayout)findViewById(R.id.chat_bottom_layout_big);
        giftSelectView = (GiftSelectView)findViewById(R.id.giftSelectView);
        // The gift panel needs this activity before it is used; its send button goes to
        // GreetingChatClickListener.
        giftSelectView.initViews(this);
        giftSelectView.setOnSendClickListener(new GreetingChatClickListener(this));

        // The input limit comes from the chat_body_max_length integer resource.
        lengthFilter = new MaxLengthInputFilter(mContext, getResources().getInteger(
                R.integer.chat_body_max_length));
        editText.setFilters(new InputFilter[] {
            lengthFilter
        });

        // Labels for pulling down from the top to load older messages; the refreshing label is
        // left empty.
        ILoadingLayout startLabels = pullRefreshList.getLoadingLayoutProxy();
        startLabels.setPullLabel(getString(R.string.pull_load_more1));
        startLabels.setRefreshingLabel("");
        startLabels.setReleaseLabel(getString(R.string.release_to_getmore1));
        startLabels.reset();

    }

    @Override
    public void bindListener() {

        sendGiftView.setOnClickListener(this);
        // Each listener is its own class holding this activity; the keyboard listener is set on
        // the root layout, which also answers isKeyboardHidden().
        rootLayout.setOnKeyBoradChangeListener(new GreetingChatResizeListener(this));

        pullRefreshList.setOnRefreshListener(new GreetingChatRefreshListener(this));

        listView.setOnTouchListener(new GreetingChatTouchListener(this));

        // listview的滑动监听
        pullRefreshList.setOnScrollListener(new GreetingChatScrollListener(this));

        editText.setOnTouchListener(touchListener);
        sendView.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // A single cached pool runs the unread-count, history and person-info tasks; onDestroy
        // shuts it down.
        executor = Executors.newCachedThreadPool();
        chatManager = GreetingMsgDao.ensureInstance();
        personLogic = PersonInfoDao.getInstance();

        messageService = IMPacketDispatcher.getInstance();
        chatService = ChatSender.getInstance();

        topBarHeight = topBar.getLayoutParams().height;
        adapter = new GreetingChatAdapter(this);
        listView.setAdapter(adapter);
        // Local broadcasts are registered here and the headset receiver with the system, which is
        // why onDestroy uses two different unregister calls.
        chatReceiver.registerActions();

        registerReceiver(headsetReceiver, new IntentFilter(Intent.ACTION_HEADSET_PLUG));
        // From here on, packets reach handleMessage until onDestroy removes this listener.
        messageService.addMessageListener(this);
        chatService.addListener(this);

        mImageFetcher = new com.android.bitmapfun.ImageFetcher(this);
        mImageFetcher.addImageCache(this);
        mImageFetcher.setImageFadeIn(false);
        // This must run before the gift receiver is set and the history load starts, since both
        // read g and h.
        applyIntent(getIntent());
        // ---------------设置礼品
        NearPeopleInfo gift = new NearPeopleInfo();
        gift.setUserId(g);
        giftSelectView.setReceiver(gift);
        // ----------------
        messageTask = new LoadMessagesTask();
        messageTask.executeOnExecutor(executor);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_greeting_chat;
    }

    @Override
    public void onDestroy() {
        LogX.getInstance().i(TAG, this + ": onDestroy");

        RuntimeSettings.textC = "";
        // A history load still running is cancelled before teardown.
        if (messageTask != null && !messageTask.isCancelled()) {
            messageTask.cancel(true);
        }
        super.onDestroy();
        // Nulling the DAOs makes any task that is still running return early or yield null.
        chatManager = null;
        personLogic = null;

        LocalBroadcastManager.getInstance(this).unregisterReceiver(chatReceiver);
        messageService.removeMessageListener(this);
        chatService.removeListener(this);
        // 解除耳机监听
        unregisterReceiver(headsetReceiver);

        // The adapter's list is emptied so it holds no messages after the screen is gone.
        if (adapter != null) {
            adapter.messages.clear();
        }

        if (executor != null) {
            executor.shutdown();
        }
        // Pending chat audio downloads are cancelled by their request tag.
        cancelRequest(DownloadChatAudioFileRequest.REQUEST_TAG);
        handler = null;
    }

    @Override
    public boolean dispatchKeyEvent(final KeyEvent event) {
        // The return value says the event was handled; long-press menu and search are swallowed by
        // returning true without dispatching.
        boolean superDispatchResult = true;

        int keyCode = event.getKeyCode();
        int action = event.getAction();

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // On back key-down the keyboard is hidden; if the gift panel is open, it is closed and
            // the event consumed, so the screen stays. Otherwise the activity finishes and the
            // event still goes to super.
            if (action == KeyEvent.ACTION_DOWN) {
                hideInputMethod();
                if (bottomLayout.getVisibility() == View.VISIBLE) {
                    bottomLayout.setVisibility(View.GONE);
                    return superDispatchResult;
                }
                finish();
            }
            superDispatchResult = super.dispatchKeyEvent(event);
        } else if ((KeyEvent.KEYCODE_MENU == keyCode && event.isLongPress())
                || KeyEvent.KEYCODE_SEARCH == keyCode) {
            // 拦截长按菜单键和搜索键
        } else {
            superDispatchResult = super.dispatchKeyEvent(event);
        }
        return superDispatchResult;
    }

    /** 解释intent意图 */
    private boolean applyIntent(final Intent intent) {
        // Returns true only when both extras are present and either one differs from the current g
        // or h, ignoring case. For example, with g "A" and h "t1", an intent carrying "a" and "T1"
        // returns false. A missing extra shows a toast, finishes and returns false.
        String target = "";
        String thread = "";
        if (intent != null) {
            target = intent.getStringExtra("INTENT_CHAT_TARGET_USER_ID");
            thread = intent.getStringExtra("INTENT_THREAD");
        }
        boolean res = false;

        if (TextUtils.isEmpty(target) || TextUtils.isEmpty(thread)) {
            Toast.makeText(mContext, R.string.chat_friend_info_invalid, Toast.LENGTH_SHORT).show();
            finish();
        } else {
            // Replaced on every valid intent, possibly with null, so only the newest intent's
            // attachment is sent.
            additionalMsg = intent.getParcelableExtra("INTENT_ADDITIONAL_MSG");
            if (target.equalsIgnoreCase(g) && thread.equalsIgnoreCase(h)) {
                res = false;
            } else {
                g = target;
                h = thread;
                RuntimeSettings.textC = h;
                res = true;
            }
        }

        return res;
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        LogX.getInstance().i(TAG, "onActivityResult");
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(final View v) {
        NBSEventTrace.onClickEvent(v);
        // Stays 0 unless the SDK level is below 8.
        int sendDelayMs = 0;
        switch (v.getId()) {
            case R.id.tv_send_gift:
                /*
                 * 键盘未显示时切换礼品列表；键盘显示时先收起键盘
                 */
                if (rootLayout.isKeyboardHidden()) {
                    if (bottomLayout.getVisibility() == View.GONE) {
                        editText.clearFocus();
                        bottomLayout.setVisibility(View.VISIBLE);
                    } else {
                        bottomLayout.setVisibility(View.GONE);
                    }
                } else {
                    scrollMode = 2;
                    // 关闭软键盘
                    editText.clearFocus();
                    hideInputMethod();
                }
                // Forces the list to scroll with new content, then posts a runnable one second
                // later.
                listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
                handler.postDelayed(new GreetingChatTranscriptRunnable(this), 1000);
                break;

            case R.id.tv_chat_send: // "Send" button
                // The blank check trims the text, but the body sent below is the untrimmed text.
                if (TextUtils.isEmpty(editText.getText().toString().trim())) {
                    Toast.makeText(mContext, R.string.chat_msg_body_empty, Toast.LENGTH_SHORT).show();
                    break;
                }
                String body = editText.getText().toString();
                if (android.os.Build.VERSION.SDK_INT < 8) {// 旧系统延迟300毫秒
                    sendDelayMs = 300;
                }

                sendMessage(ChatMsgFactory.createSpecialTextMsg(body), sendDelayMs);
                editText.setText(""); // Clear the user input box
                break;

        }

    }

    @Override
    public void sendMessage(ChatMsg message, int sendDelayMs) {
        // The previous last message is read before the new one is added, so the date fix compares
        // against the message before it.
        ChatMsg lastMsg = adapter != null ? adapter.getLastMessage() : null;
        long currentTimeMillis = System.currentTimeMillis();
        // Stamps the target g, an empty string, the thread h, the same type value that
        // getDefaultThreadType returns, and the current time.
        ChatMsgFactory.fillCommonMsgFields(message, g, "", h, -100001,
                currentTimeMillis);
        ChatUtil.fixMsgDate(message, lastMsg);
        // Status 0 is set before the message enters the list.
        message.sendMsgStatus = 0;

        // The message is shown locally first, code 1015 is posted after the delay, and only then
        // is the message passed to the sender.
        adapter.addMessage(message, false);
        handler.sendEmptyMessageDelayed(1015, sendDelayMs);
        chatService.sendChatMessage(message);
    }

    /** 发送多媒体消息 */
    private void sendAdditionalMsg() {
        // Called after each history load and on a repeated intent; does nothing when the intent
        // carried no message.
        if (additionalMsg != null) {
            final ArrayList<ChatMsg> currentMessages = adapter.messages;
            if (currentMessages == null || currentMessages.isEmpty()) {
                // With an empty list the date is set 150000 ms (10 × 15000), that is 2.5 minutes,
                // before now.
                additionalMsg.date = System.currentTimeMillis() - 10L * 15000L;
            } else {
                ChatMsg latestMessage = currentMessages.get(currentMessages.size() - 1);
                ChatUtil.fixMsgDate(additionalMsg, latestMessage);
            }

            ChatMsg lastMsg = adapter.getLastMessage();
            // Code 1027 is posted only when the message does not equal the adapter's last message,
            // so delivering the same attachment twice does not queue it twice.
            if (!additionalMsg.equals(lastMsg)) {
                handler.sendMessage(handler.obtainMessage(1027,
                        additionalMsg));
            }
            // Cleared so each attachment is sent at most once.
            additionalMsg = null;
        }
    }

    /**
     * 显示键盘
     */
    protected final void showInputMethod() {
        // 判断键盘是否已显示
        if (rootLayout.isKeyboardHidden()) {
            // Acts only when rootLayout reports the keyboard hidden.
            InputMethodManager inputMethodManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.showSoftInput(editText, 0);
        }
    }

    /**
     * 隐藏键盘
     */
    protected final void hideInputMethod() {
        // 判断键盘是否已显示
        if (!rootLayout.isKeyboardHidden()) {
            InputMethodManager inputMethodManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            // The focused view's window token is used when something has focus; otherwise the
            // input box's token is used.
            View focusView = getCurrentFocus();
            if (focusView != null) {
                inputMethodManager.hideSoftInputFromWindow(focusView.getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            } else {
                inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            }
        }
    }

    /**
     * 设置头部标题
     * 
     * @param pInfo
     *            对方显示名
     */
    protected final void setChatTitle(String pInfo) {
        // Wraps the shortened display name in the "与…的对话" title text.
        String title = "与" + Utils.ellipsize(pInfo) + "的对话";
        mActionBar.setTitle(title);
    }

    @Override
    public void handleMessage(int errorCode, Response response, String userId) {
        // Responses of other types are ignored.
        if (!(response instanceof ChatMsgResponse)) {
            return;
        }
        // The id passed in is compared with the thread h, ignoring case; a null id is accepted as
        // this chat.
        if (userId == null || userId.equalsIgnoreCase(h)) {
            ChatMsgResponse res = (ChatMsgResponse)response;
            int event = res.getEvent();
            if (event == 1) {
                if (errorCode == 0) {
                    handler.sendEmptyMessage(1003);
                } else {
                    // The attached sub error message is taken off the message before reporting.
                    // Code 1004 carries the response's own error code and text, then code 1005
                    // carries the sub message.
                    final ChatMsg message = res.getMessage();
                    final ChatTextMsg subChatErrorMsg = message != null ? message.subChatErrorMsg
                            : null;
                    if (message != null) {
                        message.subChatErrorMsg = null;
                    }
                    handler.sendMessage(handler.obtainMessage(1004,
                            res.getErrorCode(), 0, res.getErrorMsg()));
                    if (subChatErrorMsg != null) {
                        handler.sendMessage(handler.obtainMessage(
                                1005, subChatErrorMsg));
                    }
                }
            } else if (event == 2) {
                ChatMsg newMessage = res.getMessage();
                // Event 2 is forwarded only when errorCode is 0 and the adapter does not already
                // hold the message among its recent ones.
                if (newMessage != null && errorCode == 0) {
                    if (!adapter.containsRecentMessage(newMessage)) {
                        handler.sendMessage(handler.obtainMessage(
                                1005, newMessage));
                    }
                }
            }
        }
    }

    // Forms used by this screen's listeners.
    static void animateTopBar(GreetingChatActivity activity, boolean show) {
        // Static forms that let the separate listener classes call the instance methods.
        activity.animateTopBar(show);
    }

    static void setBottomLayoutVisible(GreetingChatActivity activity, boolean visible) {
        activity.setBottomLayoutVisible(visible);
    }

    /** Keeps the newest message in view after the layout changed (keyboard up or down). */
    static void scrollToLatest(GreetingChatActivity activity) {
        if (activity.adapter != null) {
            // Uses the adapter count as the list position, which is past the header rows, so the
            // list moves to its end.
            activity.listView.setSelection(activity.adapter.getCount());
        }
    }

    /** 以动画显示或隐藏顶部个人信息栏，已处于目标状态时不做处理 */
    void animateTopBar(boolean show) {
        // Runs unless the bar is already in the requested state: visible when show is true, or
        // INVISIBLE when show is false. A GONE bar animates in either case.
        if ((topBar.getVisibility() != View.VISIBLE || !show)
                && (topBar.getVisibility() != View.INVISIBLE || show)) {
            Animation animation;
            if (show) {
                animation = AnimationUtils.loadAnimation(this, R.anim.activity_up_in);
                topBar.setVisibility(View.VISIBLE);
                animation.setDuration(800L);
            } else {
                animation = AnimationUtils.loadAnimation(this, R.anim.activity_up_out);
                // Visibility changes at once, and clearAnimation stops any running animation
                // before the new one starts.
                topBar.setVisibility(View.INVISIBLE);
                animation.setDuration(800L);
            }
            topBar.clearAnimation();
            topBar.startAnimation(animation);
        }
    }

    /** 显示或隐藏底部礼品布局 */
    void setBottomLayoutVisible(boolean visible) {
        // Visibility is set only when it differs from the requested state.
        if (visible) {
            if (bottomLayout.getVisibility() != View.VISIBLE) {
                bottomLayout.setVisibility(View.VISIBLE);
            }
        } else if (bottomLayout.getVisibility() != View.GONE) {
            bottomLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 信息加载后更新UI的线程同步类 Sync unread message count.
     */
    final class UnreadCountTask extends QBAsyncTask {

        @Override
        protected final Object doInBackground(Object... params) {

            if (chatManager != null) {
                // The count is for thread h with the default type, and is handed to the UI thread
                // through GreetingChatSyncRunnable.
                final int unreadCount = chatManager.getUnreadCount(h, getDefaultThreadType());
                runOnUiThread(new GreetingChatSyncRunnable(this, unreadCount));
            }
            return null;
        }
    }

    /**
     * 信息加载后更新UI的线程同步类 Load messages from database
     */
    final class LoadMessagesTask extends QBAsyncTask {
        @Override
        protected final ArrayList<ChatMsg> doInBackground(Object... params) {
            // 如果有实体，以此实体的时间为基数向前+20条数据
            long latestMessageDate = (adapter == null) || (adapter.getCount() == 0) ? Long.MAX_VALUE
                    : adapter.getFirstMessageDate();

            final ArrayList<ChatMsg> result = chatManager == null ? null : chatManager
                    .getMsgsBefore(h, buildMsgIds(), latestMessageDate, getDefaultThreadType());
            return result;
        }

        /** 拼接当前已加载消息的id，最多20条 */
        private String buildMsgIds() {
            // Joins the ids of the first 20 adapter rows at most with commas; for example, ids 5,
            // 6, 7 give "5,6,7", and no rows give "".
            StringBuilder sb = new StringBuilder();
            int adapterMsgsCount = adapter.getCount();
            if (adapterMsgsCount > 20) {
                adapterMsgsCount = 20;
            }
            for (int i = 0; i < adapterMsgsCount; ++i) {
                sb.append(adapter.getItemId(i)).append(",");
            }

            String msgIds = "";
            if (sb.length() > 0) {
                msgIds = sb.substring(0, sb.length() - 1);
            }
            return msgIds;
        }

        @Override
        protected final void onPostExecute(Object result) {
            ArrayList<ChatMsg> msgs = (ArrayList<ChatMsg>)result;
            // The count is taken before prepending, to tell the first load from a later page.
            int adpater_count = adapter.getCount();
            if (msgs != null && !msgs.isEmpty()) {
                if (adpater_count == 0) {
                    pullRefreshList.onRefreshComplete();
                    // On the first load the list jumps to its end so the newest message shows.
                    adapter.prependMessages(msgs);
                    listView.setSelection(adapter.getCount());
                } else {
                    // Header and timeline heights are measured before prepending, while child 0 is
                    // still the old first row.
                    int headerHeight = pullRefreshList.getHeaderContentSize();
                    int timelineHeight = 0;
                    View firstItem = listView.getChildAt(0);
                    if (firstItem instanceof ChatView) {
                        timelineHeight = ((ChatView)firstItem).getTimeLineHeight();
                    }

                    int addSize = msgs.size();
                    adapter.prependMessages(msgs);
                    // After prepending, index addSize is the former first message and addSize−1 is
                    // the newest fetched one. A gap under 300000 ms (5 minutes) adds the timeline
                    // height to the offset; for example, a 120000 ms gap gives header plus
                    // timeline.
                    ChatMsg lastMsg = adapter.getMessage(addSize);
                    long lastMsgOffset = lastMsg.date - adapter.getMessage(addSize - 1).date;
                    int headerTotalHeight = lastMsgOffset < 5L * 60L * 1000L ? headerHeight
                            + timelineHeight : headerHeight;
                    // Puts the former first message back near where it was instead of jumping to
                    // the top.
                    listView.setSelectionFromTop(addSize, headerTotalHeight);
                    pullRefreshList.onRefreshComplete();
                }
            } else {
                pullRefreshList.onRefreshComplete();
            }
            // A pending attachment is sent only after history is in place, so it follows the
            // loaded messages.
            sendAdditionalMsg();
            // A null or short batch, such as 12 messages, is taken as the end of history and turns
            // off further pulls.
            if (msgs == null || msgs.size() < 20) {
                pullRefreshList.setMode(PullToRefreshBase.Mode.DISABLED);
            }
            super.onPostExecute(result);
        }
    }

    /** 默认线程组 */
    protected static int getDefaultThreadType() {
        // The same value sendMessage stamps on outgoing messages and both DAO queries use.
        return -100001;
    }

    protected final void loadPersonInfo() {
        new PersonInfoTask().executeOnExecutor(executor);
    }

    /** 获取个人详细信息 */
    private final class PersonInfoTask extends QBAsyncTask {

        @Override
        protected final PersonInfoItem doInBackground(Object... params) {
            // Returns null once onDestroy has cleared personLogic.
            return personLogic == null ? null : personLogic.getPersonInfo(g);
        }

        @Override
        protected final void onPostExecute(Object result) {
            PersonInfoItem personInfoItem = (PersonInfoItem)result;
            String title = null;
            if (personInfoItem != null) {
                title = Utils.getUserShowName(personInfoItem.remarkName, personInfoItem.nickName,
                        personInfoItem.userName);
            } else {
                // When no record exists, a user-info sync is started for g and the title is left
                // unchanged.
                SyncTrigger.syncUserInfo(g);
            }
            if (!Utils.isEmptyStr(title)) {
                setChatTitle(title);
            }

            if (personInfoItem != null) {
                // 更新头像
                mImageFetcher.loadImage(personInfoItem.avatarUrl, topPic, BitmapUtil.getDefaultHeadBitmap());
                // 更新个人信息
                if (TextUtils.isEmpty(title)) {
                    title = Utils.getUserShowName(personInfoItem.remarkName, personInfoItem.nickName,
                            personInfoItem.userName);
                }
                if (!Utils.isEmptyStr(title)) {
                    personNameView.setText(Utils.ellipsize(title));
                }

                if (TextUtils.isEmpty(personInfoItem.sex)) {
                    sexAgeView.setVisibility(View.GONE);
                } else {
                    sexAgeView.setVisibility(View.VISIBLE);
                    // Only "M" picks the male icon; any other non-empty value picks the female
                    // one.
                    if (personInfoItem.sex.equals("M")) {
                        sexAgeView.setBackgroundResource(R.drawable.greeting_icon_male);
                    } else {
                        sexAgeView.setBackgroundResource(R.drawable.greeting_icon_female);
                    }
                    if (!TextUtils.isEmpty(personInfoItem.age)) {
                        sexAgeView.setText(personInfoItem.age);
                    }
                }
                if (TextUtils.isEmpty(personInfoItem.locationPlaceProvince)
                        && TextUtils.isEmpty(personInfoItem.locationPlaceCity)) {
                    locationView.setVisibility(View.GONE);
                } else {
                    locationView.setVisibility(View.VISIBLE);
                    // If only one of province or city is set, only that one is shown.
                    locationView.setText(((TextUtils.isEmpty(personInfoItem.locationPlaceProvince) ? ""
                            : personInfoItem.locationPlaceProvince) + " "
                            + (TextUtils.isEmpty(personInfoItem.locationPlaceCity) ? ""
                                    : personInfoItem.locationPlaceCity)).trim());
                }
                if (TextUtils.isEmpty(personInfoItem.selfIntroduction)) {
                    descView.setVisibility(View.GONE);
                } else {
                    descView.setVisibility(View.VISIBLE);
                    descView.setText(personInfoItem.selfIntroduction);
                }
            }

            // Rows are refreshed whether or not person info was found.
            adapter.notifyDataSetChanged();
        }
    }

    /** 接收应用内广播 */
    public class ChatReceiver extends BroadcastReceiver {
        private IntentFilter filter;

        @Override
        public void onReceive(final Context context, final Intent intent) {
            String action = intent.getAction();

            // Person info is reloaded only when the broadcast names the current target g.
            if ("update_user_info_action".equals(action)) {
                String userId = intent.getStringExtra("userid");
                String userName = intent.getStringExtra("name");

                // 仅当Action中的用户id与当前聊天用户id相同时才重新加载个人信息
                if (g.equals(userId)) {
                    loadPersonInfo();
                }
            } else if ("session_time_out".equals(action)) {

                // 提示登录过期，跳转登录界面
                skipToLoginActivity();
            } else if ("MSG_UNREAD_COUNT".equals(action)) {
                // 未读消息数在此界面无需处理
            } else if ("clear_msg".equals(action)) {
                // Empties the adapter's messages.
                adapter.clearMessages();
            } else if ("share_msg".equals(action)) {
                Bundle bundle = intent.getExtras();
                @SuppressWarnings("unchecked")
                ArrayList<ChatMsg> msgs = bundle
                        .getParcelableArrayList("chatMsgs");
                if (msgs == null || msgs.isEmpty()) {
                    return;
                }
                // Only messages whose thread exactly equals h and that the adapter does not
                // already hold are posted, with code 1028.
                for (ChatMsg newMessage : msgs) {
                    if (newMessage != null && h.equals(newMessage.thread)) {
                        if (!adapter.containsRecentMessage(newMessage)) {
                            handler.sendMessage(handler.obtainMessage(
                                    1028, newMessage));
                        }
                    }
                }
            }

        }

        public final void registerActions() {

            // Five actions are registered through LocalBroadcastManager, so system-wide broadcasts
            // with these names are not delivered here.
            filter = new IntentFilter();
            filter.addAction("update_user_info_action");
            filter.addAction("session_time_out");// 登录过期
            filter.addAction("MSG_UNREAD_COUNT"); // 未读消息
            filter.addAction("clear_msg"); // 清空消息
            filter.addAction("share_msg"); // 分享到好友

            LocalBroadcastManager.getInstance(GreetingChatActivity.this).registerReceiver(this, filter);
        }
    }

}
