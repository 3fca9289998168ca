/*
 * Handles a successful music download by unzipping the song's files. If unzipping throws, it posts
 * a MusicEvent of type 3.
 */
package com.galrarel.qianbao.im.ui.live.livemedia;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.model.live.LiveMusic;

import de.greenrobot.event.EventBus;

final class MusicResponseListener implements Response.Listener {
    final LiveMusic music;
    
    MusicResponseListener(LiveMusic music) {
        this.music = music;
    }
    
    @Override
    public void onResponse(Request request, Object response) {
        try {
            LiveMusicFiles.unzipMusic(music);
        } catch (Exception e) {
            e.printStackTrace();
            MusicEvent musicEvent = new MusicEvent(3, music);
            EventBus.getDefault().post(musicEvent);
        }
        // Runs after the success path and the failure path alike, so each finished download lowers
        // downloadingCount exactly once.
        MusicDownloadManager.downloadingCount--;
    }
    
}
