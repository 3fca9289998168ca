/*
 * Opens the delete-song confirm dialog on a long press of a downloaded song's row. The dialog is
 * stored in adapter.deleteDialog so DeleteConfirmClickListener can dismiss it after removing the
 * song.
 */
package com.galrarel.qianbao.im.ui.live.adapter;

import android.view.View;

import com.galrarel.qianbao.im.model.live.LiveMusic;
import com.galrarel.qianbao.im.ui.live.components.dialog.DialogFactory;

final class MusicLongClickListener implements View.OnLongClickListener {
    final LiveMusic music;
    final LiveMusicAdapter adapter;

    MusicLongClickListener(LiveMusicAdapter adapter, LiveMusic music) {
        this.adapter = adapter;
        this.music = music;
    }

    @Override
    public boolean onLongClick(View view) {
        adapter.deleteDialog = DialogFactory.showCancelConfirmDialog(adapter.activity, "是否确认删除歌曲？", new DeleteConfirmClickListener(adapter, music));
        adapter.deleteDialog.show();
        // Returning true consumes the long press, so no normal click follows it.
        return true;
    }
}
