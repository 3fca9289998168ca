// Stand-in for the Kingsoft (ksyun) video SDK: no playback or streaming here; the calls are kept and a player shows a plain view.
package com.ksyun.media.streamer.filter.imgtex;

import com.ksyun.media.streamer.util.gles.GLRender;

/** Chooses the image (beauty) filter. */
public class ImgTexFilterMgt {
    private ImgTexFilterBase.OnErrorListener onErrorListener;
    private int filter;

    public void setOnErrorListener(ImgTexFilterBase.OnErrorListener l) { onErrorListener = l; }
    public void setFilter(GLRender render, int filterType) { filter = filterType; }
    public int getFilter() { return filter; }
}
