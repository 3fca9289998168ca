// Stand-in for the Kingsoft (ksyun) video SDK: no playback or streaming here; the calls are kept and a player shows a plain view.
package com.ksyun.media.streamer.capture;

import com.ksyun.media.player.IMediaPlayer;
import com.ksyun.media.player.KSYMediaPlayer;
import com.ksyun.media.player.KSYMediaPlayer$OnVideoTextureListener;

/** A listener MediaPlayerCapture sets on its player. */
final class PlayerVideoRawDataListener implements KSYMediaPlayer.OnVideoRawDataListener {
    final MediaPlayerCapture capture;

    PlayerVideoRawDataListener(MediaPlayerCapture capture) { this.capture = capture; }

    @Override
    public void onVideoRawDataAvailable(IMediaPlayer mp, byte[] buf, int size, int width, int height, int format, long pts) { }
}
