// Stand-in for the Kingsoft (ksyun) video SDK: no playback or streaming here; the calls are kept and a player shows a plain view.
package com.ksyun.media.streamer.logstats;

/** Stream statistics log. */
public class StatsLogReport {
    public interface OnLogEventListener { void onLogEvent(StringBuilder log); }
}
