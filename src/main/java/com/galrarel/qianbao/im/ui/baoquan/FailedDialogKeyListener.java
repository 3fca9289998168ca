package com.galrarel.qianbao.im.ui.baoquan;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class FailedDialogKeyListener implements DialogInterface.OnKeyListener {

    FailedDialogKeyListener(PaidFailedDialogFragment fragment) {
        this.fragment = fragment;
    }

    final PaidFailedDialogFragment fragment;

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returning false leaves back to the dialog's own cancel handling. Only the up event
        // notifies the listener, so one press runs the back action once.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            if (fragment.listener != null) fragment.listener.onBackPressed();
        }
        return false;
    }

}
