// Stand-in for the Kingsoft (ksyun) video SDK: no playback or streaming here; the calls are kept and a player shows a plain view.
package com.ksyun.media.streamer.filter.audio;

/** Chooses the audio filter. */
public class AudioFilterMgt {
    private AudioFilterBase filter;

    public void setFilter(AudioFilterBase filter) { this.filter = filter; }
    public AudioFilterBase getFilter() { return filter; }
}
