/*
 * Handles the download button that LiveMusicAdapter shows for songs whose status is neither 1 nor
 * 2, handing the song to MusicDownloadManager.checkAndDownload.
 */
package com.galrarel.qianbao.im.ui.live.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.model.live.LiveMusic;
import com.galrarel.qianbao.im.ui.live.livemedia.MusicDownloadManager;

final class PlayClickListener implements View.OnClickListener {
    final LiveMusicAdapter.MusicViewHolder holder;
    final LiveMusic music;
    final LiveMusicAdapter adapter;

    PlayClickListener(LiveMusicAdapter adapter, LiveMusicAdapter.MusicViewHolder holder, LiveMusic music) {
        this.adapter = adapter;
        this.holder = holder;
        this.music = music;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // The row itself is not changed here; it updates only when the adapter rebinds or receives
        // download events through onDownloadProgress.
        MusicDownloadManager.checkAndDownload(adapter.activity, music);
    }
}
