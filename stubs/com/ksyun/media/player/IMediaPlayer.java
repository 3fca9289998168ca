// Stand-in for the Kingsoft (ksyun) video SDK: no playback or streaming here; the calls are kept and a player shows a plain view.
package com.ksyun.media.player;

/** A media player and its listeners. */
public interface IMediaPlayer {
    interface OnPreparedListener { void onPrepared(IMediaPlayer mp); }
    interface OnCompletionListener { void onCompletion(IMediaPlayer mp); }
    interface OnBufferingUpdateListener { void onBufferingUpdate(IMediaPlayer mp, int percent); }
    interface OnSeekCompleteListener { void onSeekComplete(IMediaPlayer mp); }
    interface OnVideoSizeChangedListener { void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sarNum, int sarDen); }
    interface OnErrorListener { boolean onError(IMediaPlayer mp, int what, int extra); }
    interface OnInfoListener { boolean onInfo(IMediaPlayer mp, int what, int extra); }

    int getVideoWidth();
    int getVideoHeight();
    long getDuration();
    long getCurrentPosition();
    boolean isPlaying();
    String getDataSource();
}
