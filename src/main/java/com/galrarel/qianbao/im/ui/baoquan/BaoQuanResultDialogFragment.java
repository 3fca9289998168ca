/*
 * Bottom dialog shown with two links, and either link closes the dialog and then calls the
 * listener from setListener. The qianbaobi flow link calls openAssetsDetailsPage and the baoquan
 * flow link calls openBaoQuanPage. Without a listener the links only close the dialog. The back
 * key closes it, but an outside touch does not.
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
 * Shown after a baoquan payment: links to the qianbaobi trade flow and to the baoquan page, handed
 * to the BaoQuanResultListener set with setListener().
 */
public class BaoQuanResultDialogFragment extends BottomFullWidthDialogFragment {

    /**
     * Read at click time, so setting it after the dialog is shown still works; null is allowed.
     */
    BaoQuanResultListener listener;

    public final void setListener(BaoQuanResultListener listener) {
        this.listener = listener;
    }

    @Override
    protected void modifyDialogProperty(@NonNull Dialog dialog) {
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
    }

    @Override
    protected int getRootViewLayoutId() {
        return R.layout.baoquan_result_dialogfragment;
    }

    @Override
    protected void createRootView(@NonNull View rootView, @Nullable Bundle savedInstanceState) {
        rootView.findViewById(R.id.qianbaobi_trade_flow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In both handlers the dialog is closed before the callback runs.
                getDialog().dismiss();
                if (listener != null) listener.openAssetsDetailsPage();
            }
        });
        rootView.findViewById(R.id.baoquan_trade_flow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog().dismiss();
                if (listener != null) listener.openBaoQuanPage();
            }
        });
    }
}
