/*
 * Runs greeting chat UI work on the handler's thread, dispatching by message code to the
 * activity's adapter, list view, input method and bottom layout. Other listeners post codes here,
 * e.g. 996 from a keyboard change and 1014 after a short tap; codes the switch does not name, such
 * as 997, are ignored. Several cases read the adapter and list view directly, so those must be set
 * up before such messages arrive.
 */
package com.galrarel.qianbao.im.ui.near;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.galrarel.qianbao.im.logic.chat.object.ChatMsg;
import com.galrarel.qianbao.im.utils.ShowUtils;

final class GreetingChatMessageHandler extends Handler {

    final GreetingChatActivity activity;

    GreetingChatMessageHandler(GreetingChatActivity activity) {
        this.activity = activity;
    }

    @TargetApi(8)
    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
        case 1004:
            activity.adapter.notifyDataSetChanged();
            int ret = msg.arg1;
            String errorMsg = (String) msg.obj;
            // A send result refreshes the list; its error text is toasted unless the code is 400
            // or 405 or the text is empty.
            if (ret != 400 && ret != 405
                            && !TextUtils.isEmpty(errorMsg)) {
                ShowUtils.showToast(errorMsg);
            }
            break;
        case 1014:
            // Dropping pending 1014 copies merges repeated jump requests into one; selecting the
            // item count puts the list at its end.
            removeMessages(1014);
            activity.listView.setSelection(activity.adapter.getCount());
            break;
        case 1015:
            // Smooth scrolling needs API level 8, so older systems jump to the end instead.
            if (Build.VERSION.SDK_INT >= 8) {
                activity.listView.smoothScrollToPosition(activity.adapter.getCount());
            } else {
                activity.listView.setSelection(activity.adapter.getCount());
            }
            break;
        case 1003:
            activity.adapter.notifyDataSetChanged();
            break;

        case 1005:
            activity.adapter.addMessage((ChatMsg) msg.obj, false);
            break;
        case 1027:
            ChatMsg chatMsg = (ChatMsg) msg.obj;
            activity.adapter.addMessage(chatMsg, false);
            // After adding the row, a 1015 message 200 ms later smooth-scrolls the list to its
            // end.
            sendEmptyMessageDelayed(1015, 200L);
            break;
        case 1028:
            ChatMsg chatMsg11 = (ChatMsg) msg.obj;
            // Unlike 1005 and 1027, this passes true to addMessage.
            activity.adapter.addMessage(chatMsg11, true);
            break;

        case 999:
            // arg1 is the position and arg2 the pixel offset from the top; pending duplicates are
            // dropped first.
            removeMessages(999);
            activity.listView.setSelectionFromTop(msg.arg1, msg.arg2);
            break;
        case 9999:
            removeMessages(9999);
            activity.listView.setSelectionFromTop(msg.arg1, msg.arg2);
            break;
        case 1024:
            // Clears the shown messages, then starts a fresh load task on the activity's executor
            // and stores it as the current task.
            if (null != activity.adapter) {
                activity.adapter.messages.clear();
                activity.adapter.notifyDataSetChanged();
            }
            activity.messageTask = activity.new LoadMessagesTask();
            activity.messageTask.executeOnExecutor(activity.executor);
            break;
        case 1002:
            activity.showInputMethod();
            break;
        case 1001:
            activity.hideInputMethod();
            break;
        case 1025:
            GreetingChatActivity.setBottomLayoutVisible(activity, false);
            break;
        // 996 is sent by the resize listener when the keyboard state is -3.
        case 996:
            GreetingChatActivity.setBottomLayoutVisible(activity, false);
            break;
        default:
            break;
        }
    }
}
