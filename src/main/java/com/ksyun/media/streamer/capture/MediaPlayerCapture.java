/*
 * Drives a KSYMediaPlayer as a capture source, attaching one set of callback objects per instance
 * to each new player. openVideo must run before start: it stops any current player, builds a new
 * one, applies the settings and attaches the callbacks. Only then can start set the URL and begin
 * async preparation. stop detaches every callback, releases the player and clears the field, after
 * which pause, start, stop and release do nothing until openVideo runs again.
 */
package com.ksyun.media.streamer.capture;

import android.content.Context;
import android.media.MediaPlayer;

import com.ksyun.media.player.IMediaPlayer;
import com.ksyun.media.player.KSYMediaPlayer;
import com.ksyun.media.player.KSYMediaPlayer$OnVideoTextureListener;
import com.ksyun.media.streamer.framework.SrcPin;

// 视频和音频
public class MediaPlayerCapture {
    static String TAG = "MediaPlayerCapture";

    KSYMediaPlayer mMediaPlayer;
    private Context mContext;
    public SrcPin mAudioSrcPin;
    public SrcPin mImgTexSrcPin;
    public SrcPin mImgBufSrcPin;

    public MediaPlayerCapture(Context context) {
        mContext = context;
        mAudioSrcPin = new SrcPin();
    }

    // 音频包
    private KSYMediaPlayer.OnAudioPCMListener mAudioPCMListener = new PlayerAudioPcmListener(this);

    // 视频数据
    private KSYMediaPlayer.OnVideoRawDataListener mVideoRawDataListener = new PlayerVideoRawDataListener(this);

    // 视频数据
    private KSYMediaPlayer$OnVideoTextureListener mVideoTextureListener = new PlayerVideoTextureListener(this);

    /**
     * Listener fields are field initializers, so they are built before the constructor body runs,
     * each holding this instance.
     */
    private IMediaPlayer.OnPreparedListener mOnPreparedListener = new PlayerPreparedListener(this);

    private IMediaPlayer.OnBufferingUpdateListener mOnBufferingUpdateListener = new PlayerBufferingUpdateListener(this);

    private IMediaPlayer.OnSeekCompleteListener mOnSeekCompleteListener = new PlayerSeekCompleteListener(this);

    private IMediaPlayer.OnCompletionListener mOnCompletionListener = new PlayerCompletionListener(this);

    private IMediaPlayer.OnErrorListener mOnErrorListener = new PlayerErrorListener(this);

    public IMediaPlayer.OnInfoListener mOnInfoListener = new PlayerInfoListener(this);


    /**
     * stop() runs first, so a previous player is detached and released before a new one replaces
     * it. playVideo sets looping, speed is used as both left and right volume, and playSound true
     * sets mute 0 while false sets mute 1.
     */
    public void openVideo(boolean playVideo, float speed, boolean playSound) {
        stop();
        mMediaPlayer = new KSYMediaPlayer.Builder(mContext).build();
        mMediaPlayer.setOnBufferingUpdateListener(mOnBufferingUpdateListener);
        mMediaPlayer.setOnCompletionListener(mOnCompletionListener);
        mMediaPlayer.setOnInfoListener(mOnInfoListener);
        mMediaPlayer.setOnErrorListener(mOnErrorListener);
        mMediaPlayer.setOnSeekCompleteListener(mOnSeekCompleteListener);
        // 保持屏幕常亮
        mMediaPlayer.setScreenOnWhilePlaying(true);
        // 播放缓冲时间设置
        mMediaPlayer.setBufferTimeMax(5.0f);
        // 循环播放
        mMediaPlayer.setLooping(playVideo);
        // 音量设置
        mMediaPlayer.setVolume(speed, speed);
        // 静音设置
        mMediaPlayer.setPlayerMute(playSound ? 0 : 1);
        // pcm callback
        mMediaPlayer.setOnAudioPCMAvailableListener(mAudioPCMListener);
        // video callback
        mMediaPlayer.setVideoRawDataListener(mVideoRawDataListener);

        mMediaPlayer.setOnPreparedListener(mOnPreparedListener);
        mMediaPlayer.setOnVideoTextureListener(mVideoTextureListener);
    }

    /**
     * Sets the source and prepares asynchronously, so playback follows the prepared callback. An
     * exception from setDataSource or prepareAsync goes to the player's error listener, as a failed
     * preparation does.
     */
    public void start(String url) {
        // Without a prior openVideo the call is ignored and no error is reported.
        if (null != mMediaPlayer) {
            try {
                mMediaPlayer.setDataSource(url);
                // overlay-format: RV32
                mMediaPlayer.setOption(4, "overlay-format", 842225234L);
                mMediaPlayer.prepareAsync();
            } catch (Exception e) {
                // Reports MEDIA_ERROR_UNKNOWN with extra 0 whatever the exception was.
                mOnErrorListener.onError(mMediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            }
        }
    }

    public void pause() {
        if (null != mMediaPlayer) {
            mMediaPlayer.pause();
        }
    }

    /**
     * Callbacks are cleared before release, then the field is nulled, so later calls are no-ops
     * until the next openVideo.
     */
    public void stop() {
        if (null != mMediaPlayer) {
            mMediaPlayer.stop();
            mMediaPlayer.setOnBufferingUpdateListener(null);
            mMediaPlayer.setOnCompletionListener(null);
            mMediaPlayer.setOnInfoListener(null);
            mMediaPlayer.setOnErrorListener(null);
            mMediaPlayer.setOnSeekCompleteListener(null);
            mMediaPlayer.setOnAudioPCMAvailableListener(null);
            mMediaPlayer.setVideoRawDataListener(null);

            mMediaPlayer.setOnPreparedListener(null);
            mMediaPlayer.setOnVideoTextureListener(null);
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    /**
     * Releases without calling stop or clearing the callbacks, unlike stop().
     */
    public void release() {
        if (null != mMediaPlayer) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }
}
