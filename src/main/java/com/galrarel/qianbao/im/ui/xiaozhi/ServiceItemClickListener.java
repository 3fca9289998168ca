/*
 * Row click handler that reports the click to NBSEventTrace, then passes the row position captured
 * at bind time to the adapter's ItemClickCallback.
 */
package com.galrarel.qianbao.im.ui.xiaozhi;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class ServiceItemClickListener implements View.OnClickListener {
    final ServiceListAdapter adapter;
    final int position;

    ServiceItemClickListener(ServiceListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        // The callback is read at click time, so one set after binding still gets clicks; with
        // none set the click does nothing.
        if (this.adapter.itemClickCallback != null) {
            this.adapter.itemClickCallback.onItemClick(this.position);
        }
    }
}
