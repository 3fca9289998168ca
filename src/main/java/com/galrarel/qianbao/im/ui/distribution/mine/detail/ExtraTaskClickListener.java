/*
 * Handles a tap on an extra-task view: it reports the click to NBSEventTrace, then calls
 * onTaskClick on the binder's clickListener, and does nothing more when no listener is set.
 */
package com.galrarel.qianbao.im.ui.distribution.mine.detail;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.model.distribution.databinder.DistriExtraTaskBinderModel;

final class ExtraTaskClickListener implements View.OnClickListener {
    final DistriExtraTaskBinder listener;
    final DistriExtraTaskBinderModel model;

    ExtraTaskClickListener(DistriExtraTaskBinder distriGoodsBinder, DistriExtraTaskBinderModel distriExtraTaskBinderModel) {
        this.listener = distriGoodsBinder;
        this.model = distriExtraTaskBinderModel;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // The binder's clickListener is read when the tap happens, not when this object is built,
        // so a listener set after binding still receives the click.
        if (listener.clickListener != null) {
            listener.clickListener.onTaskClick();
        }
    }
}
