/*
 * Abstract row view for one chat message: the constructors run initViews, bindListener and
 * initData in that order, building a subclass template around a subclass content layout and
 * caching the shared time line, avatar, name and send-status views. An adapter then calls
 * bindMessage for each row, which stores the message and position, shows or hides the time line,
 * fills in the sender's name and avatar, and finally refreshes the send status. Content clicks go
 * to the subclass's onClick, long presses open a menu built by buildMenuItems, and the resend,
 * copyText and refreshItem helpers act on the message last bound.
 */
package com.galrarel.qianbao.im.ui.message;

import android.content.Context;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.logic.chat.object.ChatMsg;
import com.galrarel.qianbao.im.logic.chat.object.ChatTextMsg;
import com.galrarel.qianbao.im.logic.contact.DoctorInfoDao;
import com.galrarel.qianbao.im.model.dialog.DialogItemContent;
import com.galrarel.qianbao.im.model.medical.doctor.DoctorInfoModel;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.model.vcard.SimpleUserInfo;
import com.galrarel.qianbao.im.service.ChatSender;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.base.PageInitializer;
import com.galrarel.qianbao.im.utils.DateUtil;
import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.views.FrescoImageControllerFactory;
import com.galrarel.qianbao.im.views.MyPromptDialog;
import com.galrarel.qianbao.im.views.MySelectedDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天基类View
 *
 * 使用模板模式，定义View的构造结构
 */
