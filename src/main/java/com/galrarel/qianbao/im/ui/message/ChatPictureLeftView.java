/*
 * A ChatPictureView variant that changes only its two layout ids: chat_image_left for the picture
 * content and chat_receive_template for the surrounding template; both constructors pass straight
 * to the parent.
 */
package com.galrarel.qianbao.im.ui.message;

import android.content.Context;
import android.util.AttributeSet;

import com.galrarel.qianbao.R;

public class ChatPictureLeftView extends ChatPictureView {
	public ChatPictureLeftView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ChatPictureLeftView(Context context, ChatMsgAdapter chatMsgAdapter) {
		super(context, chatMsgAdapter);
	}

	@Override
	public int getLayoutId() {
		return R.layout.chat_image_left;
	}

	@Override
	protected int getTemplateLayoutId() {
		return R.layout.chat_receive_template;
	}
}
