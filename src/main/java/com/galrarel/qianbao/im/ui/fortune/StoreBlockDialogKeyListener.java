/*
 * Key listener for the store block dialog. Back cancels the dialog. Returning true for every key
 * marks each key event as consumed, so the dialog's own key handling never runs.
 */
package com.galrarel.qianbao.im.ui.fortune;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class StoreBlockDialogKeyListener implements DialogInterface.OnKeyListener {
    final StoreBlockDialogFragment dialogFragment;

    StoreBlockDialogKeyListener(StoreBlockDialogFragment dialogFragment) {
        this.dialogFragment = dialogFragment;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode,
            KeyEvent keyEvent) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dialogInterface.cancel();
        }
        // This includes keys other than back, which are swallowed and do nothing.
        return true;
    }

}
