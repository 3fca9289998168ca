/*
 * Key handler installed on the disagree dialog so that only the back key has any effect.
 */
package com.galrarel.qianbao.im.ui.fortune;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class DialogKeyListener implements DialogInterface.OnKeyListener {
    final SellerDisagreeDialog dialog;

    DialogKeyListener(SellerDisagreeDialog sellerDisagreeDialog) {
        this.dialog = sellerDisagreeDialog;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        // back key cancels; every key event is consumed
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Cancelling rather than dismissing lets the dialog's cancel listener run.
            dialogInterface.cancel();
        }
        // Returning true bypasses the dialog's default key handling, so the cancel above is the
        // only way back reacts.
        return true;
    }
}
