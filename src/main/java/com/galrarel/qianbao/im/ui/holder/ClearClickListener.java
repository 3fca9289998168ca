/*
 * Handles clicks on a ClearHistoryHolder's clear view: records the click with the instrumentation
 * tracer, then calls the holder's OnClearListener if one is set.
 */
package com.galrarel.qianbao.im.ui.holder;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class ClearClickListener implements View.OnClickListener {
    final ClearHistoryHolder holder;

    ClearClickListener(ClearHistoryHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        if (holder.listener != null) {
            holder.listener.onClear();
        }
    }
}
