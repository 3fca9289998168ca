/*
 * Consumes every back key event on the paying dialog, both press and release, so back never
 * reaches the dialog; all other keys pass through.
 */
package com.galrarel.qianbao.im.ui.baoquan;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class PayingDialogKeyListener implements DialogInterface.OnKeyListener
{
    final PayingDialog dialog;
    PayingDialogKeyListener(PayingDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
