// Stand-in for the Kingsoft (ksyun) video SDK: no playback or streaming here; the calls are kept and a player shows a plain view.
package com.ksyun.media.streamer.framework;

/** An output pin of a media source; nothing flows through it here. */
public class SrcPin {
}
