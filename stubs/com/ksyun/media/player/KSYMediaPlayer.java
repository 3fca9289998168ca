// Stand-in for the Kingsoft (ksyun) video SDK: no playback or streaming here; the calls are kept and a player shows a plain view.
package com.ksyun.media.player;

import android.content.Context;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.nio.ByteBuffer;

/** A media player; nothing is decoded here, the state the app sets is kept. */
public class KSYMediaPlayer implements IMediaPlayer {

    /** Decoder choice. */
    public enum KSYDecodeMode { KSY_DECODE_MODE_SOFTWARE, KSY_DECODE_MODE_HARDWARE, KSY_DECODE_MODE_AUTO }

    /** Told when decoded audio is ready. */
    public interface OnAudioPCMListener { void onAudioPCMAvailable(IMediaPlayer mp, ByteBuffer buffer, long timestamp, int channels, int sampleRate, int sampleFormat); }

    /** Told when a decoded video frame is ready. */
    public interface OnVideoRawDataListener { void onVideoRawDataAvailable(IMediaPlayer mp, byte[] buf, int size, int width, int height, int format, long pts); }

    /** Makes players. */
    public static class Builder {
        private final Context context;

        public Builder(Context context) { this.context = context; }

        public KSYMediaPlayer build() { return new KSYMediaPlayer(context); }
    }

    private final Context context;
    /**
     * These three listeners are stored but never called, since no audio or video is decoded.
     */
    private OnAudioPCMListener audioPCMListener;
    private OnVideoRawDataListener videoRawDataListener;
    private KSYMediaPlayer$OnVideoTextureListener videoTextureListener;

    KSYMediaPlayer(Context context) { this.context = context; }

    public void setOnAudioPCMAvailableListener(OnAudioPCMListener l) { audioPCMListener = l; }
    public void setVideoRawDataListener(OnVideoRawDataListener l) { videoRawDataListener = l; }
    public void setOnVideoTextureListener(KSYMediaPlayer$OnVideoTextureListener l) { videoTextureListener = l; }
    public void setDisplay(SurfaceHolder holder) { }
    public void setSurface(Surface surface) { }

    /**
     * Of these listeners only onSeekCompleteListener is ever called; prepared, completion,
     * buffering, size, error and info events never fire here.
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
     * Playing only reflects a non-null data source; the position never advances while playing.
     */
    public void start() { playing = dataSource != null; }
    public void pause() { playing = false; }
    public void stop() { playing = false; }
    public void reset() { playing = false; position = 0; dataSource = null; }
    public void release() { reset(); }
    public void reload(String path, boolean flushBuffer) { dataSource = path; position = 0; }
    /**
     * The seek listener runs at once on the caller's thread, where the SDK reports completion
     * later; msec is not clamped to the duration.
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
