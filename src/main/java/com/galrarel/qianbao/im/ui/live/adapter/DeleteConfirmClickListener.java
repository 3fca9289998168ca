/*
 * Handles the confirm button of the delete-song dialog that MusicLongClickListener opens. It
 * removes the song through LiveMusicManager, closes the dialog kept in the adapter's deleteDialog
 * field, and then rebinds the list so the rows reflect the removal.
 */
package com.galrarel.qianbao.im.ui.live.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.model.live.LiveMusic;
import com.galrarel.qianbao.im.ui.live.livemedia.LiveMusicManager;

final class DeleteConfirmClickListener implements View.OnClickListener {
    final LiveMusic music;
    final LiveMusicAdapter adapter;

    DeleteConfirmClickListener(LiveMusicAdapter adapter, LiveMusic music) {
        this.adapter = adapter;
        this.music = music;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        LiveMusicManager.removeMusic(adapter.activity, music);
        adapter.deleteDialog.dismiss();
        adapter.notifyDataSetChanged();
    }
}
