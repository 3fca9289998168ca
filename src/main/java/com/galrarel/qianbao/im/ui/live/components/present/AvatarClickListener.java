/*
 * Passes a tap on a slot's avatar to the slot's click callback, along with the gift that slot
 * holds, after reporting the click to the tracing agent. Taps are ignored while no callback is
 * set.
 */
package com.galrarel.qianbao.im.ui.live.components.present;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class AvatarClickListener implements View.OnClickListener {
    final PresentSlot slot;

    AvatarClickListener(PresentSlot slot) {
        this.slot = slot;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if (this.slot.callback != null) {
            this.slot.callback.onPresentClick(this.slot.entity);
        }
    }
}
