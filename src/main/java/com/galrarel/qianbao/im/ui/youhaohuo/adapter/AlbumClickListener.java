/*
 * Forwards a thumbnail tap to the AlbumAdapter's listener with the bound position. The listener is
 * read at click time, and when it is null the tap does nothing beyond the NBSEventTrace report.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class AlbumClickListener implements View.OnClickListener {
    final AlbumAdapter adapter;
    final int position;

    AlbumClickListener(AlbumAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        if (adapter.listener != null) {
            adapter.listener.onItemClick(position);
        }
    }
}
