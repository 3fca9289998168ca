/*
 * Refreshes a LiveMusicAdapter when a dialog closes, so rows are drawn again from the current song
 * state. DownloadClickListener attaches it to its redownload prompt, so the refresh happens
 * whether the prompt was confirmed or cancelled.
 */
package com.galrarel.qianbao.im.ui.live.adapter;

import android.content.DialogInterface;

final class AdapterRefreshOnDismissListener implements DialogInterface.OnDismissListener {
    final LiveMusicAdapter adapter;

    AdapterRefreshOnDismissListener(LiveMusicAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        adapter.notifyDataSetChanged();
    }
}
