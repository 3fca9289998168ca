package com.galrarel.qianbao.im.ui.baoquan;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class DuplicateDialogKeyListener implements DialogInterface.OnKeyListener {

    DuplicateDialogKeyListener(PaidDuplicateDialogFragment fragment) {
        this.fragment = fragment;
    }

    final PaidDuplicateDialogFragment fragment;

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returning false leaves back to the dialog's own cancel handling. Because there is no
        // action check, both the down and up events notify the listener.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (fragment.listener != null) fragment.listener.onBackPressed();
        }
        return false;
    }

}
