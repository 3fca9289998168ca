/*
 * Abstract chat screen for a single conversation: it shows the message list and drives the input
 * bar, emoji pager, media panel, voice recording and voice playback, while subclasses supply the
 * store, chat type and header through initChatStore, getChatType and refreshChatInfo. initData
 * wires up the shared dispatcher, sender, audio player and download manager, registers listeners
 * and receivers, reads the target user and thread from the Intent, then loads history and the
 * draft on a cached thread pool. Background tasks read the chat store off the UI path and return
 * results through their post-execute or progress callbacks or through codes posted to uiHandler.
 * Network events reach handleMessage, which turns each one into such a code. targetUserId and
 * threadId are the key shared by every load, send and draft step, and onNewIntent switches them
 * only after the old thread's draft has been saved.
 */
package com.galrarel.qianbao.im.ui.message;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.bitmapfun.BitmapUtils;
import com.android.bitmapfun.ImageFetcher;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.config.RuntimeSettings;
import com.galrarel.qianbao.im.cache.store.Cacheable;
import com.galrarel.qianbao.im.logic.chat.AudioPlayer;
import com.galrarel.qianbao.im.logic.chat.ChatMsgResponse;
import com.galrarel.qianbao.im.logic.chat.ChatUtil;
import com.galrarel.qianbao.im.logic.chat.ChatlistManager;
import com.galrarel.qianbao.im.logic.chat.audio.AudioDownloadJob;
import com.galrarel.qianbao.im.logic.chat.audio.AudioDownloadManager;
import com.galrarel.qianbao.im.logic.chat.audio.AudioMsgListener;
import com.galrarel.qianbao.im.logic.chat.object.ChatAudioMsg;
import com.galrarel.qianbao.im.logic.chat.object.ChatMsg;
import com.galrarel.qianbao.im.logic.chat.object.ChatMsgFactory;
import com.galrarel.qianbao.im.logic.chat.object.ChatPositionMsg;
import com.galrarel.qianbao.im.logic.chat.object.ChatRedPacketMsg;
import com.galrarel.qianbao.im.logic.chat.object.ChatTextMsg;
import com.galrarel.qianbao.im.logic.contact.PersonInfoDao;
import com.galrarel.qianbao.im.logic.risk.RiskManager;
import com.galrarel.qianbao.im.model.ads.ChatAD;
import com.galrarel.qianbao.im.model.ads.ChatADList;
import com.galrarel.qianbao.im.model.map.QianbaoLocation;
import com.galrarel.qianbao.im.model.redpacket.OpenRedPacketItem;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.net.imhttp.DownloadChatAudioFileRequest;
import com.galrarel.qianbao.im.service.ChatSender;
import com.galrarel.qianbao.im.service.IMPacketDispatcher;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.live.state.LiveState;
import com.galrarel.qianbao.im.ui.map.QianbaoMapActivity;
import com.galrarel.qianbao.im.ui.photoalbum.CameraPhotoPreviewActivity;
import com.galrarel.qianbao.im.ui.photoalbum.Photo;
import com.galrarel.qianbao.im.ui.redpacket.CasLoginHelper;
import com.galrarel.qianbao.im.utils.FaceUtil;
import com.galrarel.qianbao.im.utils.LogX;
import com.galrarel.qianbao.im.utils.QBAsyncTask;
import com.galrarel.qianbao.im.utils.ShowUtils;
import com.galrarel.qianbao.im.utils.UriFileUtils;
import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.views.ChatADListView;
import com.galrarel.qianbao.im.views.pulltorefresh.ILoadingLayout;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshListView;
import com.galrarel.qianbao.logic.chat.AudioRecordManager;
import com.galrarel.qianbao.sdk.logic.chat.MessageListener;
import com.galrarel.qianbao.sdk.logic.chat.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 聊天Activity，负责显示页面，处理UI事件
 */
