package com.galrarel.qianbao.im.ui.message;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.galrarel.qianbao.R;

/**
 * 右边表情模板
 * 
 */
public class ChatSmileyRightView extends ChatSmileyView {

	public ChatSmileyRightView(Context paramContext, ChatMsgAdapter adapter) {
        super(paramContext, adapter);
    }

	public ChatSmileyRightView(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
    }

	/**
	 * Adds nothing to the parent's setup; only the template differs.
	 */
	@Override
	public void initViews(Context paramContext, View paramView) {
		super.initViews(paramContext, paramView);
	}
	
	@Override
	protected int getTemplateLayoutId() {
		// The send template frames this view as an outgoing message.
		return R.layout.chat_send_template;
	}
}
