package com.galrarel.qianbao.im.ui.baoquan;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class RechargeDialogKeyListener implements DialogInterface.OnKeyListener {

    RechargeDialogKeyListener(PaidFailedRechargeDialogFragment fragment) {
        this.fragment = fragment;
    }

    final PaidFailedRechargeDialogFragment fragment;

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returning false leaves back to the dialog's own cancel handling. Only the up event
        // notifies the listener.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            if (fragment.listener != null) fragment.listener.onBackPressed();
        }
        return false;
    }

}
