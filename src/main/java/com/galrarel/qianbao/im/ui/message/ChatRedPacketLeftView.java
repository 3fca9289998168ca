/*
 * Red-packet view for received messages: it pairs the chat_red_packet_left layout with the receive
 * template and takes all binding and click handling from ChatRedPacketView.
 */
package com.galrarel.qianbao.im.ui.message;

import android.content.Context;
import android.util.AttributeSet;

import com.galrarel.qianbao.R;

/**
 * 左边红包窗口
 * 
 */
public class ChatRedPacketLeftView extends ChatRedPacketView {

	public ChatRedPacketLeftView(Context context, ChatMsgAdapter adapter) {
        super(context, adapter);
    }

	public ChatRedPacketLeftView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

	@Override
	public int getLayoutId() {
		return R.layout.chat_red_packet_left;
	}
	
	@Override
	protected int getTemplateLayoutId() {
		return R.layout.chat_receive_template;
	}
}
