/*
 * Cancel button of the join-fee popup: it closes the popup without sending anything, so the fee
 * stays unchanged, and the dismiss listener still restores the window opacity.
 */
package com.galrarel.qianbao.im.ui.task.helper.extended;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class PopupCancelListener implements View.OnClickListener {
    final CustomDistributionFragment fragment;

    PopupCancelListener(CustomDistributionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        fragment.popupWindow.dismiss();
    }
}
