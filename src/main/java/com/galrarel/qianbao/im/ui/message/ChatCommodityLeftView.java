/*
 * Received commodity bubble: it uses the receive template, and after the base initViews has found
 * contentContainer it gives that container the receive board background; all other behaviour comes
 * from ChatCommodityView.
 */
package com.galrarel.qianbao.im.ui.message;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.galrarel.qianbao.R;

public class ChatCommodityLeftView extends ChatCommodityView {

	public ChatCommodityLeftView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

	public ChatCommodityLeftView(Context context, ChatMessageAdapter adapter) {
        super(context, adapter);
    }
	
	@Override
	public void initViews(Context context, View view) {
		super.initViews(context, view);
		contentContainer.setBackgroundResource(R.drawable.chat_receive_board_bg);
	}
	
	@Override
	protected int getTemplateLayoutId() {
        return R.layout.chat_receive_template;
    }

}
