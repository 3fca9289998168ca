/*
 * Delayed task posted by DialogShowListener. It asks the InputMethodManager to show the soft
 * keyboard for the password field, reaching the field through the listener's dialog reference.
 */
package com.galrarel.qianbao.im.ui.recharge.dialog;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

final class ShowKeyboardRunnable implements Runnable {
    final DialogShowListener showKeyboardHost;

    ShowKeyboardRunnable(DialogShowListener showKeyboardHost) {
        this.showKeyboardHost = showKeyboardHost;
    }

    @Override
    public final void run() {
        InputMethodManager imm = (InputMethodManager) showKeyboardHost.dialog.passwordInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(showKeyboardHost.dialog.passwordInput, 0);
    }
}
