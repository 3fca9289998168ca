/*
 * Sent voice bubble: it gives ChatAudioView the right-side layout, the send template and
 * background, and the right-side playing animation and static frame. It keeps the base
 * bindMessage, so it has no read-indicator logic.
 */
package com.galrarel.qianbao.im.ui.message;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.galrarel.qianbao.R;

public class ChatAudioRightView extends ChatAudioView {

	public ChatAudioRightView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

	public ChatAudioRightView(Context context, ChatMessageAdapter adapter) {
        super(context, adapter);
    }
	
	@Override
	public void initViews(Context context, View view) {
		super.initViews(context, view);
		contentContainer.setBackgroundResource(R.drawable.chat_send_bg);
	}

    @Override
    public int getLayoutId() {
        return R.layout.chat_audio_right;
    }

    @Override
    protected int getTemplateLayoutId() {
        return R.layout.chat_send_template;
    }

    @Override
    protected int getAnimationDrawable() {
        return R.drawable.chat_audio_right_playing_anim;
    }
    
    @Override
    protected int getDrawable() {
        return R.drawable.chat_audio_right_playing03;
    }
}
