/*
 * Key listener that turns a back-key press on the dialog into the owning task dialog's onBackKey
 * call.
 */
package com.galrarel.qianbao.im.ui.task.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class BackKeyListener implements DialogInterface.OnKeyListener {
    final BaseTaskDialog dialog;

    BackKeyListener(BaseTaskDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Only key-down is handled, so the matching key-up does not fire onBack a second time.
        // Returning false leaves the event unconsumed, so the dialog still handles back itself.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            this.dialog.onBackKey();
        }
        return false;
    }
}
