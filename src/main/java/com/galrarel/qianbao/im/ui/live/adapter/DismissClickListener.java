/*
 * Click handler that dismisses the reminder dialog held by a GoodsSelectAdapter, reading the
 * adapter's dialog field at click time.
 */
package com.galrarel.qianbao.im.ui.live.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class DismissClickListener implements View.OnClickListener {
    final GoodsSelectAdapter adapter;

    DismissClickListener(GoodsSelectAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        adapter.dialog.dismiss();
    }
}
