// Stand-in for the Kingsoft (ksyun) video SDK: no playback or streaming here; the calls are kept and a player shows a plain view.
package com.ksyun.media.streamer.filter.audio;

/** An audio filter. */
public class AudioFilterBase {
}
