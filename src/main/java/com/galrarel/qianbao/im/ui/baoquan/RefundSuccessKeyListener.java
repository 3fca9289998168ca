/*
 * Forwards a released back key on the success dialog to its listener. It then returns false, so
 * the key is not consumed and the cancelable dialog closes.
 */
package com.galrarel.qianbao.im.ui.baoquan;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class RefundSuccessKeyListener implements DialogInterface.OnKeyListener
{
    final RefundSuccessDialog dialog;

    RefundSuccessKeyListener(RefundSuccessDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
    {
        // Checking ACTION_UP gives one callback per press; a listener that was never set, or was
        // cleared in onDestroy, is skipped.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP
                && this.dialog.listener != null)
        {
            this.dialog.listener.onBackPressed();
        }
        return false;
    }
}
