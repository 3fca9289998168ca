// Stand-in for the Kingsoft (ksyun) video SDK: no playback or streaming here; the calls are kept and a player shows a plain view.
package com.ksyun.media.streamer.capture;

import com.ksyun.media.streamer.capture.audio.KSYBgmPlayer;

/** Background music source of the streamer. */
public class AudioPlayerCapture {
    private final KSYBgmPlayer bgmPlayer = new KSYBgmPlayer();

    public KSYBgmPlayer getBgmPlayer() { return bgmPlayer; }
}
