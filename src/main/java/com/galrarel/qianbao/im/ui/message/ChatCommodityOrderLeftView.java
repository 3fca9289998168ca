/*
 * Commodity order card for the receiving side. It uses the receive template and, after the base
 * class builds the card views, gives the content container the receive bubble background.
 */
package com.galrarel.qianbao.im.ui.message;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.galrarel.qianbao.R;

public class ChatCommodityOrderLeftView extends ChatCommodityOrderView {

    public ChatCommodityOrderLeftView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ChatCommodityOrderLeftView(Context context, ChatMessageAdapter adapter) {
		super(context, adapter);
	}

	@Override
	public void initViews(Context context, View contentView) {
		super.initViews(context, contentView);
		contentContainer.setBackgroundResource(R.drawable.chat_receive_board_bg);
	}

	@Override
	protected int getTemplateLayoutId() {
		return R.layout.chat_receive_template;
	}

}
