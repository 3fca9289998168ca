/*
 * Abstract voice bubble shared by the left and right variants. bindMessage shows either a progress
 * bar or a duration whose bar width grows with the seconds. It also starts a download when the
 * local file is missing, and starts or stops the playing animation. onClick toggles playback
 * through adapter.chatHelper and tracks the one playing message in the static playingMsg, which
 * all instances share. Subclasses supply layouts and the two icon drawables.
 */
package com.galrarel.qianbao.im.ui.message;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.logic.chat.object.ChatAudioMsg;
import com.galrarel.qianbao.im.logic.chat.object.ChatMsg;
import com.galrarel.qianbao.im.model.dialog.DialogItemContent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 语音
 * 
 */
public abstract class ChatAudioView extends ChatView {

    protected ImageView audioIcon ;
    protected TextView durationText ;
    protected ProgressBar progressBar2 ;
    protected ImageView downloadIcon ;
    protected View durationLengthView ;
    protected View playLayout;

    protected ChatAudioMsg audioMsg ;

    /**
     * Static, so every voice view can tell during binding whether its message is the one playing,
     * even after views are recycled; matches are made by message id.
     */
    public static ChatAudioMsg playingMsg;
	
	public ChatAudioView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

	public ChatAudioView(Context context, ChatMessageAdapter adapter) {
        super(context, adapter);
    }
	
	@Override
	public void initViews(Context context, View view) {
		super.initViews(context, view);
		durationText = (TextView) findViewById(R.id.chat_tv_duration);
        audioIcon = (ImageView) findViewById(R.id.chat_img_audio);
        downloadIcon = (ImageView) findViewById(R.id.chat_img_download);
        progressBar2 = (ProgressBar) findViewById(R.id.chat_audio_progress);
        playLayout = findViewById(R.id.chat_layout_play);
        durationLengthView = findViewById(R.id.chat_tv_duration_length);
	}

    @Override
    public void onClick(View v) {
    	NBSEventTrace.onClickEvent(v);
    	// Tapping the playing message stops it: playingMsg is cleared, the animation is stopped,
    	// the static frame is restored and chatHelper stops the audio.
    	if(playingMsg != null && playingMsg.id == audioMsg.id){
			playingMsg = null;
    		Drawable drawable = audioIcon.getDrawable();
            if( drawable instanceof AnimationDrawable){
                AnimationDrawable animation = (AnimationDrawable) drawable ;
                if( animation != null) {
                    animation.stop() ;
                }
            }
    		audioIcon.setImageResource(getDrawable());
    		adapter.chatHelper.stopAudio(audioMsg);

        }else{
        	// Playback starts only when the local file exists. Otherwise the message is downloaded
        	// if it has a webUrl, or a not-exists toast is shown. notifyDataSetChanged then
        	// rebinds the rows, so bindMessage moves the animation to the new playingMsg.
        	if(!TextUtils.isEmpty(audioMsg.url) && new File(audioMsg.url).exists()){   
	        	playingMsg = audioMsg;
	            
	        	adapter.chatHelper.playAudio(audioMsg, position);
	            
	            // Channel 0 messages are marked as read when played: status 2 is set in memory and
	            // saved under the "read" column.
	            if (audioMsg.msgChannel == 0) {
    				audioMsg.receivedMsgStatus = 2;
    				ContentValues values = new ContentValues();
    				values.put("read", audioMsg.receivedMsgStatus);
    				adapter.chatManager.updateMsgValues(audioMsg.id, values, audioMsg.msgType);
				}
	            
	        }else if(!TextUtils.isEmpty(audioMsg.webUrl)){
	            QianbaoApplication.getInstance().getAudioDownloadManager().download(this.audioMsg) ;

	        } else {
	            Toast.makeText(getContext(), R.string.chat_audio_not_exists, Toast.LENGTH_SHORT).show();
	        }
	        adapter.notifyDataSetChanged() ;
        }

    }

    @Override
	public void initData() {
		super.initData();
		
		// These pixel sizes feed setDurationText's bar width.
		stepLength = getResources().getDimensionPixelSize(R.dimen.chat_audio_step_length);
		minLength = getResources().getDimensionPixelSize(R.dimen.chat_audio_min_length);
	}	
	
	@Override
	public int getLayoutId() {
		// 0 here; each side overrides it with its own layout.
		return 0;
	}
	
