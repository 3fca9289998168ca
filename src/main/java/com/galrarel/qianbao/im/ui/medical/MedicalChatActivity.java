/*
 * Runs the chat of one medical consultation, identified by problemId, for either the doctor side
 * or the patient side. The static start methods pack the extras that initViews reads. initData
 * shows any inquiry passed in, fetches the inquiry detail and, for a patient, the doctor's info.
 * It also registers with IMPacketDispatcher so live messages of this thread reach handleMessage.
 * Sent, stored and received messages share one adapter list, filtered by the message type chosen
 * for the side. onResume and onDestroy keep RuntimeSettings.currentChatThread and the listener
 * registration paired.
 */
package com.galrarel.qianbao.im.ui.medical;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.config.RuntimeSettings;
import com.galrarel.qianbao.im.logic.chat.ChatMsgResponse;
import com.galrarel.qianbao.im.logic.chat.GreetingMsgDao;
import com.galrarel.qianbao.im.logic.chat.object.ChatMsg;
import com.galrarel.qianbao.im.logic.chat.object.ChatMsgFactory;
import com.galrarel.qianbao.im.service.ChatSender;
import com.galrarel.qianbao.im.service.IMPacketDispatcher;
import com.galrarel.qianbao.im.utils.ShowUtils;
import com.galrarel.qianbao.im.logic.contact.DoctorInfoDao;
import com.galrarel.qianbao.im.model.medical.doctor.DoctorInfoModel;
import com.galrarel.qianbao.im.model.medical.doctor.EvaluateStatusModel;
import com.galrarel.qianbao.im.model.medical.doctor.MedicalItemModel;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.main.BaseFragment;
import com.galrarel.qianbao.im.ui.medical.patient.activity.MedicalPatientDeliveryMindActivity;
import com.galrarel.qianbao.im.ui.medical.patient.advisory.CloseAdvisoryPopup;
import com.galrarel.qianbao.im.views.MyPromptDialog;
import com.galrarel.qianbao.sdk.logic.chat.MessageListener;
import com.galrarel.qianbao.sdk.logic.chat.Response;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 问诊聊天：一次问诊（problemId）的会话。顶部显示患者的问题描述和图片，下方是该会话的消息；
 * 医生端可结束问诊（问诊状态1且 autoAccept 时自动接诊），患者端可结束问诊、评价和送心意。
 */
public class MedicalChatActivity extends BaseActivity implements MessageListener {

    /** Extra names shared with the notification manager. */
    static final String EXTRA_USER_ID = "INTENT_CHAT_TARGET_USER_ID";
    static final String EXTRA_IS_DOCTOR = "INTENT_IS_DOCTOR";
    static final String EXTRA_PROBLEM_ID = "PROBLEM_ID";
    static final String EXTRA_ITEM = "MEDICAL_ITEM";
    static final String EXTRA_AUTO_ACCEPT = "AUTO_ACCEPT";

    /** problem id -> {description, picture url} recorded when the inquiry was made. */
    private static final Map<String, String[]> problemMessages = new HashMap<String, String[]>();

    String problemId;
    /** The other side: the patient for a doctor, the doctor for a patient. */
    String targetUserId;
    boolean isDoctor;
    /** Accept a status-1 inquiry as soon as it is loaded (doctor side). */
    boolean autoAccept;
    MedicalItemModel inquiryItem;
    /**
     * The IM thread of this chat; it equals problemId and is compared case-insensitively with the
     * thread of each incoming message.
     */
    String chatThread;

    View placeholderView;
    View chatContentView;
    View evaluateBar;
    Button closeInquiryButton;
    Button evaluateButton;
    Button rewardButton;
    ImageView evaluatedImage;
    private TextView problemText;
    private ImageView problemImage;
    private TextView statusText;
    private ListView listView;
    private EditText inputEdit;
    private MedicalChatMessageAdapter adapter;
    final ListHelper listHelper = new ListHelper();
    /** Position the list is scrolled to after a refresh. */
    int listState;
    /**
     * Set by updateTitle; the reward button does nothing until it is known.
     */
    private DoctorInfoModel doctor;

