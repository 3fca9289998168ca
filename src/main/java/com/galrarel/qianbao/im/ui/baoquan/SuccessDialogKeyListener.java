package com.galrarel.qianbao.im.ui.baoquan;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class SuccessDialogKeyListener implements DialogInterface.OnKeyListener {

    SuccessDialogKeyListener(PaidSuccessDialogFragment fragment) {
        this.fragment = fragment;
    }

    final PaidSuccessDialogFragment fragment;

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            // Returning false leaves back to the dialog's own cancel handling. Only the up
            // event notifies the listener.
            if (fragment.listener != null) fragment.listener.onBackPressed();
        }
        return false;
    }

}
