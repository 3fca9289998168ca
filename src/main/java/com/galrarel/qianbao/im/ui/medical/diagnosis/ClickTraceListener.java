/*
 * Click listener that only hands the clicked view to NBSEventTrace for click tracing; the stored
 * list fragment is kept but never read here.
 */
package com.galrarel.qianbao.im.ui.medical.diagnosis;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class ClickTraceListener implements View.OnClickListener {
    final MedicalListFragment fragment;

    ClickTraceListener(MedicalListFragment medicalListFragment) {
        this.fragment = medicalListFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
    }
}
