// Stand-in for the Kingsoft (ksyun) video SDK: no playback or streaming here; the calls are kept and a player shows a plain view.
package com.ksyun.media.streamer.capture.audio;

/** Background music player of the streamer; nothing is played here. */
public class KSYBgmPlayer {
    private float volume = 1f;
    private boolean mute;
    private boolean paused;

    public void setVolume(float volume) { this.volume = volume; }
    public float getVolume() { return volume; }
    public void setMute(boolean mute) { this.mute = mute; }
    public void pause() { paused = true; }
    public void resume() { paused = false; }
    public boolean isPaused() { return paused; }
}
