/*
 * Resends a message once the user confirms the dialog. The session's sendingMsgs list is cleared
 * and refilled with only what is sent now, and sendCount records how many sends were issued. Text
 * messages with contentType 1 are cut into chunks no longer than the chat_body_max_length
 * resource; any other message goes out once, unchanged. A success broadcast follows right after
 * the sends are issued, without waiting for their outcome.
 */
package com.galrarel.qianbao.im.ui.message;

import android.content.DialogInterface;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.logic.chat.object.ChatMsg;
import com.galrarel.qianbao.im.logic.chat.object.ChatMsgFactory;
import com.galrarel.qianbao.im.logic.chat.object.ChatTextMsg;
import com.galrarel.qianbao.im.service.ChatSender;
import com.galrarel.qianbao.im.utils.share.QianbaoShareActivity;

final class ResendMessageDialogListener implements DialogInterface.OnClickListener {

    final ChatSessionActivity activity;
    final ChatMsg msg;

    ResendMessageDialogListener(ChatSessionActivity chatSessionActivity,
            ChatMsg chatMsg) {
        activity = chatSessionActivity;
        msg = chatMsg;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.showWaitingDialog();
        activity.sendingMsgs.clear();
        ChatSender senderInstance = ChatSender.getInstance();
        if (msg instanceof ChatTextMsg && msg.contentType == 1) {
            // 文字消息要分条发送
            int maxBodyLength = activity.getResources().getInteger(R
                    .integer.chat_body_max_length);
            ChatTextMsg textMsg1;
            String text = msg.getShowContent();
            int len = text.length();
            // Ceiling division: with a limit of 500, 1200 characters give 2 + 1 = 3 chunks,
            // [0,500), [500,1000) and [1000,1200). Empty text gives 0, so nothing is sent.
            int count = len / maxBodyLength + (len % maxBodyLength > 0 ? 1 : 0);
            activity.sendCount = count;
            for (int i = 0; i < count; i++) {
                int end = (i + 1) * maxBodyLength;
                if (end > len)
                    end = len;
                textMsg1 = ChatMsgFactory.createTextMsg(text.substring(i * maxBodyLength, end));
                // Each chunk copies the user, group, thread, type and date of the original, so
                // every piece carries the same addressing and date.
                ChatMsgFactory.fillCommonMsgFields(textMsg1, msg.userID, msg.groupID, msg.thread,
                        msg.msgType, msg.date);
                textMsg1.seperatorDate = msg.seperatorDate;
                // Each new chunk gets send status 0 before it is tracked and sent.
                textMsg1.sendMsgStatus = 0;
                activity.sendingMsgs.add(textMsg1);
                senderInstance.sendChatMessage(textMsg1);
            }
        } else {
            activity.sendCount = 1;
            activity.sendingMsgs.add(msg);
            senderInstance.sendChatMessage(msg);
        }
        QianbaoShareActivity.sendSuccessResultBroadcastReceiver(activity);
    }
}
