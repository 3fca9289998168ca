/*
 * Press-and-hold voice recording button. Pressing stops any playing voice message and starts
 * recording through the chat screen's AudioRecordManager. Dragging tells the manager whether a
 * release will cancel, and the label changes to match. Releasing or a cancel event restores the
 * idle look and clears RuntimeSettings.isRecording. setChatActivity must be called before the
 * first touch, because every recording and playback call goes through that activity.
 */
package com.galrarel.qianbao.im.ui.message;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.config.RuntimeSettings;
import com.galrarel.qianbao.im.utils.ShowUtils;
import com.galrarel.qianbao.logic.chat.AudioRecordManager;

/**
 * 录音按钮
 */
public class AudioRecordButton extends Button {

	/**
	 * Chat screen that owns the record manager and audio playback; it stays null until
	 * setChatActivity is called.
	 */
	private ChatActivity chatActivity;
	
	public AudioRecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
	
	// 录制完成后防止点击太快
    private long lastReleaseTime;
    
    public void setChatActivity(ChatActivity chatActivity) {
    	this.chatActivity = chatActivity;
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        int action = event.getAction();
        switch (action)
        {
        // A press within 500 ms of the last release returns false, which declines the whole
        // gesture so its later MOVE and UP events never arrive here; for example, a release at
        // 1000 ms and a press at 1300 ms gives 300 < 500, so the press is ignored.
        case MotionEvent.ACTION_DOWN:
        	
    		// 按下
        	if(System.currentTimeMillis() - lastReleaseTime < 500){
        		// 录制完成后防止点击太快
        		return false;
        	}
            
    		setText(R.string.chat_audio_up_send);
    		
    		setTextColor(getResources().getColor(R.color.chat_voice_btn_text_color_pressed));
    		setBackgroundResource(R.drawable.chat_voice_btn_press);
    		
            // Any playing voice message is stopped before recording begins.
            chatActivity.clearPlayingAudio();
            chatActivity.cancelAudioPlayback();
            getAudioRecordManager().startRecording();
            
        	break;
        case MotionEvent.ACTION_MOVE:
        	
        	// Raw screen coordinates are used because isTouchOutside compares them against
        	// getLocationOnScreen.
        	boolean isOutside = isTouchOutside(event.getRawX(), event.getRawY());
        	
        	getAudioRecordManager().updateCancelState(isOutside);
        	
        	setText(isOutside ? R.string.chat_audio_up_cancel : R.string.chat_audio_up_send);
        	
        	break;
        case MotionEvent.ACTION_UP:
        	
        	lastReleaseTime = System.currentTimeMillis();
        	
    		setText(R.string.chat_press_speak);
    		
    		setTextColor(getResources().getColor(R.color.common_gray_text_color));
    		setBackgroundResource(R.drawable.chat_voice_btn);
    		
        	// The release position decides the outcome: outside the widened bounds cancels the
        	// recording. Inside, no stop call is made here, and a null audio path while
        	// isRecording is still true shows the too-short toast.
        	if(isTouchOutside(event.getRawX(), event.getRawY())){
        		getAudioRecordManager().cancelRecording();
        	}else{
        		if (getAudioRecordManager().getAudioPath() == null && RuntimeSettings.isRecording){
	                ShowUtils.showToast(R.string.chat_audio_too_short);
            	}
        	}
            // The flag is cleared only after the check above, because that check reads it.
            RuntimeSettings.isRecording = false;
        	break;
        // A system cancel always cancels the recording, whatever the touch position, and it also
        // stamps the release time so the 500 ms guard applies.
        case MotionEvent.ACTION_CANCEL:
        	lastReleaseTime = System.currentTimeMillis();
        	setText(R.string.chat_press_speak);
        	setTextColor(getResources().getColor(R.color.common_gray_text_color));
        	setBackgroundResource(R.drawable.chat_voice_btn);
        	
        	RuntimeSettings.isRecording = false;
        	getAudioRecordManager().cancelRecording();
        	break;
        }

        // Returning true for every handled action keeps the rest of the gesture coming to this
        // view.
        return true;
    }
    
    /**
     * Hit test in screen coordinates, with exact horizontal bounds and vertical bounds widened by
     * moveSpan on both sides; for example, top 1000, height 100 and moveSpan 50 treat any y from
     * 950 to 1150 as inside.
     */
    private boolean isTouchOutside(float x, float y){
    	
    	int[] location = new int[2];
    	getLocationOnScreen(location);
    	
    	int left = location[0];
    	int top = location[1];
    	
    	float moveSpan = getResources().getDimension(R.dimen.chat_audio_record_move_span);
    	
    	if (x >= left && x <= left + getWidth() && y >= top - moveSpan && y <= top + getHeight() + moveSpan)
        {
    		return false;
        }
    	
    	return true;
    }
    
    private AudioRecordManager getAudioRecordManager(){
    	return chatActivity.getAudioRecordManager();
    }
}
