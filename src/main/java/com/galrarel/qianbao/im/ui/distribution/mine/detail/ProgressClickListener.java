/*
 * Forwards taps on the progress card to the binder's ProgressCallback, looked up at tap time,
 * after recording the click with NBSEventTrace. Without a callback the tap does nothing.
 */
package com.galrarel.qianbao.im.ui.distribution.mine.detail;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class ProgressClickListener implements View.OnClickListener {

    final DistributionProgressBinder binder;

    ProgressClickListener(DistributionProgressBinder binder) {
        this.binder = binder;
    }

    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if (binder.callback != null) {
            binder.callback.onProgressClick();
        }
    }
}
