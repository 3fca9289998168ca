/*
 * Handles taps in the call-number popup. The call button places a call to the number shown in the
 * popup's text view and then dismisses it; the close image and cancel button only dismiss it.
 */
package com.galrarel.qianbao.im.ui.cooya.car.merchant;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;

final class CallDialogClickListener implements View.OnClickListener {

    final CallNumberPopup dialog;

    CallDialogClickListener(CallNumberPopup dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // Reports the tap to NBSEventTrace before any handling, whatever the view id.
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
            case R.id.call_button:
                // ACTION_CALL dials at once instead of opening the dialer, using the popup's
                // current text after the tel: scheme.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + dialog.numberText.getText()));
                v.getContext().startActivity(intent);
                // the dialog is closed after dialing as well

            case R.id.close_image:
            case R.id.cancel_button:
                dialog.dismiss();
                break;
            default:
                break;
        }
    }

}
