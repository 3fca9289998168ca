// Stand-in for the Kingsoft (ksyun) video SDK: no playback or streaming here; the calls are kept and a player shows a plain view.
package com.ksyun.media.streamer.capture;

import com.ksyun.media.player.IMediaPlayer;
import com.ksyun.media.player.KSYMediaPlayer;
import com.ksyun.media.player.KSYMediaPlayer$OnVideoTextureListener;

/** A listener MediaPlayerCapture sets on its player. */
final class PlayerInfoListener implements IMediaPlayer.OnInfoListener {
    final MediaPlayerCapture capture;

    PlayerInfoListener(MediaPlayerCapture capture) { this.capture = capture; }

    @Override
    public boolean onInfo(IMediaPlayer mp, int what, int extra) { return false; }
}
