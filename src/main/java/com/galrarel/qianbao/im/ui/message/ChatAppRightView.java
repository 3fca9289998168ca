/*
 * Sent-side app share bubble: it uses the send template, and after the base initViews has found
 * contentContainer5 it gives that container the send board background.
 */
package com.galrarel.qianbao.im.ui.message;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.galrarel.qianbao.R;

public class ChatAppRightView extends ChatAppView {

	public ChatAppRightView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

	public ChatAppRightView(Context context, ChatMessageAdapter adapter) {
        super(context, adapter);
    }
	
	@Override
	public void initViews(Context context, View view) {
		super.initViews(context, view);
		contentContainer5.setBackgroundResource(R.drawable.chat_send_board_bg);
	}
	
	@Override
	protected int getTemplateLayoutId() {
        return R.layout.chat_send_template;
    }

}
