// Stand-in for the Kingsoft (ksyun) video SDK: no playback or streaming here; the calls are kept and a player shows a plain view.
package com.ksyun.media.streamer.filter.imgtex;

/** An image filter. */
public class ImgTexFilterBase {
    public interface OnErrorListener { void onError(ImgTexFilterBase filter, int errorCode); }
}
