/*
 * Closes the margin popup when its close control is clicked. Any further cleanup comes from the
 * popup's dismiss listener.
 */
package com.galrarel.qianbao.im.ui.task.helper.extended;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class PopupCloseClickListener implements View.OnClickListener {
    final LongCustomTaskFragment helper;

    PopupCloseClickListener(LongCustomTaskFragment helper) {
        this.helper = helper;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        helper.marginPopup.dismiss();
    }
}
