// Stand-in for the Kingsoft (ksyun) video SDK: no playback or streaming here; the calls are kept and a player shows a plain view.
package com.ksyun.media.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A video view; it shows a plain area, nothing is decoded here. */
public class KSYTextureView extends FrameLayout implements IMediaPlayer {
    public KSYTextureView(Context context) { super(context); }
    public KSYTextureView(Context context, AttributeSet attrs) { super(context, attrs); }
    public KSYTextureView(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

    /**
     * Of these listeners only onSeekCompleteListener is ever called; no prepared, completion,
     * error or info event fires here.
     */
    private OnPreparedListener onPreparedListener;
    private OnCompletionListener onCompletionListener;
    private OnBufferingUpdateListener onBufferingUpdateListener;
    private OnSeekCompleteListener onSeekCompleteListener;
    private OnVideoSizeChangedListener onVideoSizeChangedListener;
    private OnErrorListener onErrorListener;
    private OnInfoListener onInfoListener;
    private String dataSource;
    private boolean playing;
    private long position;

    public void setOnPreparedListener(OnPreparedListener l) { onPreparedListener = l; }
    public void setOnCompletionListener(OnCompletionListener l) { onCompletionListener = l; }
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener l) { onBufferingUpdateListener = l; }
    public void setOnSeekCompleteListener(OnSeekCompleteListener l) { onSeekCompleteListener = l; }
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener l) { onVideoSizeChangedListener = l; }
    public void setOnErrorListener(OnErrorListener l) { onErrorListener = l; }
    public void setOnInfoListener(OnInfoListener l) { onInfoListener = l; }

    public void setDataSource(String path) throws java.io.IOException { dataSource = path; }
    public String getDataSource() { return dataSource; }
    /** Nothing is decoded here, so the player never becomes prepared. */
    public void prepareAsync() { }
    /**
     * Playing only reflects a non-null data source; the position never advances.
     */
    public void start() { playing = dataSource != null; }
    public void pause() { playing = false; }
    public void stop() { playing = false; }
    public void reset() { playing = false; position = 0; dataSource = null; }
    public void release() { reset(); }
    public void reload(String path, boolean flushBuffer) { dataSource = path; position = 0; }
    /**
     * The seek listener runs at once on the caller's thread, unlike the SDK, which reports
     * completion later; msec is not clamped.
     */
    public void seekTo(long msec) { position = msec; if (onSeekCompleteListener != null) onSeekCompleteListener.onSeekComplete(this); }
    public boolean isPlaying() { return playing; }
    /**
     * Duration and video size are always 0 here.
     */
    public long getDuration() { return 0; }
    public long getCurrentPosition() { return position; }
    public int getVideoWidth() { return 0; }
    public int getVideoHeight() { return 0; }
    public void setVideoScalingMode(int mode) { }
    public void setTimeout(int prepareTimeout, int readTimeout) { }
    public void setScreenOnWhilePlaying(boolean screenOn) { }
    public void setBufferTimeMax(float seconds) { }
    public void setLooping(boolean looping) { }
    public void setVolume(float left, float right) { }
    public void setPlayerMute(int mute) { }
    public void setOption(int category, String name, long value) { }
    public void setOption(int category, String name, String value) { }
    public void setDecodeMode(KSYMediaPlayer.KSYDecodeMode mode) { }
}
