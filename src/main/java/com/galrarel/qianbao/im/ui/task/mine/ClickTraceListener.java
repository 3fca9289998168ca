/*
 * Click listener for MyAppointmentFragment's adapter; it only passes the clicked view to
 * NBSEventTrace.onClickEvent and does not open anything or touch the fragment.
 */
package com.galrarel.qianbao.im.ui.task.mine;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class ClickTraceListener implements View.OnClickListener {
    final MyAppointmentFragment fragment;

    ClickTraceListener(MyAppointmentFragment fragment) {
        this.fragment = fragment;
    }

    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
    }
}
