/*
 * Receive-side text message. It puts the receive bubble background on the text view itself. It
 * supplies the receive template as the outer layout and chat_text_left as the content layout.
 */
package com.galrarel.qianbao.im.ui.message;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.galrarel.qianbao.R;

public class ChatTextLeftView extends ChatTextView {

	
	public ChatTextLeftView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public ChatTextLeftView(Context context, ChatMsgAdapter adapter) {
		super(context, adapter);
	}
	
	@Override
	public void initViews(Context context, View contentView) {
		super.initViews(context, contentView);
		// textView is only assigned inside super.initViews, so this line must follow that call.
		textView.setBackgroundResource(R.drawable.chat_receive_bg);
	}
	
	@Override
	protected int getTemplateLayoutId() {
		return R.layout.chat_receive_template;
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.chat_text_left;
	}
	
}
