/*
 * Closes the winning dialog when its continue button is tapped. Dismissing the dialog fires the
 * dismiss listener that RedPacketResultListener sets, which stops the spinning light animation.
 */
package com.galrarel.qianbao.im.ui.cooya.index.view;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class DismissClickListener implements View.OnClickListener {
    final RainingCanvas canvas;
    final Dialog dialog;

    DismissClickListener(RainingCanvas rainingCanvas, Dialog dialog) {
        this.canvas = rainingCanvas;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        this.dialog.dismiss();
    }
}
