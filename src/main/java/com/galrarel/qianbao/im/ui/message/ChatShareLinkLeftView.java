/*
 * Share-link view for received messages: it uses the chat_share_link_left layout with the receive
 * template, and gives the content container the receive bubble background.
 */
package com.galrarel.qianbao.im.ui.message;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.galrarel.qianbao.R;

/**
 * 左边分享链接模板
 * 
 */
public class ChatShareLinkLeftView extends ChatShareLinkView {

	public ChatShareLinkLeftView(Context context, ChatMsgAdapter adapter) {
        super(context, adapter);
    }

	public ChatShareLinkLeftView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

	@Override
	public void initViews(Context context, View view) {
		super.initViews(context, view);
		// This must follow super.initViews, which assigns contentContainer3.
		contentContainer3.setBackgroundResource(R.drawable.chat_receive_board_bg);
	}
	
	@Override
	protected int getTemplateLayoutId() {
		return R.layout.chat_receive_template;
	}

	@Override
	public int getLayoutId() {
		return R.layout.chat_share_link_left;
	}
}