public abstract class ChatActivity extends BaseActivity implements SensorEventListener, View.OnClickListener,
        AudioPlayer.PlayerListener, AudioMsgListener, AudioRecordManager.RecordListener, MessageListener {

    /** 默认表情每页数量 */
    private static final int FACE_DEFAULT_PAGE_SIZE = 20;
    /** QB表情每页数量 */
    private static final int FACE_QB_PAGE_SIZE = 8;

    /**
     * Always "ChatActivity", even in a subclass, because it reads the class literal rather than
     * getClass().
     */
    final String logTag = ChatActivity.class.getSimpleName();

    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult.
     * REQUEST_CAPTURE leads on to REQUEST_SEND_PHOTOS, because a captured picture is first opened
     * in the preview screen.
     */
    private static final int REQUEST_SEND_PHOTOS = 999, REQUEST_CAPTURE = 998, REQUEST_CHAT_DETAIL = 1000,
            REQUEST_RECOMMEN_CARD = 1001, REQUEST_FAVORITE = 1002, REQUEST_RED_PACKET = 1003,
            REQUEST_OPEN_RED_PACKET = 1004;

    /**
     * Handler codes given names here; other codes are posted to uiHandler as bare numbers. Handler
     * codes and request codes are separate spaces, so 1002 can appear in both lists.
     */
    private static final int MSG_KEYBOARD_SHOWN = 1002, MSG_SWITCH_TO_SPEAKER = 1018,
            MSG_SWITCH_TO_EARPHONE = 1020, MSG_MEMBER_CARD_CHANGED = 1029;

    /** 消息记录的根View */
    private ResizeLayout rootLayout;
    /** 消息记录的下拉刷新View */
    PullToRefreshListView pullRefreshList = null;
    /** 消息记录的列表View */
    protected ListView listView = null;

    /** 广告的列表View */
    protected ChatADListView adListView;
    /** 添加多媒体 */
    ImageButton addMultimediaButton;
    /** 扬声器模式指示 */
    TextView speakerModeText;
    /** 切换为语音 */
    private ImageButton addAudioButton;
    /** 切换为键盘 */
    private ImageButton openKeyboardButton;
    /** 说话按钮 */
    private AudioRecordButton audioRecordButton;
    /** 输入文本框 */
    FaceEditText inputEditText;
    /** 输入文本框的根layout */
    View editLayout;
    /** 发送按钮 */
    Button sendButton;
    /** 底部多媒体及表情面板或键盘占用的View */
    protected LinearLayout bottomLayout;
    /** 点击表情按钮 */
    ImageButton multimediaFaceButton;
    /** 表情VIEW */
    private View faceGridRoot;
    /** 表情VIEWPAGE */
    private ViewPager faceViewPager;
    /** 表情VIEW几页指示 */
    private LinearLayout faceIndicatorLayout;
    /** 默认表情切换按钮 */
    private ImageView faceTabView;
    /** QB表情切换按钮 */
    private ImageView qbFaceTabView;
    /** 多媒体根布局 */
    View multimediaRootView;
    /** 多媒体列表 */
    private GridView multimediaGridView;
    /** 听筒模式指示 */
    FrameLayout earModeLayout;
    View statusView;

    /** 消息列表适配器 */
    protected ChatMsgAdapter chatAdapter;
    /** 消息数据管理类 */
    protected ChatlistManager chatDataStore;
    /** 联系人缓存 */
    protected PersonInfoDao userCache;
    /** 线程池对象，用于数据处理时后台线程处理 */
    protected ExecutorService executorService;

    /** Content object from Intent data */
    private ChatMsg additionalMsg;

    /**
     * The player and the download manager come from the application object in initData; onDestroy
     * detaches this screen from both and nulls the fields.
     */
    private AudioPlayer audioPlayer;
    private AudioRecordManager audioRecordManager;
    AudioManager audioManager;
    private AudioDownloadManager audioDownloader;
    private IMPacketDispatcher chatService;

    private ChatSender messageService;
    private LayoutInflater layoutInflater;
    private SensorManager sensorManager;
    private Sensor proximitySensor;

    /**
     * Built on the first tap of the emoji button, default pages first and QB pages after them. A
     * null value is how onClick knows the pages still have to be built.
     */
    private ArrayList<GridView> faceGridViews;
    /**
     * Holds one entry per pager page, in the same order as faceGridViews, so a pager position
     * indexes both lists.
     */
    private ArrayList<TextReplaceRange> facePages = new ArrayList<TextReplaceRange>();

    /**
     * In a group chat (type 2) this holds the group id, and sendMessage also passes it as the
     * group field.
     */
    public String targetUserId = "";
    /** 当前正在聊天的会话ID */
    public String threadId = "";

    // Data
    /** 是否发送消息或保存草稿 */
    boolean sendPending = false;
    /** 最后操作时间 */
    long lastActionTime = 0;
    /**
     * Created in initViews from the chat_body_max_length resource; limitToMaxLength reads its
     * limit.
     */
    MaxLengthInputFilter bodyLengthFilter;
    private int pageIndex = 0;

    /**
     * Guarded by pendingLock and emptied when onNewIntent switches to another conversation.
     */
    List<ChatMsg> pendingMessages = new ArrayList<ChatMsg>();
    Object pendingLock = new Object();
    /** 欲播放但还没下载完的audio msg */
    private ChatAudioMsg pendingAudioMsg = null;
    /**
     * Written to the saved-instance bundle under "camera_picurl", so a capture result can still
     * find its file after the activity has been recreated.
     */
    Uri cameraPicUri = null;
    /**
     * Makes the "preMessage" risk event go out only once per activity instance, on the first text
     * send.
     */
    private boolean preMessageReported = false;

    /**
     * Set to the most recent history load; onDestroy cancels it if it has not already been
     * cancelled.
     */
    HistoryLoadTask historyLoadTask;

    /**
     * Filled by buildPanelItems and handed to panelAdapter in initData; onDestroy clears it.
     */
    protected ArrayList<IntPair> panelItems = new ArrayList<IntPair>();
    /** 面板上显示Item的数量 */
    protected int panelItemCount = 6;

    /**
     * Index i here matches index i in panelTitleIds; buildPanelItems reads both arrays by the same
     * index and checks only this array's length.
     */
    private int[] panelIconIds = {R.drawable.app_panel_pic_icon, R.drawable.app_panel_camear_icon,
            R.drawable.app_panel_location_icon, R.drawable.app_panel_friendcard_icon,
            R.drawable.app_panel_red_packet_icon, R.drawable.app_panel_favorite_icon};

    private int[] panelTitleIds = {R.string.chat_picture, R.string.chat_camera, R.string.chat_position,
            R.string.chat_card, R.string.chat_red_packet, R.string.chat_favorite};

    /**
     * Created by whichever runs first, resizeBottomPanel (from initViews) or initData; each checks
     * for null first.
     */
    private BottomItemAdapter panelAdapter = null;

    /**
     * Registered through LocalBroadcastManager in initData by registerActions and unregistered in
     * onDestroy.
     */
    private ChatReceiver chatReceiver = new ChatReceiver();

    /** 默认SEND延迟 */
    final int sendDelay = Build.VERSION.SDK_INT >= 8 ? 0 : 500;

    private View.OnTouchListener inputTouchListener = new ChatVoiceTouchListener(this);

    private TextWatcher inputTextWatcher = new ChatInputTextWatcher(this);

    private View.OnFocusChangeListener inputFocusListener = new ChatEditLayoutFocusListener(this);

    /** 底栏面板状态：1 由面板切换到键盘，2 由键盘切换到面板 */
    int bottomPanelState = 0;

    /**
     * A single listener instance is shared by every default-emoji page, and
     * qbFaceItemClickListener does the same for every QB page.
     */
    private AdapterView.OnItemClickListener faceItemClickListener = new ChatFaceItemClickListener(this);

    private AdapterView.OnItemClickListener qbFaceItemClickListener = new ChatQbFaceItemClickListener(this);

    protected Handler uiHandler = new ChatHandler(this);

    /**
     * Registered in initData for the platform HEADSET_PLUG broadcast and unregistered in
     * onDestroy.
     */
    private final BroadcastReceiver headsetReceiver = new HeadsetPlugReceiver(this);

    /**
     * The resize listener calls this with the keyboard height it measured, so the bottom panel can
     * take the same height as the keyboard.
     */
    static void onKeyboardHeightChanged(ChatActivity activity, int height) {
        activity.resizeBottomPanel(height);
    }

    /**
     * Builds the open-packet request from the message and sends it through getDataFromServer. The
     * reply is parsed into OpenRedPacketItem and goes to ChatRedPacketOpenListener, and failures
     * go to ChatErrorResponseListener.
     */
    static void fetchOpenRedPacket(ChatActivity activity, ChatRedPacketMsg msg, String url) {
        // msgChannel 0 marks a received message (onPlayFinished uses it the same way), so the
        // sender pays; otherwise the current user is the payer.
        String payUserId = msg.msgChannel == 0 ? msg.userID : HomeUserInfo.getInstance().getUserId();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("hbMainId", msg.redPacketId);
        params.put("payUserId", payUserId);
        params.put("resend", msg.resend);
        params.put("resendid", msg.resendId);
        params.put("word", msg.description);
        // For msgType 2 the recipient is the group; any other type uses the current user's id.
        if (msg.msgType == 2) {
            params.put("toid", msg.groupID);
        } else {
            params.put("toid", HomeUserInfo.getInstance().getUserId());
        }
        activity.getDataFromServer(1, url, params, OpenRedPacketItem.class,
                new ChatRedPacketOpenListener(activity, msg), new ChatErrorResponseListener(activity));
    }

    static void setBottomLayoutVisible(ChatActivity activity, boolean isShow) {
        activity.setBottomVisible(isShow);
    }

    /**
     * Clamps a length to the input filter's limit. With a limit of 500, 620 becomes 500 and 120
     * stays 120.
     */
    static int limitToMaxLength(ChatActivity activity, int length) {
        int max = activity.bodyLengthFilter.getMaxLength();
        return length > max ? max : length;
    }

    /**
     * Returns 0 as well as storing it, so a caller can reset the state inside an expression.
     */
    static int resetBottomPanelState(ChatActivity activity) {
        activity.bottomPanelState = 0;
        return 0;
    }

    /** 取列表前20条消息的ID，以逗号分隔 */
    static String buildRecentMsgIds(ChatActivity activity) {
        // Takes the first 20 adapter positions; because history is prepended, these hold the
        // earliest loaded messages. With three messages whose ids are 7, 8 and 9, the builder
        // holds "7,8,9," and the trailing comma is cut to give "7,8,9". An empty adapter gives "".
        int limit = 20;
        StringBuilder builder = new StringBuilder();
        int count = activity.chatAdapter.getCount();
        if (count <= 20) {
            limit = count;
        }
        for (int i = 0; i < limit; i++) {
            builder.append(activity.chatAdapter.getItemId(i)).append(",");
        }
        return builder.length() > 0 ? builder.substring(0, builder.length() - 1) : "";
    }

    static void noOp() {
    }

    /**
     * Volume keys are tied to the music stream, and a camera URI saved before recreation is
     * restored so REQUEST_CAPTURE can still find the picture.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LogX.getInstance().i(logTag, this + ": onCreate");
        super.onCreate(savedInstanceState);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // 恢复相机拍照已经拍下照片的URI
        if (savedInstanceState != null) {
            this.cameraPicUri = (Uri) savedInstanceState.getParcelable("camera_picurl");
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        LogX.getInstance().i(logTag, this + ": onNewIntent");
        super.onNewIntent(intent);
        // applyIntentTarget overwrites the ids, so the old pair is kept here first.
        String oldTargetUserId = targetUserId, oldThreadId = threadId;
        boolean changed = applyIntentTarget(intent);
        // Same conversation: only the optional extra message from the new Intent is added.
        if (!changed) {
            insertAdditionalMsg();
        } else {
            String newTargetUserId = targetUserId, newThreadId = threadId;
            // The old ids go back in place just for saveInputOrClearHistory, so the typed text is
            // stored as the old thread's draft and not the new one's; then the new ids are
            // restored.
            targetUserId = oldTargetUserId;
            threadId = oldThreadId;
            saveInputOrClearHistory();
            targetUserId = newTargetUserId;
            threadId = newThreadId;
            // Input, pending messages and the audio that was waiting to download all belong to the
            // old thread, so they are dropped before the new thread's draft loads.
            inputEditText.setText("");
            synchronized (pendingLock) {
                pendingMessages.clear();
            }
            pendingAudioMsg = null;
            // 清空listView
            pullRefreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            uiHandler.sendEmptyMessage(1024);
            loadDraft();
        }
    };

    @Override
    protected void onStart() {
        // mImageFetcher stays null until initData creates it, so the check guards against a start
        // that comes before that.
        if (mImageFetcher != null) {
            mImageFetcher.resumeTasks();
        }
        super.onStart();
    };

    @Override
    protected void onResume() {
        LogX.getInstance().i(logTag, this + ": onResume");
        super.onResume();
        // Marks this thread as the one on screen; onDestroy resets it to "".
        RuntimeSettings.currentChatThread = threadId;
        // The unread count is read on the thread pool, and UnreadCountUpdater posts the result
        // back through runOnUiThread.
        new UnreadCountTask().executeOnExecutor(executorService, new Void[0]);
        refreshChatInfo();

        // 初始化聊天背景设置
        SharedPreferences prefs = getSharedPreferences("chat_bg", Context.MODE_PRIVATE);
        // The per-thread key "chat_bg_path_" + threadId chooses the background. An empty value or
        // one starting with "chat_default" gives the default colour, a "chat_local_bg" prefix
        // names a bundled drawable, and any other value is read as an image file path.
        String path = prefs.getString("chat_bg_path_" + threadId, null);
        if (!TextUtils.isEmpty(path) && !path.startsWith("chat_default")) {
            // 内置的本地背景图片
            if (path.startsWith("chat_local_bg")) {
                // Looks the drawable up by name, so "chat_local_bg" followed by a suffix has to
                // match a drawable resource name exactly; with no match, getIdentifier returns 0.
                int resId = getResources().getIdentifier(path, "drawable", getApplicationInfo().packageName);
                getWindow().getDecorView().setBackgroundResource(resId);
            } else {
                Drawable bgimg = Drawable.createFromPath(path);
                getWindow().getDecorView().setBackgroundDrawable(bgimg);
            }
        } else {
            // 默认背景颜色
            getWindow().getDecorView().setBackgroundColor(getResources().getColor(R.color.chat_bg_color));
        }
        // The proximity listener is registered here and removed in onPause, so the
        // speaker/earpiece switching only runs while the screen is in front.
        sensorManager.registerListener(this, proximitySensor, SensorManager.SENSOR_DELAY_NORMAL);
    };

    @Override
    protected void onPause() {
        LogX.getInstance().i(logTag, this + ": onPause");
        // Playback state is cleared before the sensor is removed, so a paused screen is not left
        // holding the earpiece mode.
        clearPlayingAudio();
        sensorManager.unregisterListener(this);
        hideKeyboard();
        super.onPause();
    };

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        LogX.getInstance().i(logTag, this + ": onSaveInstanceState");
        // Saved before super so that the same key is present when onCreate restores it.
        outState.putParcelable("camera_picurl", this.cameraPicUri);
        super.onSaveInstanceState(outState);
    };

    @Override
    public void onLowMemory() {
        LogX.getInstance().i(logTag, this + ": onLowMemory");
        super.onLowMemory();
    }

    @SuppressWarnings("deprecation")
    @TargetApi(14)
    @Override
    public void onTrimMemory(int level) {
        LogX.getInstance().i(logTag, this + ": onTrimMemory");
        super.onTrimMemory(level);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void initViews(Context context, View layout) {
        // The ad strip is optional in the layout, so it is only wired up when the view exists.
        adListView = (ChatADListView) findViewById(R.id.chatADList);
        if (adListView != null) {
            adListView.setFragment(this);
        }
        layoutInflater = LayoutInflater.from(context);
        rootLayout = (ResizeLayout) findViewById(R.id.chat_root);
        pullRefreshList = (PullToRefreshListView) findViewById(R.id.chat_pull_refresh_list);
        // The real ListView sits inside the pull-to-refresh wrapper; the adapter and selection
        // calls go to this inner view.
        listView = pullRefreshList.getRefreshableView();
        pullRefreshList.setAllowOverScroll(true);
        pullRefreshList.setDirectReset(true);
        addMultimediaButton = (ImageButton) findViewById(R.id.chat_add_multimedia);
        addAudioButton = (ImageButton) findViewById(R.id.chat_add_audio);
        openKeyboardButton = (ImageButton) findViewById(R.id.chat_open_keybord);
        audioRecordButton = (AudioRecordButton) findViewById(R.id.chat_btn_audio);
        audioRecordButton.setChatActivity(this);
        inputEditText = (FaceEditText) findViewById(R.id.chat_edittext);
        editLayout = findViewById(R.id.chat_layout_edit);
        // The edit area starts disabled.
        editLayout.setEnabled(false);
        sendButton = (Button) findViewById(R.id.chat_btn_send);
        bottomLayout = (LinearLayout) findViewById(R.id.chat_bottom_layout_big);
        multimediaFaceButton = (ImageButton) findViewById(R.id.chat_multimedia_face);
        multimediaFaceButton.setSelected(false);
        faceGridRoot = findViewById(R.id.chat_gridview_face_root);
        faceViewPager = (ViewPager) findViewById(R.id.face_viewpager);
        faceIndicatorLayout = (LinearLayout) findViewById(R.id.face_pager_indicator);
        faceTabView = (ImageView) findViewById(R.id.chat_face_tab);
        faceTabView.setSelected(true);
        qbFaceTabView = (ImageView) findViewById(R.id.chat_qbface_tab);
        multimediaRootView = findViewById(R.id.chat_bottom_multimedia_root);
        multimediaGridView = (GridView) findViewById(R.id.chat_bottom_multimedia_gridview);
        speakerModeText = (TextView) findViewById(R.id.chat_audio_mode_speaker);
        earModeLayout = (FrameLayout) findViewById(R.id.chat_audio_mode_ear);
        // The limit comes from a resource, and the same filter object serves both the EditText and
        // limitToMaxLength.
        bodyLengthFilter = new MaxLengthInputFilter(mContext, getResources().getInteger(R.integer.chat_body_max_length));
        inputEditText.setFilters(new InputFilter[] { bodyLengthFilter });
        // Only the pull gesture (loading older messages) gets labels; the refreshing label is
        // blank.
        ILoadingLayout layout2 = pullRefreshList.getLoadingLayoutProxy();
        layout2.setPullLabel(getString(R.string.pull_load_more1));
        layout2.setRefreshingLabel("");
        layout2.setReleaseLabel(getString(R.string.release_to_getmore1));
        layout2.reset();
        // 0 means no keyboard has been measured yet, so the panel takes the minimum bottom height
        // and panelAdapter gets half of it as its item height.
        resizeBottomPanel(0);
    }

    @Override
    public void bindListener() {
        // Every button and tab here goes to onClick; gestures, text changes, focus and paging go
        // to the helper listener classes.
        rootLayout.setOnKeyBoradChangeListener(new ChatResizeListener(this));
        pullRefreshList.setOnRefreshListener(new ChatPullToRefreshListener(this));
        listView.setOnTouchListener(new ChatActivityTouchListener(this));
        pullRefreshList.setOnScrollListener(new ChatScrollListener(this));
        inputEditText.addTextChangedListener(inputTextWatcher);
        inputEditText.setOnTouchListener(inputTouchListener);
        inputEditText.setOnFocusChangeListener(inputFocusListener);
        addMultimediaButton.setOnClickListener(this);
        addAudioButton.setOnClickListener(this);
        openKeyboardButton.setOnClickListener(this);
        audioRecordButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        multimediaFaceButton.setOnClickListener(this);
        faceTabView.setOnClickListener(this);
        qbFaceTabView.setOnClickListener(this);
        faceViewPager.setOnPageChangeListener(new ChatActivity.PageChangeListener());
        multimediaGridView.setOnItemClickListener(new ChatPanelItemClickListener(this));
    }

    /**
     * build panelItems data from currency data.
     * <p>
     * subClass can override this method.
     */
    public void buildPanelItems() {
        // The loop counts down. Indices that have an icon are inserted at the front, so they end
        // up in icon order; indices past the icon arrays add blank placeholder pairs at the end.
        // With panelItemCount 8: i=7 and i=6 add two blanks, then i=5..0 insert at the front,
        // giving icons 0..5 followed by two blanks. With panelItemCount 4, only the first four
        // icons appear.
        panelItems.clear();
        for (int i = panelItemCount - 1; i >= 0; i--) {
            IntPair r = new IntPair();
            if (panelIconIds.length > i) {
                r.first = panelIconIds[i];
                r.second = panelTitleIds[i];
                panelItems.add(0, r);
            } else { // 其余为占位图
                panelItems.add(r);
            }
        }
    }

    /**
     * Subclasses may override this. initData then replaces chatAdapter.chatManager with
     * chatDataStore, so an override still has to leave chatDataStore assigned.
     */
    protected void initChatAdapter() {
        chatDataStore = ChatlistManager.getInstance();
        chatAdapter = new ChatMsgAdapter(this, listView);
    }

    @Override
    public void initData() {
        // The store is set up first because every later step and background task reads
        // chatDataStore.
        initChatStore();
        // The pool has to exist before the first executeOnExecutor below; onDestroy shuts it down.
        executorService = Executors.newCachedThreadPool();
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        proximitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        audioPlayer = QianbaoApplication.getInstance().getAudioPlayer();
        audioPlayer.init();
        audioPlayer.setListener(this);
        userCache = PersonInfoDao.getInstance();
        audioRecordManager = new AudioRecordManager(this);
        audioRecordManager.setListener(this);
        audioDownloader = QianbaoApplication.getInstance().getAudioDownloadManager();
        chatService = IMPacketDispatcher.getInstance();
        messageService = ChatSender.getInstance();
        buildPanelItems();
        if (panelAdapter == null) {
            int h = getResources().getDimensionPixelSize(R.dimen.chat_bottom_min_height);
            // Half of the minimum panel height per item gives two rows of panel items.
            panelAdapter = new BottomItemAdapter(this, h / 2);
        }
        multimediaGridView.setAdapter(panelAdapter);
        panelAdapter.setItems(panelItems);
        initChatAdapter();
        chatAdapter.chatManager = chatDataStore;
        chatAdapter.chatHelper = audioPlayer;
        listView.setAdapter(chatAdapter);
        chatReceiver.registerActions();
        audioDownloader.addListener(this);
        // The headset plug broadcast goes to HeadsetPlugReceiver for as long as the activity
        // lives.
        registerReceiver(headsetReceiver, new IntentFilter("android.intent.action.HEADSET_PLUG"));
        chatService.addMessageListener(this);
        messageService.addListener(this);

        // Loads the list's images with fade-in turned off.
        mImageFetcher = new com.android.bitmapfun.ImageFetcher(this);
        mImageFetcher.attachActivity(this);
        mImageFetcher.setFadeInEnabled(false);

        // The ids must be read from the Intent before the history and draft tasks, because both
        // query by threadId.
        applyIntentTarget(getIntent());
        // The constructor reads the adapter on this thread; the empty adapter here gives
        // Long.MAX_VALUE as the date bound.
        historyLoadTask = new HistoryLoadTask();
        historyLoadTask.executeOnExecutor(executorService, new Void[0]);
        loadDraft();
    }

    @Override
    public int getLayoutId() {
        return R.layout.chat_main;
    }

    @Override
    public void onDestroy() {
        LogX.getInstance().i(logTag, this + ": onDestroy");
        // Clears the marker that onResume set, so no thread is recorded as on screen.
        RuntimeSettings.currentChatThread = "";
        // Cancelled before super and before chatDataStore is nulled; a task still running finds a
        // null store and returns null.
        if (historyLoadTask != null && !historyLoadTask.isCancelled()) {
            historyLoadTask.cancel(true);
        }
        super.onDestroy();
        if (audioRecordManager != null) {
            audioRecordManager.release();
            audioRecordManager = null;
        }
        if (audioPlayer != null) {
            audioPlayer.setListener(null);
            audioPlayer.release();
            audioPlayer = null;
        }
        chatDataStore = null;
        userCache = null;
        // Registrations are undone here for receivers, the dispatcher, the sender and the download
        // manager, all of which were added in initData.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(chatReceiver);
        chatService.removeMessageListener(this);
        messageService.removeListener(this);
        unregisterReceiver(headsetReceiver);
        if (chatAdapter != null) {
            chatAdapter.messages.clear();
        }
        if (audioDownloader != null) {
            audioDownloader.removeListener(ChatActivity.this);
            audioDownloader = null;
        }
        if (executorService != null) {
            // shutdown lets running tasks finish and refuses new ones; it does not interrupt them.
            executorService.shutdown();
        }
        // Drops any voice file downloads still queued under this request tag.
        cancelRequest(DownloadChatAudioFileRequest.REQUEST_TAG);
        uiHandler = null;
        pendingAudioMsg = null;
        panelItems.clear();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Starts true, so keys that are swallowed below report as handled without reaching super.
        boolean isHandled = true;
        int keyCode = event.getKeyCode();
        int action = event.getAction();
        // Back, first press: the keyboard is hidden, and an open bottom panel is closed and the
        // key consumed. Only when no panel is open is the draft saved and the activity finished.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            if (action == KeyEvent.ACTION_DOWN) {
                hideKeyboard();
                if (bottomLayout.getVisibility() == View.VISIBLE) {
                    bottomLayout.setVisibility(View.GONE);
                    return isHandled;
                }
                saveInputOrClearHistory();
                finish();
            }
            // Both the down and the up events of Back still reach super after the handling above.
            isHandled = super.dispatchKeyEvent(event);
        } else
            // 不让menu键长按、search键响应
            if (KeyEvent.KEYCODE_MENU == keyCode && event.isLongPress() || KeyEvent.KEYCODE_SEARCH == keyCode) {
            } else {
                isHandled = super.dispatchKeyEvent(event);
            }
        return isHandled;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogX.getInstance().i(logTag, "onActivityResult");
        super.onActivityResult(requestCode, resultCode, data);
        // For a location result, the request code and the result code must both equal
        // GET_LOCATION_MODE, and data must be present.
        if (requestCode == QianbaoLocation.GET_LOCATION_MODE && resultCode == QianbaoLocation.GET_LOCATION_MODE
                && data != null) {
            // 隐藏底栏
            setBottomVisible(false);
            // Fixed coordinates are used when the map screen returns no latitude or longitude
            // extra.
            double lat = data.getDoubleExtra(QianbaoMapActivity.extraLatitude, 32.168792724609375);
            double lon = data.getDoubleExtra(QianbaoMapActivity.extraLongitude, 118.70343017578125);
            String address = data.getStringExtra(QianbaoMapActivity.extraAddress);
            final int delay = sendDelay;
            ChatPositionMsg p = new ChatPositionMsg();
            p.contentType = 7;
            p.subType = 1;
            p.longitude = lon;
            p.latitude = lat;
            p.address = address;
            sendMessage(p, delay);
        } else if (requestCode == REQUEST_SEND_PHOTOS) {
            if (data != null) {
                // 隐藏底栏
                setBottomVisible(false);
                ArrayList<Uri> uris = data.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
                if (uris != null && !uris.isEmpty()) {
                    // Picture sends run on the pool: each URI is resolved and measured in the
                    // background and sent from the progress callback.
                    new MediaSendTask().executeOnExecutor(executorService, uris.toArray(new Uri[0]));
                }
            }
        } else if (requestCode == REQUEST_CAPTURE) {
            // Code 1014 is posted 500 ms later whether or not a picture was taken.
            uiHandler.sendEmptyMessageDelayed(1014, 500);
            if (this.cameraPicUri != null) {
                String path = this.cameraPicUri.getPath();
                File file = new File(path);
                // A missing or zero-length file means there is nothing to preview, so nothing is
                // sent.
                if (file.exists() && file.length() > 0) {
                    ArrayList<Photo> photos = new ArrayList<Photo>(1);
                    photos.add(new Photo(null, path, this.cameraPicUri));
                    Intent intent = new Intent(mContext, CameraPhotoPreviewActivity.class);
                    intent.putExtra("index", 0);
                    intent.putParcelableArrayListExtra("select", photos);
                    intent.putParcelableArrayListExtra("data", photos);
                    // The preview returns its choice under REQUEST_SEND_PHOTOS, which then takes
                    // the normal photo-sending branch.
                    startActivityForResult(intent, REQUEST_SEND_PHOTOS);
                }
            }
        } else if (requestCode == REQUEST_CHAT_DETAIL && data != null) {
            // Clearing the adapter's list empties the screen; chatDataStore is not touched here.
            if (data.getBooleanExtra("delete_msg_record", false)) {
                ChatMsgAdapter adapter = chatAdapter;
                if (adapter.messages != null) {
                    adapter.messages.clear();
                    adapter.notifyDataSetChanged();
                } else {
                    if (adapter.messages != null) {
                        adapter.messages.clear();
                    }
                    Collections.sort((ArrayList<ChatMsg>) null);
                    adapter.messages = null;
                    adapter.notifyDataSetChanged();
                }
            }
            // When the friend has been removed, this conversation screen closes.
            if (data.getBooleanExtra("delete_friend", false)) {
                finish();
            }
        } else if (requestCode == REQUEST_RECOMMEN_CARD && resultCode == RESULT_OK) {
            this.setBottomVisible(false);
            int vcardType = data.getIntExtra("recommendedVcardType", 0);
            String userId = data.getStringExtra("recommendedUserId");
            String avatar = data.getStringExtra("recommendedUserAvatar");
            String userName = data.getStringExtra("recommendedUserName");
            // 发消息
            final int delay = sendDelay;

            // Card fields come straight from the result extras; vcardType defaults to 0 when
            // absent.
            sendMessage(ChatMsgFactory.createVcardMsg(vcardType, userId, userName, avatar), delay);
        } else if (requestCode == REQUEST_RED_PACKET && resultCode == RESULT_OK) {
            this.setBottomVisible(false);
            String packetId = data.getStringExtra("redPacketId");
            String packetType = data.getStringExtra("redPacketType");
            String packetDesc = data.getStringExtra("redPacketDesc");
            String reSend = data.getStringExtra("reSend");
            // 发消息
            final int delay = sendDelay;
            sendMessage(ChatMsgFactory.createRedPacketMsg(packetId, packetDesc, packetType, reSend), delay);
        } else if (requestCode == REQUEST_OPEN_RED_PACKET && resultCode == RESULT_OK) {// 拆红包
            // Despite the variable's name, the extra read here is "redPacketOpenUrl"; an empty
            // value leaves the message unchanged.
            String password = data.getStringExtra("redPacketOpenUrl");
            String packetId = data.getStringExtra("msgPacketId");
            if (!TextUtils.isEmpty(password)) {
                chatAdapter.updateRedPacketPassword(packetId, password);
            }
        } else if (requestCode == REQUEST_FAVORITE) {
            if (data == null) {
                return;
            }

            // A forwarded favourite arrives as a complete ChatMsg; sendMessage then fills in this
            // conversation's ids and date.
            ChatMsg message = (ChatMsg) data.getParcelableExtra("favorite_chat_msg");

            if (message != null) {
                sendMessage(message, sendDelay);
            }
        }
    }

    /**
     * Returns true only when the Intent names a conversation different from the current one. Ids
     * are compared ignoring case, so "U1"/"t1" against "u1"/"t1" counts as unchanged. When either
     * extra is missing or empty, it shows a toast, calls finish and returns false.
     */
    protected boolean applyIntentTarget(Intent msg) {
        boolean changed = false;
        String aTargetUserId = "", aThreadId = "";
        if (msg != null) {
            aTargetUserId = msg.getStringExtra("INTENT_CHAT_TARGET_USER_ID");
            aThreadId = msg.getStringExtra("INTENT_THREAD");
        }
        if (TextUtils.isEmpty(aTargetUserId) || TextUtils.isEmpty(aThreadId)) {
            Toast.makeText(mContext, R.string.chat_friend_info_invalid, Toast.LENGTH_SHORT).show();
            finish();
        } else {
            // Replaced on every valid Intent, even when it carries no extra message, in which case
            // it becomes null.
            this.additionalMsg = (ChatMsg) msg.getParcelableExtra("INTENT_ADDITIONAL_MSG");
            if (!aTargetUserId.equalsIgnoreCase(this.targetUserId) || !aThreadId.equalsIgnoreCase(this.threadId)) {
                changed = true;
                this.targetUserId = aTargetUserId;
                this.threadId = aThreadId;
                RuntimeSettings.currentChatThread = this.threadId;
            }
        }
        return changed;
    }

    /**
     * Payload that ChatReceiver attaches to MSG_MEMBER_CARD_CHANGED.
     */
    public static final class MemberCardInfo {
        public String userId;
        public String card;
    }

    // 用户信息、群成员、消息清除及分享等本地广播的接收器
    public class ChatReceiver extends BroadcastReceiver {

        private IntentFilter filter;

        @Override
        public void onReceive(Context context, Intent intent) {
            // Each action is handled by exactly one branch; an action with no matching branch is
            // ignored.
            String action = intent.getAction();
            if ("update_user_info_action".equals(action)) {
                String userId = intent.getStringExtra("userid");
                String name = intent.getStringExtra("name");
                // Group chat: the header refreshes only when the group named is this one, but the
                // list is redrawn for any update, since rows can show other members' details.
                if (getChatType() == 2) {
                    String groupId = intent.getStringExtra("groupid");
                    intent.getStringExtra("group_name");
                    if (targetUserId != null && targetUserId.equals(groupId)) {
                        refreshChatInfo();
                    }
                    chatAdapter.notifyDataSetChanged();
                } else {
                    // One-to-one chat: only an update for the peer changes the title and redraws
                    // the list.
                    if (targetUserId != null && targetUserId.equals(userId)) {
                        setChatTitle(name);
                        chatAdapter.notifyDataSetChanged();
                    }
                }
            } else if ("session_time_out".equals(action)) {
                skipToLoginActivity();
            }
            else if ("MSG_UNREAD_COUNT".equals(action)) {
            }
            else if ("clear_msg".equals(action)) {
                chatAdapter.clearMessages();
            }
            else if ("group_memb_change".equals(action)) {
                // Both checks matter because onDestroy nulls chatDataStore. The latest stored
                // message of this thread is added to the list, and 1015 is posted after sendDelay,
                // as sendMessage does.
                if (chatDataStore != null && chatAdapter != null) {
                    ChatMsg msg = chatDataStore.getLastMsgByThread(threadId, getChatType());
                    if (msg != null) {
                        chatAdapter.addMessage(msg, false);
                        uiHandler.sendEmptyMessageDelayed(1015, sendDelay);
                    }
                }
            }
            else if ("share_msg".equals(action)) {
                Bundle bundle = intent.getExtras();
                ArrayList<ChatMsg> msgs = bundle.getParcelableArrayList("chatMsgs");
                if (msgs != null && !msgs.isEmpty()) {
                    for (ChatMsg msg : msgs) {
                        // Only messages for this thread that the list does not already hold are
                        // posted, one 1028 message each.
                        if (msg != null && threadId.equals(msg.thread) && !chatAdapter.containsRecentMessage(msg)) {
                            uiHandler.sendMessage(uiHandler.obtainMessage(1028, msg));
                        }
                    }
                }
            }
            else if ("update_group_mem_card".equals(action)) {
                String groupId = intent.getStringExtra("groupid");
                // Applies only when this screen is a group chat for the group the broadcast names;
                // the update reaches the list as MemberCardInfo through uiHandler.
                if (getChatType() == 2 && targetUserId.equals(groupId)) {
                    String userId = intent.getStringExtra("userid");
                    String card = intent.getStringExtra("card");
                    Message message = new Message();
                    MemberCardInfo info = new MemberCardInfo();
                    info.userId = userId;
                    info.card = card;
                    message.what = MSG_MEMBER_CARD_CHANGED;
                    message.obj = info;
                    uiHandler.sendMessage(message);
                }
            }
        }

        /**
         * Registers through LocalBroadcastManager, so only broadcasts sent within this process
         * through that manager arrive.
         */
        public final void registerActions() {
            filter = new IntentFilter();
            filter.addAction("update_user_info_action");
            filter.addAction("session_time_out");
            filter.addAction("MSG_UNREAD_COUNT");
            filter.addAction("clear_msg");
            filter.addAction("group_memb_change");
            filter.addAction("share_msg");
            filter.addAction("update_group_mem_card");
            LocalBroadcastManager.getInstance(ChatActivity.this).registerReceiver(this, filter);
        }
    }

    /**
     * Called on the history task's background thread; additionalIds and last are the snapshots the
     * task took when it was built.
     */
    protected final ArrayList<ChatMsg> loadMessages(String additionalIds, long last) {
        return chatDataStore.getMsgsBefore(threadId, additionalIds, last, getChatType());
    }

    /**
     * Loads one page of older messages. The constructor runs on the creating thread and snapshots
     * the earliest date and recent ids, so the background work never reads the adapter.
     */
    final class HistoryLoadTask extends QBAsyncTask {

        private final long last;
        private final String aIds;

        HistoryLoadTask() {
            // 当前最早消息的时间
            last = chatAdapter != null && chatAdapter.getCount() != 0 ? chatAdapter.getFirstMessageDate()
                    : Long.MAX_VALUE;
            aIds = buildRecentMsgIds(ChatActivity.this);
        }

        @Override
        protected final Object doInBackground(Object[] params) {
            ArrayList<ChatMsg> list;
            // chatDataStore is null once onDestroy has run, and the task then returns null instead
            // of querying.
            if (chatDataStore == null) {
                list = null;
            } else {
                list = loadMessages(aIds, last);
            }
            return list;
        }

        @Override
        protected final void onPostExecute(Object result) {
            @SuppressWarnings("unchecked")
            ArrayList<ChatMsg> list = (ArrayList<ChatMsg>) result;
            int adapterCount = chatAdapter.getCount();

            if (list != null && !list.isEmpty()) {
                // First page: the messages are added and the list jumps to its end, showing the
                // newest message.
                if (adapterCount == 0) {
                    pullRefreshList.onRefreshComplete();
                    chatAdapter.prependMessages(list);
                    listView.setSelection(chatAdapter.getCount());
                } else {
                    // Later pages keep the row that was on top in view, measuring the header and
                    // the old first row's time line before the prepend changes the rows.
                    int headerHeight = pullRefreshList.getHeaderContentSize();
                    int extraHeight = 0;
                    View firstView = listView.getChildAt(0);// 获取第一个view
                    if (firstView instanceof ChatView) {// 如果类型是自定义buble，设定顶部间隔线。
                        extraHeight = ((ChatView) firstView).getTimeLineHeight();
                    }

                    // After the prepend, the old first message sits at index lastadd. For example,
                    // 20 messages arrive and the old first moves to index 20; when its date is
                    // under 300000 ms (five minutes) after message 19's date, the offset adds the
                    // time-line height measured above, otherwise only the header height.
                    int lastadd = list.size();
                    chatAdapter.prependMessages(list);

                    if (chatAdapter.getMessage(lastadd).date - chatAdapter.getMessage(lastadd - 1).date < 300 * 1000) {
                        listView.setSelectionFromTop(lastadd, headerHeight + extraHeight);
                    } else {
                        listView.setSelectionFromTop(lastadd, headerHeight);
                    }
                    pullRefreshList.onRefreshComplete();
                }
            } else {
                pullRefreshList.onRefreshComplete();
            }

            // The extra message from the Intent goes in after history, so its date is adjusted
            // against the real last message.
            insertAdditionalMsg();
            // Fewer than 20 results means no older page remains, so pulling is turned off. For
            // example, 12 results disable it, and so does null.
            if (list == null || list.size() < 20) {
                pullRefreshList.setMode(PullToRefreshBase.Mode.DISABLED);
            }
            super.onPostExecute(list);
        }
    }

    private final class UnreadCountTask extends QBAsyncTask {

        @Override
        protected final Object doInBackground(Object[] params) {
            // Skipped after onDestroy; the UI update goes through runOnUiThread because this runs
            // on the pool.
            if (chatDataStore != null) {
                int count = chatDataStore.getUnreadCount(threadId, getChatType());
                runOnUiThread(new UnreadCountUpdater(ChatActivity.this, count));
            }
            return null;
        }
    }

    /**
     * Sends picture URIs. Each URI is resolved and measured in doInBackground and sent in
     * onProgressUpdate; URIs that are not media URIs first go through the media scanner, whose
     * callback reports back through publishScanResult.
     */
    final class MediaSendTask extends QBAsyncTask {

        /** Lets the media scan callback report the scanned file as progress. */
        final void publishScanResult(String... values) {
            // Gives MediaScanCompletedListener access to publishProgress, so scanned files take
            // the same path to onProgressUpdate.
            publishProgress(values);
        }

        @Override
        protected final Object doInBackground(Object[] params) {
            for (Uri uri : (Uri[]) params) {
                if (uri != null) {
                    String path = UriFileUtils.getPath(mContext, uri);
                    if (UriFileUtils.isMediaUri(uri)) {
                        int[] size = UriFileUtils.getBitmapPixel(mContext, uri);
                        // Progress items are URI string, file path, thumbnail path (the same path)
                        // and width and height as strings; onProgressUpdate reads them by these
                        // positions.
                        publishProgress(new String[]{uri.toString(), path, path, Integer.toString(size[0]),
                                Integer.toString(size[1])});
                    } else {
                        MediaScannerConnection.scanFile(mContext, new String[]{uri.getPath()}, null,
                                new MediaScanCompletedListener(this, path));
                    }
                }
            }
            return null;
        }

        @Override
        protected final void onProgressUpdate(Object[] values) {
            String[] items = (String[]) values;
            super.onProgressUpdate(items);
            // A null first item gives a null content URI, and the picture is still sent from its
            // path.
            Uri uri = items[0] != null ? Uri.parse(items[0]) : null;
            int degree = BitmapUtils.readPictureDegree(items[1]);
            // 旋转90或270度时宽高互换
            boolean rotated = degree != 0 && degree != 180;
            sendPictureMessage(uri, items[1], items[2],
                    rotated ? Integer.parseInt(items[4]) : Integer.parseInt(items[3]),
                    rotated ? Integer.parseInt(items[3]) : Integer.parseInt(items[4]),
                    sendDelay);
        }
    }

    protected void sendTextMessage(int delay, String txt) {
        // The tag has to be read before sendMessage, which resets it to "". setInputText stores a
        // red packet id here when it fills the input.
        String redPacketId = (String) inputEditText.getTag();
        ChatTextMsg msg = ChatMsgFactory.createTextMsg(txt);
        sendMessage(msg, delay);

        // 口令发送成功
        ArrayList<ChatMsg> msgList = chatDataStore.getRecentRedPackets(threadId, this.getChatType());

        if (msgList == null || msgList.size() <= 0) {
            return;
        }

        final int len = msgList.size();
        ChatRedPacketMsg redPacketMsg = null;
        // Walks the recent red packets from the last index down. A password packet whose
        // description equals the sent text and that has no url yet is a candidate. When one
        // matches the tagged id, it is opened at once and the loop stops; otherwise the first
        // candidate met is opened after the loop. For example, with descriptions
        // "abc","xyz","abc", none opened, no tag and text "abc": index 2 becomes the candidate,
        // index 1 is removed, index 0 is passed over, and packet 2 is opened.
        for (int i = len - 1; i >= 0; i--) {
            // The cast relies on getRecentRedPackets returning only red packet messages.
            ChatRedPacketMsg item = (ChatRedPacketMsg) msgList.get(i);

            // 是否是口令匹配
            boolean isWordMatch = ChatRedPacketMsg.wordType.equals(item.packetType)
                    && item.description.equals(msg.content);

            if (isWordMatch) { // 口令红包
                if (TextUtils.isEmpty(item.url)) { // 红包没打开
                    if (!TextUtils.isEmpty(redPacketId) && item.redPacketId.equals(redPacketId)) {
                        openRedPacket(item, ServerUrl.URL_OPEN_RED_PACKET);
                        redPacketMsg = null;
                        break;
                    }
                    if (redPacketMsg == null) {
                        redPacketMsg = item;
                    }
                }
            } else {
                // Removing while counting down keeps the indices still to be visited valid; the
                // list is local to this call.
                msgList.remove(i);
            }
        }

        if (redPacketMsg != null) {
            openRedPacket(redPacketMsg, ServerUrl.URL_OPEN_RED_PACKET);
        }
    }

    protected void sendSimpleMessage(int delay, String content) {
        sendMessage(ChatMsgFactory.createNoticeTextMsg(content), delay);
    }

    // 1. send pic msg 2. retry & resend pic msg
    protected void sendPictureMessage(Uri contentUri, String url, String thumbUrl, int width, int height, int delay) {
        if (!TextUtils.isEmpty(url) && new File(url).exists()) {
            sendMessage(ChatMsgFactory.createPicMsg(contentUri, url, thumbUrl, width, height), delay);
        } else {
            ShowUtils.showToast(getString(R.string.chat_pic_not_exists));
        }
    }

    /**
     * For recordings, body carries the duration in text form and url the recorded file's path.
     */
    protected void sendExtraMessage(int delay, String body, String url) {
        sendMessage(ChatMsgFactory.createAudioMsg(body, url), delay);
    }

    @Override
    public void sendMessage(ChatMsg msg, int delay) {
        // The previous last message is read before the new one is added, so fixMsgDate compares
        // against the real predecessor.
        ChatMsg lastMsg = getLastChatMsg();
        long now = System.currentTimeMillis();
        int chatType = getChatType();
        // Group chats (type 2) also pass targetUserId as the group field; other chats pass "".
        ChatMsgFactory.fillCommonMsgFields(msg, targetUserId, chatType == 2 ? targetUserId : "",
                threadId, chatType, now);
        ChatUtil.fixMsgDate(msg, lastMsg);
        // Status 0 is set for a live send, while saveInputOrClearHistory stores drafts with status
        // 5.
        msg.sendMsgStatus = 0;
        // The message is shown in the list before the sender gets it, and 1015 is posted after the
        // delay.
        chatAdapter.addMessage(msg, false);

        uiHandler.sendEmptyMessageDelayed(1015, delay);

        messageService.sendChatMessage(msg);

        if (inputEditText != null) {
            // 标记输入框内容为空
            inputEditText.setTag("");
        }
    }

    protected final ChatMsg getLastChatMsg() {
        return chatAdapter != null ? chatAdapter.getLastMessage() : null;
    }

    /**
     * Runs at most once per extra message: the field is cleared at the end, so later calls return
     * right away. The date is adjusted against the last listed message, or set 150000 ms (2.5
     * minutes) before now when the list is empty. It is posted as 1027 only when it differs from
     * the last message, so the same message is not added twice.
     */
    private void insertAdditionalMsg() {
        if (additionalMsg == null) {
            return;
        }
        ArrayList<ChatMsg> msgList = chatAdapter.messages;
        if (msgList != null && !msgList.isEmpty()) {
            ChatMsg msg = msgList.get(msgList.size() - 1);
            ChatUtil.fixMsgDate(additionalMsg, msg);
        } else {
            additionalMsg.date = System.currentTimeMillis() - 150000L;
        }
        ChatMsg lastMsg = chatAdapter.getLastMessage();
        if (!additionalMsg.equals(lastMsg)) {
            uiHandler.sendMessage(uiHandler.obtainMessage(1027, additionalMsg));
        }
        additionalMsg = null;
    }

    private void scrollToBottom() {
        // The list is set to always scroll to its end; ChatTranscriptModeRunnable runs one second
        // later.
        listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        uiHandler.postDelayed(new ChatTranscriptModeRunnable(this), 1000);
    }

    protected void loadDraft() {
        new DraftLoadTask().executeOnExecutor(executorService, new Void[0]);
    }

    /**
     * Moves the thread's latest unsent message out of the store and into the input box. It is
     * deleted from the store when read, so the draft lives only in the input until
     * saveInputOrClearHistory writes it again.
     */
    private final class DraftLoadTask extends QBAsyncTask {

        @Override
        protected final Object doInBackground(Object[] params) {
            ChatMsg lastMsg;
            if (chatDataStore == null) {
                lastMsg = null;
            } else {
                lastMsg = chatDataStore.getLatestUnsentMsg(threadId, getChatType());
                if (lastMsg != null) {
                    chatDataStore.deleteMsgById(lastMsg.id, getChatType());
                }
            }
            return lastMsg;
        }

        @Override
        protected final void onPostExecute(Object result) {
            ChatMsg lastMsg = (ChatMsg) result;
            super.onPostExecute(lastMsg);
            if (lastMsg != null) {
                String body = lastMsg.getShowContent();
                if (!TextUtils.isEmpty(body)) {
                    // FaceUtil turns face codes in the stored text into displayed faces; the
                    // cursor goes to the raw text length.
                    inputEditText.setText(FaceUtil.getInstance().formatTextToFace(
                            body, FaceUtil.FACE_TYPE.CHAT_EDITTEXT));
                    inputEditText.setSelection(body.length());
                }
            }
        }
    }

    /**
     * Called on Back and when onNewIntent switches threads. Non-empty input is stored as a status
     * 5 text message of this thread. Empty input makes the chat list entry follow the last listed
     * message, or clears its body when the list is empty.
     */
    protected void saveInputOrClearHistory() {
        String body = inputEditText.getText().toString();
        if (!"".equals(body)) {
            ChatMsg lastMsg = getLastChatMsg();
            // 创建草稿text msg
            long now = System.currentTimeMillis();
            int chatType = getChatType();
            ChatMsg draft = ChatMsgFactory.createTextMsg(body);
            ChatMsgFactory.fillCommonMsgFields(
                    draft,
                    targetUserId,
                    chatType == 2 ? targetUserId : "",
                    threadId, chatType, now);
            ChatUtil.fixMsgDate(draft, lastMsg);
            draft.sendMsgStatus = 5;
            // 更新、插入chatlist中的记录
            chatDataStore.insertMsg(draft);
        } else {
            // 空白取消草稿
            if (chatAdapter.getCount() > 0) {
                ChatMsg msg = chatAdapter.getMessage(chatAdapter.getCount() - 1);
                chatDataStore.updateChatlistByMsg(msg);
            } else {
                chatDataStore.clearBody(threadId);
            }
        }
    }

    public final void setInputText(String content, String redPacketId) {
        // Empty content leaves the input and the tag unchanged, so no red packet id is stored
        // without text.
        if (inputEditText != null && !TextUtils.isEmpty(content)) {
            inputEditText.setText(content);
            inputEditText.setSelection(content.length());
            inputEditText.setTag(redPacketId);
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
            // Switches the input bar to voice mode and closes the keyboard and the bottom panel;
            // nothing changes while LiveState.isLiving is set.
            case R.id.chat_add_audio: {
                // 当前正在直播时不能使用麦克风
                if (LiveState.isLiving) {
                    ShowUtils.showToast("\u60a8\u6b63\u5728\u76f4\u64ad\uff0c\u8bf7\u4e0d\u8981\u4f7f\u7528\u9ea6\u514b\u98ce");
                    return;
                }
                addAudioButton.setVisibility(View.GONE);
                openKeyboardButton.setVisibility(View.VISIBLE);
                editLayout.setVisibility(View.GONE);
                audioRecordButton.setVisibility(View.VISIBLE);
                hideKeyboard();
                this.setBottomVisible(false);
                break;
            }

            case R.id.chat_open_keybord: {
                addAudioButton.setVisibility(View.VISIBLE);
                openKeyboardButton.setVisibility(View.GONE);
                audioRecordButton.setVisibility(View.GONE);
                editLayout.setVisibility(View.VISIBLE);
                this.setBottomVisible(false);
                inputEditText.requestFocus();
                // The keyboard is requested through uiHandler 50 ms after focus is set, not inside
                // this click.
                uiHandler.sendEmptyMessageDelayed(MSG_KEYBOARD_SHOWN, 50);
                break;
            }

            case R.id.chat_add_multimedia: {
                // When the bar is in voice mode, it first returns to text mode so the panel opens
                // next to the input.
                if (editLayout.getVisibility() == View.GONE) {
                    addAudioButton.setVisibility(View.VISIBLE);
                    openKeyboardButton.setVisibility(View.GONE);
                    audioRecordButton.setVisibility(View.GONE);
                    editLayout.setVisibility(View.VISIBLE);
                }
                // Keyboard hidden: the tap opens the closed panel, switches from emoji to media,
                // or, when media is already showing, moves to the keyboard with state 1. Keyboard
                // shown: state 2, media opens and the keyboard hides.
                if (rootLayout.isKeyboardHidden()) {
                    if (bottomLayout.getVisibility() == View.GONE) {
                        inputEditText.clearFocus();
                        bottomLayout.setVisibility(View.VISIBLE);
                        multimediaRootView.setVisibility(View.VISIBLE);
                        addMultimediaButton.setSelected(true);
                    } else if (faceGridRoot.getVisibility() == View.VISIBLE) {
                        multimediaFaceButton.setSelected(false);
                        multimediaRootView.setVisibility(View.VISIBLE);
                        addMultimediaButton.setSelected(true);
                    } else {
                        bottomPanelState = 1;
                        inputEditText.requestFocus();
                        showKeyboard();
                        addMultimediaButton.setSelected(false);
                    }
                    multimediaFaceButton.setSelected(false);
                    faceGridRoot.setVisibility(View.GONE);
                } else {
                    bottomPanelState = 2;
                    inputEditText.clearFocus();
                    faceGridRoot.setVisibility(View.GONE);
                    multimediaFaceButton.setSelected(false);
                    multimediaRootView.setVisibility(View.VISIBLE);
                    addMultimediaButton.setSelected(true);
                    hideKeyboard();
                }
                scrollToBottom();
                break;
            }

            case R.id.chat_multimedia_face: {
                // Pages are built only on the first tap. The page count rounds up: 105 default
                // codes at 20 per page give 5 + 1 = 6 pages, and 20 QB codes at 8 per page give 2
                // + 1 = 3.
                if (faceGridViews == null) {
                    // FACE TAB
                    faceGridViews = new ArrayList<GridView>();
                    facePages.clear();
                    String[] faceCodes = mContext.getResources().getStringArray(R.array.face_code);
                    String[] faceNames = mContext.getResources().getStringArray(R.array.face_name);
                    int total = faceCodes.length / FACE_DEFAULT_PAGE_SIZE + (faceCodes.length % FACE_DEFAULT_PAGE_SIZE > 0 ? 1 : 0);
                    for (int i = 0; i < total; i++) {
                        GridView f = (GridView) layoutInflater.inflate(R.layout.chat_face_gridview, null);
                        f.setOnItemClickListener(faceItemClickListener);
                        FaceGridAdapter adapter = new FaceGridAdapter(mContext, faceNames, faceCodes);
                        adapter.setPageIndex(i);
                        f.setAdapter(adapter);
                        faceGridViews.add(f);
                        TextReplaceRange item = new TextReplaceRange();
                        // count
                        item.start = total;
                        // index
                        item.length = i;
                        // tab index
                        item.selectionStart = 0;
                        // tab selected
                        item.selectionEnd = 1;
                        facePages.add(item);
                    }

                    // QBFACE TAB
                    faceCodes = mContext.getResources().getStringArray(R.array.qb_face_code);
                    faceNames = mContext.getResources().getStringArray(R.array.qb_face_name);
                    total = faceCodes.length / FACE_QB_PAGE_SIZE + (faceCodes.length % FACE_QB_PAGE_SIZE > 0 ? 1 : 0);
                    for (int i = 0; i < total; i++) {
                        GridView f = (GridView) layoutInflater.inflate(R.layout.chat_qbface_gridview, null);
                        f.setOnItemClickListener(qbFaceItemClickListener);
                        QbFaceAdapter adapter = new QbFaceAdapter(mContext, faceNames, faceCodes);
                        adapter.setPage(i);
                        f.setAdapter(adapter);
                        faceGridViews.add(f);
                        TextReplaceRange item = new TextReplaceRange();
                        // count
                        item.start = total;
                        // index
                        item.length = i;
                        // tab index
                        item.selectionStart = 2;
                        // tab selected
                        item.selectionEnd = 3;
                        facePages.add(item);
                    }

                    FacePagerAdapter adapter = new FacePagerAdapter();
                    faceViewPager.setAdapter(adapter);
                    // The indicator is set for whatever page the pager shows right after the
                    // adapter is attached.
                    int index = faceViewPager.getCurrentItem();
                    updateFaceIndicator(facePages.get(index));
                }
                if (editLayout.getVisibility() == View.GONE) {
                    addAudioButton.setVisibility(View.VISIBLE);
                    openKeyboardButton.setVisibility(View.GONE);
                    audioRecordButton.setVisibility(View.GONE);
                    editLayout.setVisibility(View.VISIBLE);
                }
                // The same three-way choice as the media button, with the emoji grid and media
                // panel swapped.
                if (rootLayout.isKeyboardHidden()) {

                    if (bottomLayout.getVisibility() == View.GONE) {
                        bottomLayout.setVisibility(View.VISIBLE);
                        faceGridRoot.setVisibility(View.VISIBLE);
                        multimediaFaceButton.setSelected(true);
                    } else if (multimediaRootView.getVisibility() == View.VISIBLE) {
                        multimediaFaceButton.setSelected(true);
                        faceGridRoot.setVisibility(View.VISIBLE);
                        addMultimediaButton.setSelected(false);
                    } else {
                        bottomPanelState = 1;
                        multimediaFaceButton.setSelected(false);
                        showKeyboard();
                    }
                    multimediaRootView.setVisibility(View.GONE);
                    addMultimediaButton.setSelected(false);
                } else {
                    bottomPanelState = 2;
                    multimediaRootView.setVisibility(View.GONE);
                    addMultimediaButton.setSelected(false);
                    faceGridRoot.setVisibility(View.VISIBLE);
                    multimediaFaceButton.setSelected(true);
                    hideKeyboard();
                }

                inputEditText.requestFocus();
                scrollToBottom();
                break;
            }

            case R.id.chat_face_tab:
                faceTabView.setSelected(true);
                qbFaceTabView.setSelected(false);
                faceViewPager.setCurrentItem(0);
                break;

            case R.id.chat_qbface_tab:
                faceTabView.setSelected(false);
                qbFaceTabView.setSelected(true);
                // Jumps to page 2, the first QB page; this and PageChangeListener's position <= 1
                // test both expect the default tab to have exactly two pages.
                faceViewPager.setCurrentItem(2);
                break;

            case R.id.chat_btn_send:
                // The trimmed text decides whether the input counts as empty, but the untrimmed
                // text is what gets sent.
                if (TextUtils.isEmpty(inputEditText.getText().toString().trim())) {
                    Toast.makeText(mContext, R.string.chat_msg_body_empty, Toast.LENGTH_SHORT).show();
                } else {
                    // The risk event goes out once per activity instance, before the first text
                    // send.
                    if (!preMessageReported) {
                        preMessageReported = true;
                        HomeUserInfo loginData = HomeUserInfo.getInstance();
                        RiskManager.getInstance(QianbaoApplication.getInstance()).reportLocationEvent(
                                loginData.getLoginedAccount(), loginData.getUserId(), loginData.getTraceId(),
                                "preMessage");
                    }
                    sendPending = false;
                    String content = inputEditText.getText().toString();
                    // 延迟发送
                    final int delay = Build.VERSION.SDK_INT >= 8 ? 0 : 300;
                    sendTextMessage(delay, content);
                    inputEditText.setText("");
                }
                break;

            default:
                break;
        }
    }

    protected final AudioRecordManager getAudioRecordManager() {
        return audioRecordManager;
    }

    protected final void cancelAudioPlayback() {
        // Stops tracking the playing message in the player and cancels any recording in progress.
        audioPlayer.setPlaying(null);
        audioRecordManager.cancelRecording();
    }

    private void resetAudioMode() {
        // Back to normal mode on the loudspeaker, with the earpiece and speaker indicators hidden.
        audioManager.setMode(AudioManager.MODE_NORMAL);
        audioManager.setSpeakerphoneOn(true);
        if (earModeLayout.getVisibility() == View.VISIBLE) {
            earModeLayout.setVisibility(View.GONE);
        }
        if (speakerModeText.getVisibility() == View.VISIBLE) {
            speakerModeText.setVisibility(View.GONE);
        }
    }

    protected final void showKeyboard() {
        // Uses the root layout's own keyboard tracking, so a request is only made when it reports
        // the keyboard hidden.
        boolean hidden = rootLayout.isKeyboardHidden();
        if (hidden) {
            InputMethodManager inputManager =
                    (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(inputEditText, 0);
        }
    }

    protected final void hideKeyboard() {
        boolean hidden = rootLayout.isKeyboardHidden();
        if (!hidden) {
            InputMethodManager inputManager =
                    (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // The focused view's window token is preferred; without focus, the input's token is
            // used.
            View v = ChatActivity.this.getCurrentFocus();
            if (v != null) {
                inputManager.hideSoftInputFromWindow(v.getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            } else {
                inputManager.hideSoftInputFromWindow(inputEditText.getWindowToken(), 0);
            }
        }
    }

    /**
     * A keyboard taller than the minimum sets the panel to that height and makes the media panel,
     * its grid and the emoji root fill it. Otherwise the panel's layout height is left as it is,
     * and only the item height falls back to the minimum. With a 250 px minimum, a 700 px keyboard
     * gives a 700 px panel and 350 px items, while 0 or 200 gives 125 px items.
     */
    private void resizeBottomPanel(int keyboardHeight) {
        int height = getResources().getDimensionPixelSize(R.dimen.chat_bottom_min_height);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) bottomLayout.getLayoutParams();
        if (keyboardHeight > 0 && keyboardHeight > height) {
            params.height = keyboardHeight;
            bottomLayout.setLayoutParams(params);
            params = (LinearLayout.LayoutParams) multimediaRootView.getLayoutParams();
            params.height = LinearLayout.LayoutParams.MATCH_PARENT;
            multimediaRootView.setLayoutParams(params);
            params = (LinearLayout.LayoutParams) multimediaGridView.getLayoutParams();
            params.height = LinearLayout.LayoutParams.MATCH_PARENT;
            multimediaGridView.setLayoutParams(params);
            params = (LinearLayout.LayoutParams) faceGridRoot.getLayoutParams();
            params.height = LinearLayout.LayoutParams.MATCH_PARENT;
            faceGridRoot.setLayoutParams(params);
        } else {
            keyboardHeight = height;
        }
        if (panelAdapter == null) {
            panelAdapter = new BottomItemAdapter(this, keyboardHeight / 2);
        } else {
            panelAdapter.setItemHeight(keyboardHeight / 2);
        }
    }

    /**
     * Uses start as the page count and length as the selected index. When the count matches the
     * dots already shown, only the selection moves; otherwise the dots are rebuilt. For example,
     * moving from the six default pages to the three QB pages rebuilds three dots.
     */
    private void updateFaceIndicator(TextReplaceRange faceData) {
        if (faceIndicatorLayout.getChildCount() == faceData.start) {
            for (int i = 0; i < faceData.start; i++) {
                faceIndicatorLayout.getChildAt(i).setSelected(i == faceData.length);
            }
        } else {
            faceIndicatorLayout.removeAllViews();
            for (int i = 0; i < faceData.start; i++) {
                ImageView imageView = new ImageView(mContext);
                imageView.setImageResource(R.drawable.face_page_indicator);
                imageView.setBackgroundDrawable(null);
                imageView.setPadding(10, 0, 10, 0);
                imageView.setSelected(i == faceData.length);
                LinearLayout.LayoutParams params =
                        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                faceIndicatorLayout.addView(imageView, params);
            }
        }
    }

    public final class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public final void onPageScrollStateChanged(int state) {
        }

        @Override
        public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public final void onPageSelected(int position) {
            // Positions 0 and 1 belong to the default tab and every later position to the QB tab,
            // which also assumes two default pages.
            boolean isFaceTabMode = position <= 1;
            faceTabView.setSelected(isFaceTabMode);
            qbFaceTabView.setSelected(!isFaceTabMode);
            TextReplaceRange item = facePages.get(position);
            updateFaceIndicator(item);
        }

    }

    /**
     * Serves the prebuilt grids. instantiateItem adds the grid and returns it as the page key, so
     * isViewFromObject can simply compare identity.
     */
    public final class FacePagerAdapter extends PagerAdapter {

        @Override
        public final int getCount() {
            return faceGridViews.size();
        }

        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {
            (container).removeView(faceGridViews.get(position));
        }

        @Override
        public final Object instantiateItem(ViewGroup container, int position) {
            (container).addView(faceGridViews.get(position), 0);
            return faceGridViews.get(position);
        }

        @Override
        public final boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * 设置底栏可见，非键盘操作
     */
    void setBottomVisible(boolean isShow) {
        if (isShow) {
            if (bottomLayout.getVisibility() != View.VISIBLE) {
                bottomLayout.setVisibility(View.VISIBLE);
            }
        } else {
            if (bottomLayout.getVisibility() != View.GONE) {
                bottomLayout.setVisibility(View.GONE);
            }
        }
    }

    protected void setChatTitle(String title) {
        // Only chat type 4 swaps an empty title for the unknown-nickname string; other types set
        // the title as given.
        if (getChatType() == 4) {
            if (Utils.isEmptyStr(title)) {
                mActionBar.setTitle(R.string.chat_nickname_unknown);
            } else {
                mActionBar.setTitle(title);
            }
        } else {
            mActionBar.setTitle(title);
        }
    }

    protected final void clearPlayingAudio() {
        // ChatAudioView.playingMsg is static, so this clears the playing mark for every row; the
        // player and the list are updated only when something was marked.
        if (ChatAudioView.playingMsg != null) {
            ChatAudioView.playingMsg = null;
            if (audioPlayer != null) {
                audioPlayer.setPlaying(ChatAudioView.playingMsg);
            }
            chatAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onPlayStart() {
        // With wired or Bluetooth output, normal mode with the speaker off sends playback to the
        // headset.
        if (audioManager.isWiredHeadsetOn() || audioManager.isBluetoothA2dpOn()) {
            audioManager.setMode(AudioManager.MODE_NORMAL);
            audioManager.setSpeakerphoneOn(false);
        }
    }

    @Override
    public final void onPlayFinished(int position, boolean playNext) {
        if (ChatAudioView.playingMsg != null) {
            ChatAudioView.playingMsg = null;
        }
        // Auto-continue: the scan looks after the finished row for a received (msgChannel 0) voice
        // message whose read status is not 2, the status playAudioMsg sets. For example, finished
        // at 4, row 5 is text and row 6 is unheard received audio, so row 6 plays. With nothing
        // found, audio mode is reset and playAudioMsg(null, …) does nothing.
        int next = position + 1;
        ChatAudioMsg msg = null;
        if (playNext) {
            // 查找下一条未读的收到的语音消息
            for (; next < chatAdapter.getCount(); next++) {
                ChatMsg item = chatAdapter.getMessage(next);
                if (item.msgChannel == 0 && item.receivedMsgStatus != 2 && item instanceof ChatAudioMsg) {
                    msg = (ChatAudioMsg) item;
                    break;
                }
            }
        }
        if (msg == null) {
            resetAudioMode();
        }
        playAudioMsg(msg, next);
        if (chatAdapter != null) {
            chatAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onRecordFinished(String path, int duration) {
        // A recording is dropped when its duration is zero or less or its path is empty.
        if (duration > 0 && !TextUtils.isEmpty(path)) {
            sendExtraMessage(sendDelay, Long.toString(duration), path);
        }
    }

    @Override
    public void handleMessage(int result, Response response, String thread) {
        // Events for other threads are ignored; a null thread is treated as belonging to this one.
        if (response instanceof ChatMsgResponse && (thread == null || thread.equalsIgnoreCase(threadId))) {
            ChatMsgResponse chatResponse = (ChatMsgResponse) response;
            int event = chatResponse.getEvent();
            if (event == 1) {
                if (result == 0) {
                    uiHandler.sendEmptyMessage(1003);
                } else {
                    ChatMsg msg = chatResponse.getMessage();
                    ChatTextMsg subChatErrorMsg = null;
                    if (msg != null) {
                        // The sub error message is taken off msg before the error code is posted,
                        // then posted as its own 1005 message after it.
                        subChatErrorMsg = msg.subChatErrorMsg;
                        msg.subChatErrorMsg = null;
                    }
                    uiHandler.sendMessage(uiHandler.obtainMessage(1004, chatResponse.getErrorCode(), 0,
                            chatResponse.getErrorMsg()));
                    if (subChatErrorMsg != null) {
                        uiHandler.sendMessage(uiHandler.obtainMessage(1005, subChatErrorMsg));
                    }
                }
            } else if (event == 5) {
                // Removing before sending collapses a burst of event 5 into one queued 1012.
                uiHandler.removeMessages(1012);
                uiHandler.sendEmptyMessage(1012);
            } else if (event == 2) {
                // A 1010 that event 3 armed is fired at once when event 2 arrives; no 1010 is
                // added when none was pending.
                if (uiHandler.hasMessages(1010)) {
                    uiHandler.removeMessages(1010);
                    uiHandler.sendEmptyMessage(1010);
                }
                ChatMsg msg = chatResponse.getMessage();
                if (msg != null && result == 0) {
                    if (!chatAdapter.containsRecentMessage(msg)) {
                        uiHandler.sendMessage(uiHandler.obtainMessage(1005, msg));
                    }
                } else {
                    uiHandler.sendEmptyMessage(1006);
                }
            } else if (event == 3) {
                uiHandler.sendEmptyMessage(1009);
                // 1010 is re-armed ten seconds ahead, cancelling any earlier one; event 4 sends it
                // immediately instead.
                uiHandler.removeMessages(1010);
                uiHandler.sendEmptyMessageDelayed(1010, 10000L);
            } else if (event == 4) {
                uiHandler.sendEmptyMessage(1010);
            } else if (event == 6) {
                uiHandler.sendMessage(uiHandler.obtainMessage(1013, chatResponse.tag));
            }
        }
    }

    @Override
    public final void onChanged(Cacheable job) {
        // Code 1011 is posted for every job change of any kind.
        uiHandler.sendEmptyMessage(1011);
        if (job instanceof AudioDownloadJob) {
            AudioDownloadJob downloadJob = (AudioDownloadJob) job;
            // A download in state 3 plays its message only if that exact object is the one
            // playAudioMsg left waiting, at the index stored in the player.
            if (downloadJob.getState() == 3) {
                ChatAudioMsg msg = downloadJob.getMsg();
                // 下载完成后播放等待中的语音
                if (pendingAudioMsg == msg) {
                    pendingAudioMsg = null;
                    playAudioMsg(msg, audioPlayer.getPendingIndex());
                }
            }
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        LogX.getInstance().i(logTag, "onSensorChanged");
        // With nothing playing, the sensor only keeps audio in its default mode.
        if (ChatAudioView.playingMsg == null) { // 没有音乐在播放时，要进入默认模式
            resetAudioMode();
        } else if (audioManager.isWiredHeadsetOn() || audioManager.isBluetoothA2dpOn()) {
            // With a headset, only a reading equal to the sensor's maximum range posts 1021;
            // output stays in normal mode with the speaker off.
            if (event.values[0] == proximitySensor.getMaximumRange()) {
                uiHandler.sendEmptyMessage(1021);
            }
            // 耳机模式
            if (audioManager.getMode() != AudioManager.MODE_NORMAL) {
                audioManager.setMode(AudioManager.MODE_NORMAL);
                audioManager.setSpeakerphoneOn(false);
            }
        } else {
            // 无遮挡时
            if (event.values[0] == proximitySensor.getMaximumRange()) {
                // 判断是否处于扬声器模式
                if (audioManager.getMode() != AudioManager.MODE_NORMAL || !audioManager.isSpeakerphoneOn()) {
                    audioManager.setMode(AudioManager.MODE_NORMAL);
                    audioManager.setSpeakerphoneOn(true);
                    uiHandler.removeMessages(MSG_SWITCH_TO_EARPHONE);
                    uiHandler.sendEmptyMessageDelayed(MSG_SWITCH_TO_SPEAKER, 500);
                }
            } else {
                // 听筒模式
                audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                audioManager.setSpeakerphoneOn(false);
                uiHandler.removeMessages(MSG_SWITCH_TO_SPEAKER);
                uiHandler.sendEmptyMessageDelayed(MSG_SWITCH_TO_EARPHONE, 500);
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    private void playAudioMsg(ChatAudioMsg msg, int position) {
        if (msg != null) {
            // A row below the visible area posts 9999 with the position and the list height minus
            // one avatar size.
            if (position > listView.getLastVisiblePosition()) {
                int sizeAvatar = getResources().getDimensionPixelSize(R.dimen.chat_avatar_size);
                uiHandler.sendMessage(uiHandler.obtainMessage(
                        9999, position, listView.getHeight() - sizeAvatar));
            }
            // A local file present means playback starts now, and the read status 2 is saved in
            // the "read" column. Otherwise the message waits for a download, and onChanged plays
            // it at the stored index.
            if (!TextUtils.isEmpty(msg.url) && new File(msg.url).exists()) {
                ChatAudioView.playingMsg = msg;
                audioPlayer.playAt(msg, position);
                msg.receivedMsgStatus = 2;
                ContentValues cv = new ContentValues();
                cv.put("read", Integer.valueOf(msg.receivedMsgStatus));
                chatDataStore.updateMsgValues(
                        msg.id, cv, msg.msgType);
            } else {
                pendingAudioMsg = msg;
                audioPlayer.setPendingIndex(position);
                audioDownloader.download(msg);
            }
        }
    }

    /** Typing view of the other side ("对方正在输入"), inflated once by ChatHandler. */
    View contentView;

    /** Marks the input bar's panel state from the two multimedia buttons. */
    static void setPanelSelected(ChatActivity activity, boolean selected) {
        // Does nothing when views are not yet set up.
        if (activity.bottomLayout != null) activity.bottomLayout.setSelected(selected);
    }

    /**
     * Typing notice to the other side. The IM connection here has no typing packet, so the
     * throttled calls from ChatHandler do nothing.
     */
    static void sendTypingIndicator() {
    }

    /** Cursor position after an insertion, kept inside the input's text. */
    final int getEditTextSelectionIndex(int index) {
        // Keeps an index inside the text: with 10 characters, -3 gives 0, 15 gives 10 and 4 stays
        // 4.
        int len = inputEditText.getText().length();
        return index < 0 ? 0 : Math.min(index, len);
    }

    void openRedPacket(ChatRedPacketMsg msg, String serviceUrl) {
        // Runs a CAS login for the service URL first; OpenRedPacketLoginCallback receives the
        // message to open once login returns.
        new CasLoginHelper(mContext).setServiceUrl(serviceUrl)
                .setListener(new OpenRedPacketLoginCallback(this, msg)).startLogin();
    }

    protected final void loadChatAds() {
        // No error listener is passed, so a failed ad request shows nothing.
        getDataFromServer(0, ServerUrl.URL_CHAT_AD_RANDOM, ChatADList.class, new ChatAdResponseListener(this), null);
    }

    protected final void showChatAds(ArrayList<ChatAD> ads) {
        // Posted to uiHandler so the ad list is updated on the handler's thread.
        uiHandler.post(new ChatAdUpdateRunnable(this, ads));
    }

    /**
     * Called first in initData; it must leave chatDataStore usable for the tasks and for the
     * adapter wiring that follow.
     */
    protected abstract void initChatStore();

    /**
     * Chat type 2 is handled as a group throughout this class, and type 4 changes only the title
     * fallback.
     */
    protected abstract int getChatType();

    /**
     * Called from onResume and when a user info broadcast names this group.
     */
    protected abstract void refreshChatInfo();

}
