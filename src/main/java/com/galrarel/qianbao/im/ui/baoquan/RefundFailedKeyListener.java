/*
 * Notifies the failed dialog's listener when the back key is released. It then returns false, so
 * the key is not consumed and the cancelable dialog closes.
 */
package com.galrarel.qianbao.im.ui.baoquan;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class RefundFailedKeyListener implements DialogInterface.OnKeyListener
{
    final RefundFailedDialog dialog;

    RefundFailedKeyListener(RefundFailedDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
    {
        // Checking ACTION_UP fires the callback once per press rather than on both down and up; a
        // null listener skips it.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP
                && this.dialog.listener != null)
        {
            this.dialog.listener.onBackPressed();
        }
        return false;
    }
}
