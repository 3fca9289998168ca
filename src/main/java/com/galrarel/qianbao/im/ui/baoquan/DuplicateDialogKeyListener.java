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
        // Returning false leaves back to the dialog's own cancel handling. Because there is an
        // action check on the up event, a single press notifies the listener once.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            if (fragment.listener != null) fragment.listener.onBackPressed();
        }
        return false;
    }

}