    /** Doctor side, from the lists of the doctor's pages. */
    public static void start(Activity activity, String userId, String problemId, MedicalItemModel item, boolean autoAccept) {
        activity.startActivity(intent(activity, userId, problemId, item, autoAccept, autoAccept));
    }

    /** Doctor side, from the diagnosis list. */
    public static void start(BaseFragment fragment, String userId, String problemId, MedicalItemModel item) {
        // Opens in doctor mode with auto-accept off.
        fragment.startActivity(intent(fragment.getActivity(), userId, problemId, item, true, false));
    }

    /** Patient side, from the patient's service list; requestCode is handed back on finish. */
    public static void start(Activity activity, String doctorUserId, String problemId, MedicalItemModel item, int requestCode) {
        activity.startActivityForResult(intent(activity, doctorUserId, problemId, item, false, false), requestCode);
    }

    /** Opens the chat of a problem the doctor has just taken from the free list. */
    public static void startChat(BaseFragment fragment, String userId, String problemId, MedicalItemModel item) {
        start(fragment, userId, problemId, item);
    }

    /**
     * Every start variant builds its Intent here, so each of them sets all five extras.
     */
    private static Intent intent(Context context, String userId, String problemId, MedicalItemModel item,
            boolean isDoctor, boolean autoAccept) {
        Intent intent = new Intent(context, MedicalChatActivity.class);
        intent.putExtra(EXTRA_USER_ID, userId);
        intent.putExtra(EXTRA_PROBLEM_ID, problemId);
        intent.putExtra(EXTRA_ITEM, item);
        intent.putExtra(EXTRA_IS_DOCTOR, isDoctor);
        intent.putExtra(EXTRA_AUTO_ACCEPT, autoAccept);
        return intent;
    }

    /** Records the problem of an inquiry so its chat can show it first. */
    public static void setProblemInfo(String describe, String picUrl, String userId, String problemId) {
        saveProblemMessage(describe, picUrl, problemId);
    }

    public static void cacheInquiry(String describe, String picUrl, String problemId) {
        saveProblemMessage(describe, picUrl, problemId);
    }

    public static void addProblemMessages(String describe, String picUrl, String problemId) {
        saveProblemMessage(describe, picUrl, problemId);
    }

