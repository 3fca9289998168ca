/*
 * Receive-side contact card. It sets the receive board background on the base content container
 * and supplies the receive template as its outer layout.
 */
package com.galrarel.qianbao.im.ui.message;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.galrarel.qianbao.R;

public class ChatVcardLeftView extends ChatVCardView {

	
	public ChatVcardLeftView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public ChatVcardLeftView(Context context, ChatMsgAdapter adapter) {
		super(context, adapter);
	}
	
	@Override
	public void initViews(Context context, View contentView) 
	{
		super.initViews(context, contentView);
		// contentContainer is ready only after super.initViews, so this line must stay after it.
		contentContainer.setBackgroundResource(R.drawable.chat_receive_board_bg);
	}
	
	@Override
	protected int getTemplateLayoutId() {
		return R.layout.chat_receive_template;
	}
	
}
