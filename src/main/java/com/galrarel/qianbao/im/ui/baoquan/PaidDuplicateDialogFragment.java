/*
 * Bottom full-width dialog that offers a single turnover button and forwards both that button and
 * the back key to a DuplicateDialogListener. getInstance hands out one lazily created static
 * fragment, so every caller shares the same object and whichever listener was set last.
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
 * 重复支付时弹出的 <code>DialogFragment</code>
 */
public class PaidDuplicateDialogFragment extends BottomFullWidthDialogFragment {

    DuplicateDialogListener listener;

    private static PaidDuplicateDialogFragment instance;

    public static PaidDuplicateDialogFragment getInstance() {
        if (instance == null) {
            instance = new PaidDuplicateDialogFragment();
        }
        return instance;
    }

    public final void setListener(DuplicateDialogListener listener) {
        this.listener = listener;
    }

    @Override
    protected void modifyDialogProperty(@NonNull Dialog dialog) {
        // Back cancels the dialog but a touch outside does not; the key listener only reports the
        // back release and returns false, so cancellation still goes ahead.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(new DuplicateDialogKeyListener(this));
    }

    @Override
    protected int getRootViewLayoutId() {
        return R.layout.paid_duplicate_dialogfragment;
    }

    @Override
    protected void createRootView(@NonNull View rootView, @Nullable Bundle savedInstanceState) {
        rootView.findViewById(R.id.turnover_btn).setOnClickListener(new DuplicateDialogClickListener(this));
    }
}
