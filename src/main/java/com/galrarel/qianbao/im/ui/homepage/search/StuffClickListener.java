/*
 * Tap handler for StuffHolder's text that calls clearSelection on the holder's ScreeningView, and
 * does nothing further when that view is null.
 */
package com.galrarel.qianbao.im.ui.homepage.search;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class StuffClickListener implements View.OnClickListener {
    final StuffHolder holder;

    StuffClickListener(StuffHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        if (holder.listener != null)
            holder.listener.clearSelection();
    }
}
