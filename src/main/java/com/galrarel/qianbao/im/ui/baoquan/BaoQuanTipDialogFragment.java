/*
 * Bottom tip dialog where the know button only closes it, and the page button closes it and then
 * calls openBaoQuanPage on the listener from setListener when one is set. Unlike the other baoquan
 * dialogs, it also closes on a touch outside.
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
 * Tells how baoquan takes part in a payment; "我知道了" closes it, the link goes to the baoquan page
 * through the BaoQuanDialogListener set with setListener().
 */
public class BaoQuanTipDialogFragment extends BottomFullWidthDialogFragment {

    /**
     * Read inside the click handler, so a listener set after showing still receives the page
     * button; a null listener leaves only the closing.
     */
    BaoQuanDialogListener listener;

    public final void setListener(BaoQuanDialogListener listener) {
        this.listener = listener;
    }

    @Override
    protected void modifyDialogProperty(@NonNull Dialog dialog) {
        dialog.setCancelable(true);
        // An outside touch closes the dialog too, and that path calls no listener.
        dialog.setCanceledOnTouchOutside(true);
    }

    @Override
    protected int getRootViewLayoutId() {
        return R.layout.baoquan_tip_dialogfragment;
    }

    @Override
    protected void createRootView(@NonNull View rootView, @Nullable Bundle savedInstanceState) {
        rootView.findViewById(R.id.baoquan_know_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog().dismiss();
            }
        });
        rootView.findViewById(R.id.baoquan_page_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog().dismiss();
                if (listener != null) listener.openBaoQuanPage();
            }
        });
    }
}
