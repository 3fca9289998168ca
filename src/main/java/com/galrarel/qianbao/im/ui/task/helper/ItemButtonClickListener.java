/*
 * Row button clicks in the appointment list first go to NBSEventTrace, then open the date picker
 * for that row. The view's tag must hold the Integer position; a missing tag fails on unboxing.
 */
package com.galrarel.qianbao.im.ui.task.helper;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class ItemButtonClickListener implements View.OnClickListener {

    final AppointListFragment fragment;

    ItemButtonClickListener(AppointListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        fragment.showDatePicker((Integer) v.getTag());
    }

}
