/*
 * Handles the play button that LiveMusicAdapter.showPlay puts on a song row. If the song's local
 * file is missing, the song is removed through LiveMusicManager and a cancel/confirm dialog offers
 * to download it again; RedownloadClickListener handles the confirm, and the dismiss listener
 * refreshes the list. If the file exists, an event is sent for the song and the activity finishes,
 * returning the song to its caller as the result.
 */
package com.galrarel.qianbao.im.ui.live.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.model.live.LiveMusic;
import com.galrarel.qianbao.im.ui.live.components.dialog.DialogFactory;
import com.galrarel.qianbao.im.ui.live.livemedia.LiveMusicFiles;
import com.galrarel.qianbao.im.ui.live.livemedia.LiveMusicManager;
import com.galrarel.qianbao.im.utils.QBEvent;

final class DownloadClickListener implements View.OnClickListener {
    LiveMusicAdapter adapter;
    final LiveMusic music;
    final LiveMusicAdapter.MusicViewHolder holder;

    DownloadClickListener(LiveMusicAdapter adapter, LiveMusicAdapter.MusicViewHolder holder, LiveMusic music) {
        this.adapter = adapter;
        this.holder = holder;
        this.music = music;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // 先判断本地文件是否存在
        if (!LiveMusicFiles.isMusicDownloaded(music)) {
            LiveMusicManager.removeMusic(adapter.activity, music);
            adapter.redownloadDialog = DialogFactory.showCancelConfirmDialog(adapter.activity, "歌曲本地文件不存在，是否重新下载？", new RedownloadClickListener(adapter, holder, music));
            // The dialog is kept in adapter.redownloadDialog because RedownloadClickListener reads
            // that field to dismiss it.
            adapter.redownloadDialog.setOnDismissListener(new AdapterRefreshOnDismissListener(adapter));
            adapter.redownloadDialog.show();
        } else {
            QBEvent.sendLiveMusicEvent(music.getId(), 2);
            Intent intent = new Intent();
            intent.putExtra("music", music);
            // The chosen song travels back in the "music" extra.
            adapter.activity.setResult(Activity.RESULT_OK, intent);
            adapter.activity.finish();
        }
    }
}
