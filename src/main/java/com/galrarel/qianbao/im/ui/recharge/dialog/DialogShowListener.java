/*
 * Once the password dialog is shown, this listener posts ShowKeyboardRunnable to the main thread
 * with a 100 ms delay, which opens the soft keyboard for the password field.
 */
package com.galrarel.qianbao.im.ui.recharge.dialog;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

final class DialogShowListener implements DialogInterface.OnShowListener {
    final VerifyPasswordDialog dialog;

    DialogShowListener(VerifyPasswordDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new ShowKeyboardRunnable(this), 100);
    }
}