	@Override
	protected void bindMessage(int position, ChatMsg msg) {
		// The adapter must bind only ChatAudioMsg here; any other type throws ClassCastException
		// on this cast.
		audioMsg = (ChatAudioMsg)msg;
		super.bindMessage(position, msg) ;
        
        // On channel 0, attachmentStatus 3 or 0 shows the progress bar in place of the duration;
        // otherwise the duration is shown, with "0" when it is empty. Other channels always show
        // the duration.
        if (audioMsg.msgChannel == 0) {
        	if ((audioMsg.attachmentStatus == 3)
        			|| audioMsg.attachmentStatus == 0) {
                if(progressBar2.getVisibility() != View.VISIBLE ){
                    progressBar2.setVisibility(View.VISIBLE) ;
                }
                if( durationText.getVisibility() != View.GONE){
                    durationText.setVisibility(View.GONE);
                }
			} else {
	            if (TextUtils.isEmpty(audioMsg.duration)) {
	                if( progressBar2.getVisibility() != View.GONE ){
	                    progressBar2.setVisibility(View.GONE) ;
	                }
	                if( durationText.getVisibility() != View.VISIBLE){
	                    durationText.setVisibility(View.VISIBLE);
	                }
	                setDurationText("0");
	                
	            } else {
	                if( progressBar2.getVisibility() != View.GONE ){
	                    progressBar2.setVisibility(View.GONE) ;
	                }
	                if( durationText.getVisibility() != View.VISIBLE){
	                    durationText.setVisibility(View.VISIBLE);
	                }
	                setDurationText(audioMsg.duration);
	            }
			}
		} else {
            if (TextUtils.isEmpty(audioMsg.duration)) {
                setDurationText("0");
            } else {
            	setDurationText(audioMsg.duration);
            }
		}
        
        // Binding also triggers the download of a status-0 message whose file path is empty or
        // missing on disk.
        if (audioMsg.attachmentStatus == 0) {
        	if (TextUtils.isEmpty(audioMsg.url) || !new File(audioMsg.url).exists()) {
            	QianbaoApplication.getInstance().getAudioDownloadManager().download(this.audioMsg) ;
            }
        }
        
        // The playing row gets the animation drawable, which is started in a posted runnable
        // rather than inline.
        if(playingMsg !=  null && playingMsg.id == audioMsg.id){
    		audioIcon.setImageResource(getAnimationDrawable());

            AnimationDrawable da = (AnimationDrawable) audioIcon.getDrawable() ;
            if( da != null){
                audioIcon.post(new AnimationStarter(this, da)) ;
            }
    	}else{
            // Any other row stops an animation left from an earlier bind of this recycled view and
            // shows the static frame.
            Drawable drawable = audioIcon.getDrawable();
            if( drawable instanceof AnimationDrawable){
                AnimationDrawable animation = (AnimationDrawable) drawable ;
                audioIcon.post(new AnimationStopper(this, animation));
            }
    		audioIcon.setImageResource(getDrawable());
    	}
	}
	
	/**
	 * Stops the audio, clears the shared playingMsg and deletes the local file if one exists.
	 */
	@Override
	protected final void refreshItem(){
        super.refreshItem();
		
		adapter.chatHelper.stopAudio(audioMsg);
		playingMsg = null;
		
        String url = audioMsg.url;
		
		if(!TextUtils.isEmpty(url)){
			File file = new File(url);
			if(file.exists()){
				file.delete();
			}
		}
	}
	
	// 语音专用
	private int stepLength ;
	/**
	 * Pixel sizes loaded in initData: minLength is the bar width for 0 seconds, and stepLength is
	 * the unit added per step.
	 */
	private int minLength;
	
	/**
	 * Under 10 s the width grows one step per second; from 10 s it grows one step per ten seconds
	 * on top of ten steps. With step 4 and min 60, 5 s gives 60+20=80 and 35 s gives
	 * 60+(3+10)*4=112. A non-numeric duration still sets the text, but it leaves the width
	 * unchanged because the parse exception is caught.
	 */
	private void setDurationText(String duration) {
		durationText.setText(duration + "\"");
		try {
			
			int audioLength = minLength;
			int second = Integer.valueOf(duration);
			if(second < 10){
				audioLength += second * stepLength;
			}else{
				audioLength += (second / 10 + 10) * stepLength;
			}
				
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) durationLengthView
	                .getLayoutParams();
			params.width = audioLength;
			durationLengthView.setLayoutParams(params);
		} catch (Exception e) {
		}
	}
	
	/**
	 * msgType 3 gets an empty menu. Any other type gets delete, plus resend when sendMsgStatus is
	 * 2 and msgChannel is 1.
	 */
	@Override
	protected final List<DialogItemContent> buildMenuItems() {
		List<DialogItemContent> lists = new ArrayList<DialogItemContent>();
		if(msg.msgType != 3){
			DialogItemContent dialogFirst = new DialogItemContent();
			dialogFirst.item_content = getResources().getString(R.string.chat_delete);
			lists.add(dialogFirst);
			if(msg.sendMsgStatus == 2 && msg.msgChannel == 1){
				DialogItemContent dialogTwo = new DialogItemContent();
				dialogTwo.item_content = getResources().getString(R.string.chat_resend);
				lists.add(dialogTwo);
			}			
		}
		return lists;
	}
	
	/**
	 * @return 动画Id
	 */
	protected abstract int getAnimationDrawable();
	/**
	 * Static frame shown whenever this message is not the one playing.
	 */
	protected abstract int getDrawable();
}
