/*
 * Handles a failed music download by posting a MusicEvent of type 3 for that song on the default
 * EventBus and decrementing MusicDownloadManager.downloadingCount.
 */
package com.galrarel.qianbao.im.ui.live.livemedia;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galrarel.qianbao.im.model.live.LiveMusic;

import de.greenrobot.event.EventBus;

final class MusicErrorListener implements Response.ErrorListener {
    final LiveMusic music;
    
    MusicErrorListener(LiveMusic music) {
        this.music = music;
    }
    
    @Override
    public void onErrorResponse(Request<?> request, VolleyError volleyError) {
        MusicEvent musicEvent = new MusicEvent(3, music);
        EventBus.getDefault().post(musicEvent);
        // Balances the count for a download that has ended, so failed requests do not stay counted
        // as in progress.
        MusicDownloadManager.downloadingCount--;
    }
}
