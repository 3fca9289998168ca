// Stand-in for the Kingsoft (ksyun) video SDK: no playback or streaming here; the calls are kept and a player shows a plain view.
package com.ksyun.media.streamer.filter.audio;

/** Reverb audio filter. */
public class AudioReverbFilter extends AudioFilterBase {
    public static final int AUDIO_REVERB_LEVEL_1 = 1;
    public static final int AUDIO_REVERB_LEVEL_2 = 2;
    public static final int AUDIO_REVERB_LEVEL_3 = 3;
    public static final int AUDIO_REVERB_LEVEL_4 = 4;
    private int level;

    public void setReverbLevel(int level) { this.level = level; }
    public int getReverbLevel() { return level; }
}
