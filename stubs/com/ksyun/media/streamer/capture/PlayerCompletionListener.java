// Stand-in for the Kingsoft (ksyun) video SDK: no playback or streaming here; the calls are kept and a player shows a plain view.
package com.ksyun.media.streamer.capture;

import com.ksyun.media.player.IMediaPlayer;
import com.ksyun.media.player.KSYMediaPlayer;
import com.ksyun.media.player.KSYMediaPlayer$OnVideoTextureListener;

/** A listener MediaPlayerCapture sets on its player. */
final class PlayerCompletionListener implements IMediaPlayer.OnCompletionListener {
    final MediaPlayerCapture capture;

    PlayerCompletionListener(MediaPlayerCapture capture) { this.capture = capture; }

    @Override
    public void onCompletion(IMediaPlayer mp) { }
}
