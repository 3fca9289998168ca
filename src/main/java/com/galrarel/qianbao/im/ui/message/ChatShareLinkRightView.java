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

	public ChatShareLinkRightView(Context paramContext, ChatMsgAdapter adapter) {
        super(paramContext, adapter);
    }

	public ChatShareLinkRightView(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
    }

	@Override
	public void initViews(Context paramContext, View paramView) {
		super.initViews(paramContext, paramView);
		// contentContainer3 is only set in super.initViews, so the background must be applied
		// after that call.
		contentContainer3.setBackgroundResource(R.drawable.chat_send_board_bg);
	}
	
	@Override
	protected int getTemplateLayoutId() {
		// The send template frames this view as an outgoing message.
		return R.layout.chat_send_template;
	}

	@Override
	public int getLayoutId() {
		return R.layout.chat_share_link_right;
	}
}
