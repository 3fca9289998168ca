/*
 * Click handler that closes the dialog owned by a CarWashPackageDetailDialog after reporting the
 * click to event tracing.
 */
package com.galrarel.qianbao.im.ui.cooya.car;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class DismissClickListener implements View.OnClickListener {
    final CarWashPackageDetailDialog dialog;

    DismissClickListener(CarWashPackageDetailDialog carWashPackageDetailDialog) {
        this.dialog = carWashPackageDetailDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        // Dismisses the inner dialog held in that object's dialog field, not the wrapper object
        // itself.
        this.dialog.dialog.dismiss();
    }
}
