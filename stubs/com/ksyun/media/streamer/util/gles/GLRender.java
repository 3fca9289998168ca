// Stand-in for the Kingsoft (ksyun) video SDK: no playback or streaming here; the calls are kept and a player shows a plain view.
package com.ksyun.media.streamer.util.gles;

/** The GL renderer of the streamer. */
public class GLRender {
}
