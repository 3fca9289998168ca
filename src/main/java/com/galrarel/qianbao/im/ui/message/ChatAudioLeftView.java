/*
 * Received voice bubble. It supplies the left-side layouts, the playing animation and the static
 * frame drawable, and sets the receive background. After the base bind, it shows an unread
 * indicator unless the message's receivedMsgStatus is 2.
 */
package com.galrarel.qianbao.im.ui.message;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.logic.chat.object.ChatMsg;

public class ChatAudioLeftView extends ChatAudioView {

	public ChatAudioLeftView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

	public ChatAudioLeftView(Context context, ChatMessageAdapter adapter) {
        super(context, adapter);
    }
	
	@Override
	public void initViews(Context context, View view) {
		super.initViews(context, view);
		contentContainer.setBackgroundResource(R.drawable.chat_receive_bg);
	}

    @Override
    public int getLayoutId() {
        return R.layout.chat_audio_left;
    }

    @Override
    protected int getTemplateLayoutId() {
        return R.layout.chat_receive_template;
    }

    @Override
    protected int getAnimationDrawable() {
        return R.drawable.chat_audio_left_playing_anim;
    }

    @Override
    protected int getDrawable() {
        return R.drawable.chat_audio_left_playing03;
    }
    
    @Override
    protected final void bindMessage(int position, ChatMsg msg) {
    	super.bindMessage(position, msg);
    	
    	// 2 is the value ChatAudioView.onClick writes (and stores under "read") when an incoming
    	// voice message is played, so a played message hides the status layout.
    	if (2 == this.msg.receivedMsgStatus) {
    		statusLayout.setVisibility(View.GONE);
		} else {
			statusIcon.setVisibility(View.VISIBLE);
			statusLayout.setVisibility(View.VISIBLE);
		}
    }

}