public abstract class ChatView extends LinearLayout implements View.OnClickListener,
        View.OnLongClickListener, PageInitializer {

    /**
     * Set by casting the constructor's context in initViews, so the view must be created with a
     * BaseActivity context or the cast throws.
     */
    protected BaseActivity activity = null;

    // 消息
    protected ChatMsg msg;
    /**
     * Left null by the AttributeSet constructor, so updateTimeLine for positions above 0, resend
     * and deleteMessage rely on the adapter constructor.
     */
    protected ChatMessageAdapter adapter;
    /**
     * Adapter index of the bound message, set in bindMessage and read by updateTimeLine and
     * deleteMessage.
     */
    protected int position;

    // UE中的组件
    protected LinearLayout contentContainer;
    protected TextView timeLineText;
    protected View timeLineLayout;
    protected SimpleDraweeView avatarView;
    protected View avatarLayout;
    protected TextView nameView; // for group
    protected View statusLayout;
    protected TextView statusText;
    protected ProgressBar progressBar;
    protected ImageView statusIcon; // for sending message

    /**
     * Static, so one value is shared by every ChatView; 0 means it has not been read from
     * resources yet.
     */
    private static int avatarSize = 0;

    // raw remark name of the sender, used first when showing the name in a group
    private String showName;

    /**
     * initViews must run before bindListener, because bindListener uses contentContainer,
     * avatarLayout and statusLayout found there.
     */
    public ChatView(Context context, ChatMessageAdapter adapter) {
        super(context);
        this.adapter = adapter;
        initViews(context, null);
        bindListener();
        initData();
    }

    public ChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, null);
        bindListener();
        initData();
    }

    @Override
    public void initViews(Context context, View rootView) {
        activity = (BaseActivity) context;

        LayoutInflater inflater = LayoutInflater.from(context);

        setOrientation(LinearLayout.VERTICAL);
        // With a non-null root, inflate attaches the template to this view and returns the root,
        // so templete is this view itself.
        View templete = inflater.inflate(getTemplateLayoutId(), this);

        // 内容放置到模板里的固定位置
        contentContainer = (LinearLayout) templete
                .findViewById(R.id.chat_layout_content_container3);
        // The base getLayoutId returns 0, so each subclass must override it with a real layout for
        // its message content.
        inflater.inflate(getLayoutId(), contentContainer);

        // 抽出公共部分
        timeLineLayout = templete.findViewById(R.id.chat_time_line_layout);
        timeLineText = (TextView) templete.findViewById(R.id.chat_tv_timeline);
        avatarView = (SimpleDraweeView) templete
                .findViewById(R.id.chat_img_avatar);
        nameView = (TextView) templete.findViewById(R.id.chat_name);
        statusLayout = templete.findViewById(R.id.chat_layout_status);
        statusText = (TextView) templete.findViewById(R.id.chat_tv_status);
        progressBar = (ProgressBar) templete.findViewById(R.id.chat_progressbar);
        statusIcon = (ImageView) templete.findViewById(R.id.chat_img_status);
        // The name and status views are checked for null later because a template may leave them
        // out; avatarLayout is used unchecked, so every template needs it.
        avatarLayout = templete.findViewById(R.id.chat_avatar_layout);
    }

    @Override
    public void bindListener() {
        contentContainer.setOnClickListener(this);
        contentContainer.setOnLongClickListener(this);
        // Avatar and status clicks go to separate listener objects holding this view, while
        // content clicks reach this class's onClick, which subclasses supply.
        avatarLayout.setOnClickListener(new ChatViewUserClickListener(this));
        //重发
        if (null != statusLayout) {
            statusLayout.setOnClickListener(new ChatViewClickListener(this));
        }
    }

    @Override
    public void initData() {
        // Read only once per process because the field is static.
        if (avatarSize == 0) {
            avatarSize = (int) getResources().getDimension(
                    R.dimen.chat_avatar_size);
        }
    }

    protected abstract int getTemplateLayoutId();

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public boolean onLongClick(View v) {
        // Returning true consumes the long press, so no click follows it.
        MySelectedDialog dialog = new MySelectedDialog(getContext(), 1);
        dialog.setListContent(buildMenuItems());
        dialog.setTitleVisiable(true);
        dialog.setTitle(R.string.operate);
        dialog.setClickListener(new ChatViewMenuClickListener(this));
        dialog.showDialog();
        return true;
    }

    /**
     * 绑定消息
     *
     * @param position
     * @param msg
     */
    protected void bindMessage(int position, ChatMsg msg) {
        // Position and message are stored first because updateTimeLine reads msg.date.
        this.position = position;
        this.msg = msg;
        updateTimeLine(position);
        // Sender info comes from the application-wide map keyed by userID; when absent, showName
        // is cleared so a name from the message bound earlier is not carried over.
        SimpleUserInfo simpleUserInfo = QianbaoApplication.getInstance().getUserInfoMap()
                .get(this.msg.userID);
        if (null != simpleUserInfo) {
            String remarkName = simpleUserInfo.remarkName;
            // showName keeps the raw remark, even when empty, while the fallback name below goes
            // only into whoSay.
            showName = remarkName;
            if (TextUtils.isEmpty(remarkName)) {
                remarkName = simpleUserInfo.getShowNameExcludeRemarkName();
            }
            // This writes into the message object itself, and only when a non-empty name was
            // found, so otherwise the message keeps its own whoSay.
            if (!TextUtils.isEmpty(remarkName))
                this.msg.whoSay = remarkName;
            // 头像如果有备注头像则使用备注头像
            // -100002 / -100003: doctor card messages
            if (this.msg.msgType == -100002
                    || this.msg.msgType == -100003) {
                // Doctor card types take the avatar only from the doctor record; if that has no
                // URL, msg.avatarUrl stays as it was and the user avatar is not used.
                DoctorInfoModel doctorInfoModel = DoctorInfoDao.getInstance()
                        .getDoctorInfo(this.msg.userID);
                if (null != doctorInfoModel
                        && !TextUtils.isEmpty(doctorInfoModel.getHeadImageUrl())) {
                    this.msg.avatarUrl = doctorInfoModel.getHeadImageUrl();
                }
            } else if (!TextUtils.isEmpty(simpleUserInfo.avatarUrl)) {
                this.msg.avatarUrl = simpleUserInfo.avatarUrl;
            }
        } else {
            showName = null;
        }
        if (null != nameView) {
            // channel 0: message received from others
            if (msg.msgChannel == 0) {
                // The instanceof check must come first, since isShowingName casts activity to
                // GroupChatActivity.
                if (activity instanceof GroupChatActivity && isShowingName()) {
                    nameView.setVisibility(View.VISIBLE);
                    // Remark, card name and whoSay are passed as candidates in that order; an
                    // empty result falls back to the unknown string.
                    String userShowName = Utils.getUserShowName(new String[]{showName, msg.whoSayCard, msg.whoSay});
                    if (Utils.isEmptyStr(userShowName)) {
                        userShowName = getResources().getString(R.string.unknow_str);
                    }
                    nameView.setText(userShowName);
                } else {
                    nameView.setVisibility(View.GONE);
                }
            } else {
                nameView.setVisibility(View.GONE);
            }
        }
        if (null != avatarView) {
            if (msg.msgChannel == 0) {
                // Received messages show the sender's avatar URL as resolved above.
                DraweeController controller = FrescoImageControllerFactory.staticInstance(msg.avatarUrl);
                avatarView.setController(controller);
            } else {
                // Own messages force the avatar area visible.
                if (avatarLayout.getVisibility() == View.GONE) {
                    avatarLayout.setVisibility(View.VISIBLE);
                }
                // For doctor card types the own doctor record's image is tried first, then the
                // profile avatar; with no HomeUserInfo instance the URL stays null.
                String headImageUrl = null;
                if (null != HomeUserInfo.getInstance()) {
                    if (this.msg.msgType == -100002
                            || this.msg.msgType == -100003) {
                        DoctorInfoModel doctorInfoModel = DoctorInfoDao.getInstance()
                                .getDoctorInfo(HomeUserInfo.getInstance().getUserId());
                        if (null != doctorInfoModel) {
                            headImageUrl = doctorInfoModel.getHeadImageUrl();
                        }
                    }
                    // 没取到也采用用户头像
                    if (TextUtils.isEmpty(headImageUrl)) {
                        headImageUrl = HomeUserInfo.getInstance().getAvatarPic();
                    }
                }
                DraweeController controller = FrescoImageControllerFactory.staticInstance(headImageUrl);
                avatarView.setController(controller);
            }
        }
        // Status is refreshed last, after name and avatar.
        updateSendStatus();
    }

    protected boolean isShowingName() {
        // Only valid when activity is a GroupChatActivity; bindMessage checks that before calling.
        return ((GroupChatActivity) activity).nameChangeAllowed;
    }

    protected void updateSendStatus() {
        // channel 1: message sent by myself
        if (msg.msgChannel == 1
                && null != progressBar
                && null != statusIcon) {
            // TODO 在当前单一错误状态时
            // status 0: sending, 2: send failed
            if (msg.sendMsgStatus == 0) {
                // Status 0 shows the spinner and hides the icon and text.
                statusIcon.setVisibility(View.GONE);
                statusText.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                statusLayout.setVisibility(View.VISIBLE);
            } else if (msg.sendMsgStatus == 2) {

                progressBar.setVisibility(View.GONE);
                statusText.setVisibility(View.GONE);
                // Status 2 shows the failure icon instead of the spinner.
                statusIcon.setVisibility(View.VISIBLE);
                statusLayout.setVisibility(View.VISIBLE);

            } else {
                // INVISIBLE still reserves the layout space, unlike GONE.
                statusLayout.setVisibility(View.INVISIBLE);
            }
        } else {
            if (null != statusLayout) {
                statusLayout.setVisibility(View.INVISIBLE);
            }
        }
    }

    protected final void updateTimeLine(int position) {
        // Shown for the first row or when the gap to the previous message exceeds 300000 ms; for
        // example dates 1000000 and 1300000 differ by exactly 300000, so it hides, while 1300001
        // shows it. Position 0 short-circuits, so getMessage(-1) is never called.
        if (position == 0
                || msg.date
                - (adapter.getMessage(position - 1)).date > 5 * 60 * 1000) {
            timeLineLayout.setVisibility(View.VISIBLE);
            String date = DateUtil.formatSnsDate(msg.date);
            timeLineText.setText(date);

        } else {
            timeLineLayout.setVisibility(View.GONE);
        }

    }

    protected void showResendDialog() {
        // The prompt opens only for a message whose send failed.
        if (msg.sendMsgStatus == 2) {
            MyPromptDialog promptDialog = new MyPromptDialog(this.getContext());
            promptDialog
                    .setButtonVisiableModel(3);
            promptDialog.SetTitleIcon(R.drawable.conform_head_icon);
            promptDialog.setTitle(R.string.chat_resend);
            promptDialog.setConfirmButtonText(R.string.ok_btn);
            promptDialog.setCancelButtonText(R.string.cannel_btn);
            promptDialog.setMsg(R.string.chat_resend_hint);
            promptDialog.setClickListener(new ChatViewPromptClickListener(
                    this));
            promptDialog.showDialog();
        }
    }

    protected void openSession(ChatMsg message) {
        ChatSessionActivity.start(activity, message, true);
    }

    protected final void resend() {
        // Status 0 makes the redraw show the spinner before the message is handed to the sender.
        msg.reSend = true;
        msg.sendMsgStatus = 0;
        adapter.notifyDataSetChanged();
        ChatSender.getInstance().sendChatMessage(msg);
    }

    protected final void copyText() {
        // Only text messages are copied; for other types nothing happens.
        if (msg instanceof ChatTextMsg) {
            String text = ((ChatTextMsg) msg).content;
            ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(
                    Context.CLIPBOARD_SERVICE);
            cmb.setText(text);
        }
    }

    /** The menu's delete: removes the message (subclasses also remove their local files). */
    protected void refreshItem() {
        // Delegates to deleteMessage, which subclasses can override.
        deleteMessage();
    }

    protected void deleteMessage() {
        ChatMsg message = msg;
        // Removes the message and index stored by the last bindMessage.
        int index = position;
        adapter.getCount();
        adapter.removeMessage(index, message);
    }

    protected List<DialogItemContent> buildMenuItems() {
        List<DialogItemContent> items = new ArrayList<DialogItemContent>();
        // 转发
        DialogItemContent forwardItem = new DialogItemContent();
        forwardItem.item_content = getResources().getString(R.string.chat_forward);
        items.add(forwardItem);

        // Type 3 messages offer only forward; items come in the order forward, delete, then
        // resend.
        if (msg.msgType != 3) {
            DialogItemContent deleteItem = new DialogItemContent();
            deleteItem.item_content = getResources().getString(R.string.chat_delete);
            items.add(deleteItem);
            // Resend is added only for own messages whose send failed.
            if (msg.sendMsgStatus == 2
                    && msg.msgChannel == 1) {
                DialogItemContent resendItem = new DialogItemContent();
                resendItem.item_content = getResources().getString(R.string.chat_resend);
                items.add(resendItem);
            }
        }
        return items;
    }

    public int getTimeLineHeight() {
        // Returns 0 when the time line is missing or hidden; getHeight is also 0 before the view
        // has been laid out.
        if (null != timeLineLayout
                && timeLineLayout.getVisibility() == View.VISIBLE) {
            return timeLineLayout.getHeight();
        } else {
            return 0;
        }
    }
}
