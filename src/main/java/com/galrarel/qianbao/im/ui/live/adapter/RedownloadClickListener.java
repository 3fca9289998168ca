/*
 * Handles the confirm button of the redownload dialog that DownloadClickListener opens when a
 * song's local file is missing. It starts the download again through MusicDownloadManager and
 * dismisses that dialog, whose dismiss listener then refreshes the list.
 */
package com.galrarel.qianbao.im.ui.live.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.model.live.LiveMusic;
import com.galrarel.qianbao.im.ui.live.livemedia.MusicDownloadManager;

final class RedownloadClickListener implements View.OnClickListener {
    private LiveMusicAdapter adapter;
    private final LiveMusic music;
    private final LiveMusicAdapter.MusicViewHolder holder;

    RedownloadClickListener(LiveMusicAdapter adapter, LiveMusicAdapter.MusicViewHolder holder, LiveMusic music) {
        this.adapter = adapter;
        this.holder = holder;
        this.music = music;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        MusicDownloadManager.checkAndDownload(adapter.activity, music);
        // Reads the dialog back from the adapter field that DownloadClickListener assigned it to.
        adapter.redownloadDialog.dismiss();
    }
}
