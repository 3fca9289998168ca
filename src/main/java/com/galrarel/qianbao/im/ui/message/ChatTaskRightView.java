/*
 * Send-side task card. It sets the send board background on the card container and supplies the
 * send template as its outer layout.
 */
package com.galrarel.qianbao.im.ui.message;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.galrarel.qianbao.R;

public class ChatTaskRightView extends ChatTaskView {

	
	public ChatTaskRightView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public ChatTaskRightView(Context context, ChatMsgAdapter adapter) {
		super(context, adapter);
	}
	
	@Override
	public void initViews(Context context, View contentView) {
		super.initViews(context, contentView);
		// contentContainer4 is only set inside super.initViews, so this line must stay after that
		// call.
		contentContainer4.setBackgroundResource(R.drawable.chat_send_board_bg);
	}
	
	@Override
	protected int getTemplateLayoutId() {
		return R.layout.chat_send_template;
	}
	
}
