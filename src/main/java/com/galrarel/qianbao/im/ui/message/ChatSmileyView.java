/*
 * Shows a chat message whose text is drawn with face images, with no bubble behind it. initViews
 * makes the base content container transparent and finds the smiley text view. bindListener sends
 * long presses on that view to this object. bindMessage turns the message content into faces using
 * the CHAT_QB_FACE set. smileyTextView is only assigned in initViews, so initViews must run before
 * the other two.
 */
package com.galrarel.qianbao.im.ui.message;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.logic.chat.object.ChatMsg;
import com.galrarel.qianbao.im.logic.chat.object.ChatTextMsg;
import com.galrarel.qianbao.im.utils.FaceUtil;

public abstract class ChatSmileyView extends ChatView {
	protected FaceTextView smileyTextView;
	
	public ChatSmileyView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public ChatSmileyView(Context context, ChatMsgAdapter adapter) {
		super(context, adapter);
	}
	
	@Override
	public void initViews(Context context, View contentView) {
		super.initViews(context, contentView);
		
		//no more background
		contentContainer.setBackgroundColor(getResources().getColor(android.R.color.transparent));
		
		smileyTextView = (FaceTextView) findViewById(R.id.chat_tv_smiley_msg);
		// An extra of 0 and a multiplier of 1.0 give plain single line spacing.
		smileyTextView.setLineSpacing(0, 1.0F);
	}

	@Override
	public void bindListener() {
		super.bindListener();

		smileyTextView.setOnLongClickListener(this);
	}

	@Override
	public void initData() {
		super.initData();
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.chat_smiley;
	}
	
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
	}
	
	@Override
	protected final void bindMessage(int position, ChatMsg msg) {
		super.bindMessage(position, msg);
		
		// Throws ClassCastException unless the adapter binds only ChatTextMsg messages to this
		// view.
		ChatTextMsg textMsg = (ChatTextMsg)msg;
		FaceUtil.FACE_TYPE faceType = FaceUtil.FACE_TYPE.CHAT_QB_FACE;
		CharSequence cs = FaceUtil.getInstance().formatTextToFace(textMsg.content, faceType);
		smileyTextView.setText(cs);
	}

}
