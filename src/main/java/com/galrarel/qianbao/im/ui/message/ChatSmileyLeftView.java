/*
 * Smiley view for received messages: it only swaps in the receive template, and its initViews just
 * calls the parent, so layout, binding and clicks come from ChatSmileyView.
 */
package com.galrarel.qianbao.im.ui.message;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.galrarel.qianbao.R;

/**
 * 左边表情模板
 * 
 */
public class ChatSmileyLeftView extends ChatSmileyView {
	
	public ChatSmileyLeftView(Context context, ChatMsgAdapter adapter) {
        super(context, adapter);
    }

	public ChatSmileyLeftView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

	@Override
	public void initViews(Context context, View view) {
		super.initViews(context, view);
	}
	
	@Override
	protected int getTemplateLayoutId() {
		return R.layout.chat_receive_template;
	}
}
