/*
 * Routes every UI message of the chat screen onto the ChatActivity it was built for, so list
 * refreshes, scrolling, keyboard and panel state, typing indicators, audio routing and toasts all
 * run on this handler's thread. Most cases read or write the activity's shared fields directly:
 * chatAdapter and its messages list, listView, sendPending and lastActionTime, pendingMessages
 * under pendingLock, and the ear and speaker mode views. Some cases chain into each other. For
 * example, 1027 adds a message and then posts 1015 to scroll, and 1018 posts a delayed 1019 to
 * hide the speaker text.
 */
package com.galrarel.qianbao.im.ui.message;

import android.annotation.TargetApi;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.logic.chat.object.ChatMsg;
import com.galrarel.qianbao.im.utils.LogX;
import com.galrarel.qianbao.im.utils.ShowUtils;

import java.util.Collections;
import java.util.List;

/**
 * 聊天界面的 Handler
 */
final class ChatHandler extends Handler {
    final ChatActivity activity;

    ChatHandler(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    @TargetApi(8)
    public final void handleMessage(Message msg) {
        switch (msg.what) {
        // Closes the panel and deselects both of its toggle buttons. 997 instead recomputes the
        // panel state from the buttons.
        case 996:
            ChatActivity.setPanelSelected(activity, false);
            activity.multimediaFaceButton.setSelected(false);
            activity.addMultimediaButton.setSelected(false);
            break;
        case 997:
            // 根据两个按钮的状态设置面板的选中状态
            boolean selected = activity.multimediaFaceButton.isSelected()
                    || activity.addMultimediaButton.isSelected();
            ChatActivity.setPanelSelected(activity, selected);
            break;
        case 999:
            // Drops any queued duplicate before jumping, so only this one restore runs. arg1 is
            // the list position and arg2 the pixel offset from the top.
            removeMessages(999);
            activity.listView.setSelectionFromTop(msg.arg1, msg.arg2);
            break;
        case 1001:// 隐藏键盘
            activity.hideKeyboard();
            break;
        case 1002:// 显示键盘
            activity.showKeyboard();
            break;
        case 1003:// 刷新视图
        case 1012:
            activity.chatAdapter.notifyDataSetChanged();
            break;
        case 1004:
            activity.chatAdapter.notifyDataSetChanged();
            // A toast shows only when arg1 is neither 400 nor 405 and obj holds text. For example,
            // arg1=500 with "timeout" toasts, while 405 or an empty message only refreshes.
            int errorCode = msg.arg1;
            String errorMsg = (String) msg.obj;
            if (errorCode != 400) {
                if (errorCode != 405 && !TextUtils.isEmpty(errorMsg)) {
                    ShowUtils.showToast(errorMsg);
                }
            }
            break;
        case 1005:// 添加新消息
            activity.chatAdapter.addMessage((ChatMsg) msg.obj, false);
            break;
        case 1006:
            activity.chatAdapter.notifyDataSetChanged();
            break;
        case 1007:
            // Throttles the typing indicator. The first 1007 marks sending as pending, stamps the
            // time and sends at once. Later 1007s send again only after 10000 ms. For example,
            // sends happen at t=0, not at t=4000, and again at t=12000, which also restamps the
            // time.
            if (!activity.sendPending) {
                activity.sendPending = true;
                activity.lastActionTime = System.currentTimeMillis();
                ChatActivity.sendTypingIndicator();
            } else {
                if ((System.currentTimeMillis() - activity.lastActionTime) >= 10000) {
                    activity.lastActionTime = System.currentTimeMillis();
                    ChatActivity.sendTypingIndicator();
                }
            }
            break;
        case 1008: // 发送人停止输入
            // Acts only while pending is set, so repeated 1008s send once. Queued 1008s are
            // removed and the flag is cleared before the indicator call.
            if (activity.sendPending) {
                removeMessages(1008);
                activity.sendPending = false;
                ChatActivity.sendTypingIndicator();
            }
            break;
        case 1009: // 对方正在输入
            // Inflates the typing layout once and keeps it in contentView. Later 1009s reuse the
            // cached view.
            if (activity.contentView == null) {
                activity.contentView = LayoutInflater.from(activity.mContext).inflate(R.layout.chat_writting, null);
            }
            break;
        case 1011:
            activity.chatAdapter.notifyDataSetChanged();
            LogX.getInstance().i(activity.logTag, "download update...");
            break;
        case 1013:
            // A non-String obj is ignored and leaves the title unchanged.
            if (msg.obj instanceof String) {
                String sex = (String) msg.obj;
                activity.setChatTitle(sex);
            }
            break;
        case 1014:
            removeMessages(1014);
            // Jumps to the position equal to the item count, which is the end of the list.
            activity.listView.setSelection(activity.chatAdapter.getCount());
            break;
        case 1015:
            // smoothScrollToPosition exists only from API 8. Older devices jump without animation.
            if (Build.VERSION.SDK_INT >= 8) {
                activity.listView.smoothScrollToPosition(activity.chatAdapter.getCount());
            } else {
                activity.listView.setSelection(activity.chatAdapter.getCount());
            }
            break;
        case 1017:
            activity.hideWaitingDialog();
            // Success needs obj to be Boolean true. null, false or any other type shows the
            // failure toast.
            if (msg.obj instanceof Boolean && (Boolean) msg.obj) {
                Toast.makeText(activity.mContext, R.string.chat_add_friend_success, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity.mContext, R.string.chat_add_friend_fail, Toast.LENGTH_SHORT).show();
            }
            break;
        case 1018:
            activity.earModeLayout.setVisibility(View.GONE);
            activity.speakerModeText.setVisibility(View.VISIBLE);
            // Clearing a queued 1019 first makes each 1018 restart the 2000 ms timer, so the
            // speaker hint hides two seconds after the last switch.
            activity.uiHandler.removeMessages(1019);
            activity.uiHandler.sendEmptyMessageDelayed(1019, 2000);
            break;
        case 1019:
            if (activity.speakerModeText.getVisibility() != View.GONE) {
                activity.speakerModeText.setVisibility(View.GONE);
            }
            break;
        case 1020:
            activity.earModeLayout.setVisibility(View.VISIBLE);
            activity.speakerModeText.setVisibility(View.GONE);
            break;
        case 1021:
            if (activity.earModeLayout.getVisibility() != View.GONE) {
                activity.earModeLayout.setVisibility(View.GONE);
            }
            break;
        case 1022:
            activity.chatAdapter.notifyDataSetChanged();
            break;

        case 1023:
            // Holds pendingLock while pending messages are merged, sorted and cleared, so no
            // message can be added between the merge and the clear and then lost. Collections.sort
            // needs ChatMsg to be Comparable.
            synchronized (activity.pendingLock) {
                final ChatMessageAdapter adater = activity.chatAdapter;
                final List<ChatMsg> list = activity.pendingMessages;
                if (list != null) {
                    adater.messages.addAll(list);
                    Collections.sort(adater.messages);
                    adater.notifyDataSetChanged();
                }
                activity.pendingMessages.clear();
            }
            break;
        case 1024: // 加载历史
            // The old rows are cleared before a new HistoryLoadTask starts on the activity's
            // executor. Each 1024 replaces historyLoadTask with a fresh task.
            if (activity.chatAdapter != null) {
                activity.chatAdapter.messages.clear();
                activity.chatAdapter.notifyDataSetChanged();
            }
            activity.historyLoadTask = activity.new HistoryLoadTask();
            activity.historyLoadTask.executeOnExecutor(activity.executorService);
            break;

        case 1027:// 在收到消息后跳转到列表底部
            activity.chatAdapter.addMessage((ChatMsg) msg.obj, false);
            // The scroll is posted 200 ms later so it runs after the added row.
            sendEmptyMessageDelayed(1015, 200);
            break;
        case 1028:
            activity.chatAdapter.addMessage((ChatMsg) msg.obj, true);
            break;

        case 1025:
            ChatActivity.setPanelSelected(activity, false);
            break;
        case 1026:
            if (activity.audioManager != null) {
                // arg1 1 turns the speakerphone off, and arg1 0 hides the ear-mode bar and turns
                // it on. Any other arg1, or a null audioManager, changes nothing.
                if (msg.arg1 == 1) {
                    activity.audioManager.setMode(AudioManager.MODE_NORMAL);
                    activity.audioManager.setSpeakerphoneOn(false);
                } else if (msg.arg1 == 0) {
                    // 设置为扬声器模式
                    activity.earModeLayout.setVisibility(View.GONE);
                    activity.audioManager.setMode(AudioManager.MODE_NORMAL);
                    activity.audioManager.setSpeakerphoneOn(true);
                }
            }
            break;
        case 1029:
            // 刷新列表内群名片
            ChatActivity.MemberCardInfo info = (ChatActivity.MemberCardInfo) msg.obj;
            if (info != null && info instanceof ChatActivity.MemberCardInfo) {
                ChatMessageAdapter adapter = activity.chatAdapter;
                String userId = info.userId;
                String card = info.card;
                // Writes the new card into every loaded message whose userID equals info.userId.
                // An empty userId matches nothing, but the list is still refreshed.
                if (adapter.messages != null && !adapter.messages.isEmpty()) {
                    for (ChatMsg chatMsg : adapter.messages) {
                        if (!TextUtils.isEmpty(userId) && userId.equals(chatMsg.userID)) {
                            if (!TextUtils.isEmpty("")) {
                                chatMsg.whoSay = "";
                            }
                            if (!TextUtils.isEmpty("")) {
                                chatMsg.avatarUrl = "";
                            }
                            chatMsg.whoSayCard = card;
                        }
                    }
                }
                activity.chatAdapter.notifyDataSetChanged();
            }
            break;

        case 9999:
            // Works like 999, clearing queued duplicates so only this saved position is restored.
            removeMessages(9999);
            // 跳转到上次显示的位置
            activity.listView.setSelectionFromTop(msg.arg1, msg.arg2);
            break;
        default:
            break;
        }
    }
}
