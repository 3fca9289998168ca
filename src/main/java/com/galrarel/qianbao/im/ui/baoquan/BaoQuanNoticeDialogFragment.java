/*
 * Bottom dialog with a rescan button and a recharge button. Each button closes the dialog and then
 * calls openCaptureScan or openRechargePage on the listener from setListener, when one is set. The
 * back key closes the dialog and an outside touch does not, so the back key is the only way to
 * leave without choosing.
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
 * Notice that the balance does not cover the payment: recharge or scan again, handed to the
 * BaoQuanNoticeListener set with setListener().
 */
public class BaoQuanNoticeDialogFragment extends BottomFullWidthDialogFragment {

    /**
     * Null until setListener is called; while it is null, both buttons only close the dialog.
     */
    BaoQuanNoticeListener listener;

    public final void setListener(BaoQuanNoticeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void modifyDialogProperty(@NonNull Dialog dialog) {
        // The back key may close the dialog; the next line stops outside touches from doing so.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
    }

    @Override
    protected int getRootViewLayoutId() {
        return R.layout.baoquan_notice_dialogfragment;
    }

    @Override
    protected void createRootView(@NonNull View rootView, @Nullable Bundle savedInstanceState) {
        rootView.findViewById(R.id.rescan_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed first, so it is gone whichever screen the listener
                // opens.
                getDialog().dismiss();
                if (listener != null) listener.openCaptureScan();
            }
        });
        rootView.findViewById(R.id.to_recharge).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog().dismiss();
                if (listener != null) listener.openRechargePage();
            }
        });
    }
}
