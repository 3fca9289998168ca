/*
 * Bottom dialog with two buttons: cancel only closes it, and the page button closes it and then
 * calls openBaoQuanPage on the listener given to setListener, if there is one. The back key can
 * close the dialog, but a touch outside it cannot.
 */
package com.galrarel.qianbao.im.ui.baoquan;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.views.BottomFullWidthDialogFragment;

/**
 * Asks whether to go to the baoquan page; the answer goes to the BaoQuanDialogListener set with setListener().
 */
public class BaoQuanDialogFragment extends BottomFullWidthDialogFragment {

    /**
     * May stay null, in which case the page button only closes the dialog.
     */
    BaoQuanDialogListener listener;

    /**
     * The click handler reads this field when the button is tapped, so a listener set after the
     * dialog is shown still takes effect.
     */
    public final void setListener(BaoQuanDialogListener listener) {
        this.listener = listener;
    }

    @Override
    protected void modifyDialogProperty(@NonNull Dialog dialog) {
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
    }

    @Override
    protected int getRootViewLayoutId() {
        return R.layout.baoquan_dialogfragment;
    }

    @Override
    protected void createRootView(@NonNull View rootView, @Nullable Bundle savedInstanceState) {
        rootView.findViewById(R.id.baoquan_cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog().dismiss();
            }
        });
        rootView.findViewById(R.id.baoquan_page_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed before the callback runs, so whatever the listener opens is
                // not covered by this dialog.
                getDialog().dismiss();
                if (listener != null) listener.openBaoQuanPage();
            }
        });
    }
}
