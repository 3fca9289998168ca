/*
 * Click listener for SupportBankDialog's close button: it records the click with NBSEventTrace and
 * then dismisses the dialog.
 */
package com.galrarel.qianbao.im.ui.recharge.dialog;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class DismissClickListener implements View.OnClickListener {
    final SupportBankDialog dialog;

    DismissClickListener(SupportBankDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        dialog.dismiss();
    }
}
