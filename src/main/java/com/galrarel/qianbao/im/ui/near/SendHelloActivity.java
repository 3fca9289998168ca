/*
 * Screen for sending a first greeting text to another user. initData turns the target id from the
 * launch intent into a session id, the send menu item builds a special text message for that
 * session and hands it to the chat sender, and the sender's callback hides the waiting dialog and
 * runs the result task on the UI thread. The activity registers itself with the sender in initData
 * and unregisters in onDestroy.
 */
package com.galrarel.qianbao.im.ui.near;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.MenuItemCompat;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.logic.chat.ChatMsgResponse;
import com.galrarel.qianbao.im.logic.chat.ChatUtil;
import com.galrarel.qianbao.im.logic.chat.GreetingMsgDao;
import com.galrarel.qianbao.im.logic.chat.object.ChatMsg;
import com.galrarel.qianbao.im.logic.chat.object.ChatMsgFactory;
import com.galrarel.qianbao.im.service.ChatSender;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.utils.ShowUtils;
import com.galrarel.qianbao.im.views.MyEditText;
import com.galrarel.qianbao.sdk.logic.chat.MessageListener;
import com.galrarel.qianbao.sdk.logic.chat.Response;

/**
 * Description:发送招呼
 */
public class SendHelloActivity extends BaseActivity implements MessageListener {

    /**
     * Message input, capped at 120 characters in initViews; HelloTextWatcher receives this
     * activity, and countView starts at 0/120.
     */
    MyEditText inputView;
    TextView countView;
    private MenuItem sendItem;
    private ChatSender messageService;
    /**
     * Set from the intent; an empty or missing id makes initData finish the activity.
     */
    private String targetUserId = "";
    /**
     * Derived from the target id in initData, then used on outgoing messages and to filter
     * incoming responses.
     */
    private String sessionId = "";

    /**
     * 启动此画面
     *
     * @param targetUserId 对方用户id
     */
    public static void start(Activity activity, String targetUserId) {
        Intent intent = new Intent(activity, SendHelloActivity.class);
        // SINGLE_TOP with CLEAR_TOP brings an existing instance in the task to the front, clearing
        // activities above it, rather than stacking a second greeting screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("INTENT_CHAT_TARGET_USER_ID", targetUserId);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_send_hello;
    }

    @Override
    protected void initActionBar() {
        super.initActionBar();
        mActionBar.setTitle("打招呼");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Item id 0 is matched in onOptionsItemSelected to send.
        sendItem = menu.add(Menu.NONE, 0, Menu.NONE, "发送");
        MenuItemCompat.setShowAsAction(sendItem, MenuItemCompat.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean consumed = true;
        switch (item.getItemId()) {
        case 0:
            // Blank or whitespace-only input shows a toast and sends nothing.
            String text = inputView.getEditableText().toString().trim();

            if (TextUtils.isEmpty(text)) {
                ShowUtils.showToast(R.string.content_null);
            } else {
                ChatMsg msg = ChatMsgFactory.createSpecialTextMsg(text);
                long time = System.currentTimeMillis();

                ChatMsgFactory.fillCommonMsgFields(msg, targetUserId, "", sessionId, -100001, time);
                msg.sendMsgStatus = 0;
                // 判定此会话是否已建立
                if (GreetingMsgDao.ensureInstance().hasThread(sessionId)) {
                    // session is 0 when the greeting store already has this thread and 1 when it
                    // has not.
                    msg.session = 0;
                } else {
                    msg.session = 1;
                }
                messageService.sendChatMessage(msg);
                // The waiting dialog stays up until handleMessage receives a chat message response
                // for this session.
                showWaitingDialog();
            }
            break;
        default:
            consumed = super.onOptionsItemSelected(item);
            break;
        }

        // Returns true for the send item even when the input was empty; other ids fall through to
        // the base class.
        return consumed;
    }

    @Override
    public void initViews(Context self, View layout) {
        countView = (TextView) findViewById(R.id.text_number);
        countView.setVisibility(View.VISIBLE);
        inputView = (MyEditText) findViewById(R.id.editText);
        inputView.setBackgroundResource(0);
        inputView.setSingleLine(false);
        inputView.setCustomIcon(null);
        // The length filter caps input at 120 characters, matching the 0/120 counter set below.
        inputView.setFilters(new InputFilter[] {new InputFilter.LengthFilter(120)});
        inputView.addTextChangedListener(new HelloTextWatcher(this));
        inputView.setHint("向ta打个招呼吧~");
        countView.setText("0/120");
    }

    @Override
    public void initData() {
        // Registration here is paired with removal in onDestroy.
        messageService = ChatSender.getInstance();
        messageService.addListener(this);
        targetUserId = getIntent().getStringExtra("INTENT_CHAT_TARGET_USER_ID");
        // Without a target there is no session to send to, so the screen closes.
        if (TextUtils.isEmpty(targetUserId)) {
            finish();
        } else {
            // The session id is the target's chat key joined with a fixed id.
            String chatKey = ChatUtil.buildChatKey(targetUserId, 4, 0);
            sessionId = ChatUtil.joinWithId(chatKey, 1101L);
        }
    }

    @Override
    public void bindListener() {}

    @Override
    public void onDestroy() {
        // The null check covers destruction before initData assigned the sender.
        if (messageService != null) {
            messageService.removeListener(this);
        }
        super.onDestroy();
    }

    @Override
    public void handleMessage(int taskId, Response response, String sessionId) {

        // Only chat message responses for this session, or with no session id, are handled; any
        // such response hides the dialog, but the result task runs only for event 1.
        if (response instanceof ChatMsgResponse) {
            if (sessionId == null || sessionId.equalsIgnoreCase(this.sessionId)) {

                hideWaitingDialog();

                ChatMsgResponse msgResp = (ChatMsgResponse) response;
                if (msgResp.getEvent() == 1) {
                    // runOnUiThread runs the task at once when already on the UI thread and posts
                    // it otherwise.
                    runOnUiThread(new SendHelloResultTask(this, taskId));
                }
            }
        }
    }
}
