/*
 * Base for password red-packet views; it replaces the tap behaviour of ChatRedPacketView.
 */
package com.galrarel.qianbao.im.ui.message;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 口令红包基类
 * 
 */
public abstract class ChatRedPacketPasswordView extends ChatRedPacketView {

    public ChatRedPacketPasswordView(Context context, ChatMsgAdapter adapter) {
        super(context, adapter);
    }

    public ChatRedPacketPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);

        // If a url is stored, the tap starts the pay login for that url with the flag false.
        // Otherwise, inside a ChatActivity, the packet's description and id go into the input box
        // instead of the packet being opened.
        if (!TextUtils.isEmpty(packetMsg.url))
            showPayDialog(this.activity, packetMsg.url, false);
        else if (this.activity != null && this.activity instanceof ChatActivity)
            ((ChatActivity) this.activity).setInputText(this.packetMsg.description, this.packetMsg.redPacketId);
    }
}