    public static void saveProblemMessage(String describe, String picUrl, String problemId) {
        // An empty or null id is ignored, so no entry is stored without a key a chat could look it
        // up by.
        if (!TextUtils.isEmpty(problemId)) {
            problemMessages.put(problemId, new String[] {describe, picUrl});
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.medical_chat_activity;
    }

    @Override
    public void initViews(Context context, View rootView) {
        mImageFetcher = new com.android.bitmapfun.ImageFetcher(this);
        mImageFetcher.addImageCache(this);
        mActionBar.setTitle("问诊");
        Intent intent = getIntent();
        targetUserId = intent.getStringExtra(EXTRA_USER_ID);
        // A chat notification names the consultation by its message thread (INTENT_THREAD).
        problemId = intent.hasExtra(EXTRA_PROBLEM_ID) ? intent.getStringExtra(EXTRA_PROBLEM_ID) : intent.getStringExtra("INTENT_THREAD");
        isDoctor = intent.getBooleanExtra(EXTRA_IS_DOCTOR, false);
        autoAccept = intent.getBooleanExtra(EXTRA_AUTO_ACCEPT, false);
        inquiryItem = (MedicalItemModel) intent.getSerializableExtra(EXTRA_ITEM);
        // handleMessage, sendMessage and refreshMessages route messages by this thread.
        chatThread = problemId;

        placeholderView = findViewById(R.id.chat_placeholder);
        chatContentView = findViewById(R.id.chat_content);
        problemText = (TextView) findViewById(R.id.problem_text);
        problemImage = (ImageView) findViewById(R.id.problem_image);
        statusText = (TextView) findViewById(R.id.inquiry_status_text);
        listView = (ListView) findViewById(R.id.chat_list);
        evaluateBar = findViewById(R.id.evaluate_bar);
        closeInquiryButton = (Button) findViewById(R.id.close_inquiry_button);
        evaluateButton = (Button) findViewById(R.id.evaluate_button);
        rewardButton = (Button) findViewById(R.id.reward_button);
        evaluatedImage = (ImageView) findViewById(R.id.evaluated_image);
        inputEdit = (EditText) findViewById(R.id.chat_input);
        // The evaluated mark and chat content start hidden, and the evaluate bar is shown only on
        // the patient side.
        evaluatedImage.setVisibility(View.GONE);
        evaluateBar.setVisibility(isDoctor ? View.GONE : View.VISIBLE);
        chatContentView.setVisibility(View.GONE);
        adapter = new MedicalChatMessageAdapter(this);
        adapter.chatManager = GreetingMsgDao.ensureInstance();
        listView.setAdapter(adapter);

        // A cached problem wins over the server's description; without one the picture stays
        // hidden until showInquiryDetail may fill it.
        String[] problem = problemMessages.get(problemId);
        if (problem != null) {
            problemText.setText(problem[0]);
            if (!TextUtils.isEmpty(problem[1])) {
                getImageFetcher().loadImage(problem[1], problemImage, R.drawable.medical_take_photo_icon);
            } else {
                problemImage.setVisibility(View.GONE);
            }
        } else {
            problemImage.setVisibility(View.GONE);
        }
    }

    @Override
    public void bindListener() {
        findViewById(R.id.chat_send_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String body = inputEdit.getText().toString();
                // Whitespace-only input is refused, but a valid message is sent with its original
                // spacing.
                if (TextUtils.isEmpty(body.trim())) {
                    ShowUtils.showToast("消息不能为空");
                    return;
                }
                ChatMsg text = ChatMsgFactory.createTextMsg(body);
                text.subType = 1203; // a consultation's text, as the other side's reach this chat (IMPacketDispatcher)
                sendMessage(text, 0);
                inputEdit.setText("");
            }
        });
        closeInquiryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The doctor must confirm in a prompt, while the patient gets a popup that leads
                // to evaluation, and only when the inquiry item is known.
                if (isDoctor) {
                    MyPromptDialog dialog = new MyPromptDialog(MedicalChatActivity.this);
                    dialog.setTitle("结束就诊");
                    dialog.setMsg("确认向用户提出结束本次问诊吗？");
                    dialog.setClickListener(new CloseInquiryConfirmListener(MedicalChatActivity.this));
                    dialog.showDialog();
                } else if (inquiryItem != null) {
                    new CloseAdvisoryPopup(MedicalChatActivity.this, HomeUserInfo.getInstance().getUserId(), problemId,
                            new PatientEvaluationDialogListener(MedicalChatActivity.this, inquiryItem)).show(v);
                }
            }
        });
        evaluateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Evaluation needs the inquiry item, so without it the tap is ignored.
                if (inquiryItem != null) {
                    com.galrarel.qianbao.im.ui.medical.patient.activity.MedicalPatientEvaluationActivity
                            .startFromItem(MedicalChatActivity.this, inquiryItem);
                }
            }
        });
        rewardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (doctor != null) {
                    MedicalPatientDeliveryMindActivity.start(MedicalChatActivity.this, doctor, problemId);
                }
            }
        });
    }

    @Override
    public void initData() {
        // The item passed in is shown at once, and loadInquiry then replaces it with the server's
        // current detail.
        if (inquiryItem != null) {
            showInquiryDetail(inquiryItem);
        }
        loadInquiry();
        // Only the patient side looks up the doctor: a cached record sets the title at once, and
        // the server query follows.
        if (!isDoctor && !TextUtils.isEmpty(targetUserId)) {
            DoctorInfoModel cached = DoctorInfoDao.getInstance().getDoctorInfo(targetUserId);
            if (cached != null) {
                updateTitle(cached);
            }
            JSONObject params = new JSONObject();
            try {
                params.put("userId", targetUserId);
                params.put("from", "2");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            getDataFromServer(ServerUrl.SERVER_VC_URL + "/api/qbdc/v2/doctor/info/query.html", params,
                    DoctorInfoModel.class, new DoctorInfoResponseListener(this), new ChatLoadErrorListener(this));
        }
        listView.post(new ChatHeaderRefreshRunnable(this));
        // Registered after the views and adapter exist, because handleMessage uses the adapter;
        // onDestroy removes it.
        IMPacketDispatcher.getInstance().addMessageListener(this);
    }

    /** The dispatcher hands on the messages of the thread on screen (RuntimeSettings.currentChatThread), as to ChatActivity. */
    @Override
    protected void onResume() {
        super.onResume();
        RuntimeSettings.currentChatThread = chatThread;
    }

    @Override
    protected void onDestroy() {
        // Cleared so the dispatcher stops treating this thread as on screen, and the listener is
        // removed so no callback reaches a destroyed activity.
        RuntimeSettings.currentChatThread = "";
        IMPacketDispatcher.getInstance().removeMessageListener(this);
        super.onDestroy();
    }

    /** A message of this consultation that arrives while its chat is open shows at once. */
    @Override
    public void handleMessage(int result, Response response, String thread) {
        // Only responses with event 2 for this thread, compared ignoring case, are taken.
        if (response instanceof ChatMsgResponse && response.getEvent() == 2 && thread != null && thread.equalsIgnoreCase(chatThread)) {
            final ChatMsg message = ((ChatMsgResponse) response).getMessage();
            // A message is shown only when its type equals this side's type, the same type
            // refreshMessages loads and sendMessage stamps.
            if (message == null || message.msgType != (isDoctor ? -100002 : -100003)) {
                return; // the other side's
            }
            // Adapter and list changes are posted to the UI thread, since this callback may arrive
            // on another thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A packet already in the list, for instance one loaded by refreshMessages, is
                    // not added twice.
                    for (ChatMsg shown : adapter.messages) {
                        if (TextUtils.equals(shown.msgPacketId, message.msgPacketId)) {
                            return; // already read from the store
                        }
                    }
                    show(message);
                }
            });
        }
    }

    private void loadInquiry() {
        // Without a problem id there is nothing to query, and no waiting dialog is shown.
        if (TextUtils.isEmpty(problemId)) {
            return;
        }
        JSONObject params = new JSONObject();
        try {
            params.put("problemId", problemId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // showInquiryDetail hides this dialog; initData calls it for the intent's item before this
        // point, so the dialog stays up for the request.
        showWaitingDialog();
        getDataFromServer(ServerUrl.SERVER_VC_URL + "/api/qbdc/inquiry/detail.html", params, MedicalItemModel.class,
                new MedicalItemResponseListener(this), new ChatHistoryErrorListener(this));
    }

    /** Shows the inquiry's problem, patient and state. */
    void showInquiryDetail(MedicalItemModel item) {
        hideWaitingDialog();
        // Server text is used only when no cached problem exists for this id and the description
        // is not empty.
        if (!problemMessages.containsKey(problemId) && !TextUtils.isEmpty(item.getProblemDesc())) {
            problemText.setText(item.getProblemDesc());
            if (!TextUtils.isEmpty(item.getImgUrl())) {
                problemImage.setVisibility(View.VISIBLE);
                getImageFetcher().loadImage(item.getImgUrl(), problemImage, R.drawable.medical_take_photo_icon);
            }
        }
        if (isDoctor) {
            mActionBar.setTitle(item.getPatientName());
        }
        // Each side sees its own wording of the state.
        statusText.setText(isDoctor ? item.getDoctorStatusTrans() : item.getPatientStatusTrans());
        listView.post(new ChatDataRefreshRunnable(this));
    }

    /** Applies the inquiry state: a closed inquiry (status 6) can be evaluated, not closed again. */
    void updateInquiryState(MedicalItemModel item) {
        if (item == null) {
            return;
        }
        // The status is compared as the string 6, so a null status counts as open.
        boolean closed = "6".equals(item.getRecordStatus());
        if (closed) {
            closeInquiryButton.setVisibility(View.GONE);
            if (!isDoctor) {
                evaluateBar.setVisibility(View.VISIBLE);
                loadEvaluateStatus();
            }
        } else {
            closeInquiryButton.setVisibility(View.VISIBLE);
            // An open inquiry shows the close button and schedules EnableButtonRunnable one second
            // later.
            listView.postDelayed(new EnableButtonRunnable(this), 1000);
        }
    }

    private void loadEvaluateStatus() {
        JSONObject params = new JSONObject();
        try {
            params.put("problemId", problemId);
            params.put("userId", HomeUserInfo.getInstance().getUserId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getDataFromServer(ServerUrl.SERVER_VC_URL + "/api/qbdc/evaluate/status.html", params, EvaluateStatusModel.class,
                new EvaluateStatusResponseListener(this), mErrorListener);
    }

    /** The chat title is the doctor's name (patient side). */
    void updateTitle(DoctorInfoModel doctor) {
        if (doctor == null) {
            return;
        }
        // Stored for the reward button, which needs the doctor to open the gift screen.
        this.doctor = doctor;
        mActionBar.setTitle(doctor.getName());
    }

    /** Re-enables the close button after the close prompt was dismissed. */
    void addUserInfoListener() {
        closeInquiryButton.setEnabled(true);
    }

    /** Reloads the messages of the thread from the local store. */
    void refreshMessages(String thread) {
        // The list is rebuilt from the store alone, and an empty thread leaves it empty.
        adapter.messages.clear();
        if (!TextUtils.isEmpty(thread)) {
            int type = isDoctor ? -100002 : -100003;
            // Only messages of this side's type are read, which matches the filter in
            // handleMessage.
            ArrayList<ChatMsg> loaded = GreetingMsgDao.ensureInstance().getMsgsBefore(thread, "", Long.MAX_VALUE, type);
            if (loaded != null) {
                adapter.messages.addAll(loaded);
            }
        }
        adapter.notifyDataSetChanged();
        // The last index, so five messages give 4 and an empty list gives 0; ListHelper.apply
        // skips a position that is not below the count.
        listState = Math.max(0, adapter.getCount() - 1);
        listView.post(new ChatListRefreshRunnable(this));
    }

    /** Sends a message to the other side of this inquiry and shows it at once. */
    @Override
    public void sendMessage(ChatMsg message, int delay) {
        // Stamps recipient, thread, this side's type and the current time before the message is
        // shown or sent.
        ChatMsgFactory.fillCommonMsgFields(message, targetUserId, "", chatThread, isDoctor ? -100002 : -100003,
                System.currentTimeMillis());
        // Shown before sending, so it appears at once.
        show(message);
        ChatSender.getInstance().sendChatMessage(message);
    }

    /** Adds a message to the end of the list and scrolls to it. */
    void show(ChatMsg message) {
        adapter.addMessage(message, false);
        // Selecting the last index keeps the newest message in view.
        listView.setSelection(adapter.getCount() - 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any child activity that returns RESULT_OK refreshes the evaluated state, whatever its
        // request code.
        if (resultCode == RESULT_OK) {
            listView.post(new EvaluatedStateRunnable(this));
        }
    }

    /** Scrolls the chat list to a stored position. */
    final class ListHelper {
        void apply(int position) {
            // Out-of-range positions, including 0 on an empty list, are ignored.
            if (position < adapter.getCount()) {
                listView.setSelection(position);
            }
        }
    }
}
