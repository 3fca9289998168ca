/*
 * Toggles gift selection for one cell of LivePresentAdapter. A cell drawn as selected clears the
 * selection, and any other cell sets it to its own bean. The listener is then told the new value,
 * which is null after a clear.
 */
package com.galrarel.qianbao.im.ui.live.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.model.live.LivePresentBean;

final class PresentClickListener implements View.OnClickListener {
    final boolean selected;
    final LivePresentBean bean;
    final LivePresentAdapter adapter;

    PresentClickListener(LivePresentAdapter adapter, boolean selected, LivePresentBean bean) {
        this.adapter = adapter;
        this.selected = selected;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Uses the flag captured at bind time rather than re-reading selectedPresent, so the
        // outcome depends on how the cell was last drawn.
        if (selected) {
            adapter.selectedPresent = null;
        } else {
            adapter.selectedPresent = bean;
        }
        if (adapter.selectListener != null) {
            adapter.selectListener.onPresentSelected(adapter.selectedPresent);
        }
    }
}
