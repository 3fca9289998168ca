/*
 * Password red-packet view for received messages: it pairs the chat_red_packet_password_left
 * layout with the receive template, while binding, the menu and taps come from its parent classes.
 */
package com.galrarel.qianbao.im.ui.message;

import android.content.Context;
import android.util.AttributeSet;

import com.galrarel.qianbao.R;

/**
 * 左边口令红包窗口
 * 
 */
public class ChatRedPacketPasswordLeftView extends ChatRedPacketPasswordView {

	public ChatRedPacketPasswordLeftView(Context context, ChatMsgAdapter adapter) {
        super(context, adapter);
    }

	public ChatRedPacketPasswordLeftView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

	@Override
	public int getLayoutId() {
		return R.layout.chat_red_packet_password_left;
	}
	
	@Override
	protected int getTemplateLayoutId() {
		return R.layout.chat_receive_template;
	}
}
