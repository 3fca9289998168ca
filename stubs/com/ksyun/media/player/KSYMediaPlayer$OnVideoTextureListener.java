// Stand-in for the Kingsoft (ksyun) video SDK: no playback or streaming here; the calls are kept and a player shows a plain view.
package com.ksyun.media.player;

/** Told when a decoded video texture is ready. */
public interface KSYMediaPlayer$OnVideoTextureListener {
    void onVideoTextureAvailable(int textureId, int width, int height, long pts);
}
