/*
 * Commodity card for the sending side. It uses the send template and, after the base class builds
 * the card views, gives the content container the send bubble background.
 */
package com.galrarel.qianbao.im.ui.message;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.galrarel.qianbao.R;

public class ChatCommodityRightView extends ChatCommodityView {

    public ChatCommodityRightView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ChatCommodityRightView(Context context, ChatMessageAdapter adapter) {
		super(context, adapter);
	}

	@Override
	public void initViews(Context context, View contentView) {
		super.initViews(context, contentView);
		contentContainer.setBackgroundResource(R.drawable.chat_send_board_bg);
	}

	@Override
	protected int getTemplateLayoutId() {
		return R.layout.chat_send_template;
	}

}
