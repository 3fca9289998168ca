/*
 * Shows and hides one progress dialog per helper. The dialog is created on the first show and
 * reused after that; it is not cancelable, so Back closes it only through the key listener, which
 * also notifies the optional OnDialogKeyBackListener. Exceptions from show and dismiss are printed
 * and swallowed.
 */
package com.galrarel.qianbao.im.views;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;

public class LoadingDialogHelper {
    
    OnDialogKeyBackListener mOnDialogKeyBackListener = null;
    private Context mContext = null;
    private ProgressDialog dialogView = null;

    public LoadingDialogHelper(Context context) {
        super();
        mContext = context;
    }

    public void setOnDialogKeyBackListener(OnDialogKeyBackListener listener) {
        mOnDialogKeyBackListener = listener;
    }

    public void showWaitingDialog() {
        if (dialogView == null) {
            dialogView = new CustomProgressDialog(mContext);
            dialogView.setCancelable(false);
        }
        dialogView.setOnKeyListener(mOnkKeyListener);
        if (!dialogView.isShowing()) {
            try {
                dialogView.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private DialogInterface.OnKeyListener mOnkKeyListener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            boolean handle = false;
            // Only key-down of Back is handled: the dialog is dismissed, the listener runs, and
            // true consumes the event; every other key returns false and keeps default handling.
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    hideWaitingDialog();
                    if (mOnDialogKeyBackListener != null) {
                        mOnDialogKeyBackListener.onKeyBackListener();
                    }
                    handle = true;
                }
            }

            return handle;
        }
    };

    public void hideWaitingDialog() {
        // Does nothing if the dialog was never created or is already hidden.
        if (dialogView != null && dialogView.isShowing()) {
            try {
                dialogView.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public interface OnDialogKeyBackListener {
        void onKeyBackListener();
    }
}
