/*
 * Single click handler for the delivery popup's buttons: close and cancel only dismiss it, while
 * ok first notifies the popup's OnConfirmListener and then dismisses it.
 */
package com.galrarel.qianbao.im.ui.cooya.gene;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;

final class PopupClickListener implements View.OnClickListener {
    final DeliveryPopupWindow popup;

    PopupClickListener(DeliveryPopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public final void onClick(View v) {
        // Records the click with the event tracer before any branching, so every button tap is
        // reported.
        NBSEventTrace.onClickEvent(v);
        int id = v.getId();
        switch (id) {
            case R.id.close_button:
            case R.id.cancel_button: {
                popup.dismiss();
                break;
            }
            case R.id.ok_button: {
                popup.listener.onConfirm();
                popup.dismiss();
                break;
            }
        }
    }
}
