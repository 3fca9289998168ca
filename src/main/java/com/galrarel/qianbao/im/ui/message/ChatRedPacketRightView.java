package com.galrarel.qianbao.im.ui.message;

import android.content.Context;
import android.util.AttributeSet;

import com.galrarel.qianbao.R;

/**
 * 右边红包窗口
 * 
 */
public class ChatRedPacketRightView extends ChatRedPacketView {

	public ChatRedPacketRightView(Context context, ChatMsgAdapter adapter) {
        super(context, adapter);
    }

	public ChatRedPacketRightView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

	@Override
	public int getLayoutId() {
		// Sent red packets use the right-side layout.
		return R.layout.chat_red_packet_right;
	}
	
	@Override
	protected int getTemplateLayoutId() {
		// The send template frames this view as an outgoing message.
		return R.layout.chat_send_template;
	}
}
