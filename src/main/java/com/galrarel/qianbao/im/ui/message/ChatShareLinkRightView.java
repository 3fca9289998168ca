/*
 * Share-link view for sent messages: it uses the chat_share_link_right layout with the send
 * template, and gives the content container the send bubble background.
 */
package com.galrarel.qianbao.im.ui.message;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.galrarel.qianbao.R;

/**
 * 右边分享链接模板
 * 
 */
public class ChatShareLinkRightView extends ChatShareLinkView {

	public ChatShareLinkRightView(Context context, ChatMsgAdapter adapter) {
        super(context, adapter);
    }

	public ChatShareLinkRightView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

	@Override
	public void initViews(Context context, View view) {
		super.initViews(context, view);
		// This must follow super.initViews, which assigns contentContainer3.
		contentContainer3.setBackgroundResource(R.drawable.chat_send_board_bg);
	}
	
	@Override
	protected int getTemplateLayoutId() {
		return R.layout.chat_send_template;
	}

	@Override
	public int getLayoutId() {
		return R.layout.chat_share_link_right;
	}
}
