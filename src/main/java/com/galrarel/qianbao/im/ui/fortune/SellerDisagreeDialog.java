/*
 * Shows a warning confirmation as a centered dialog fragment built from a fixed layout, filling in
 * the base class's hooks for dialog behaviour, layout, window size and view wiring. Confirm goes
 * to the callback, while the cancel button and the back key both cancel the dialog. Taps outside
 * the dialog are ignored.
 */
package com.galrarel.qianbao.im.ui.fortune;

import android.view.ViewGroup;
import android.view.Gravity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.views.CustomDialogFragment;

public class SellerDisagreeDialog extends CustomDialogFragment {
    /**
     * Read on each confirm tap. If it is null, confirm does nothing and the dialog stays open.
     */
    public ConfirmCallback callback;

    interface ConfirmCallback {
        void onConfirm();
    }

    @Override
    protected void modifyDialogProperty(@NonNull Dialog dialog) {
        // The back key can still cancel through the key listener below, but taps outside the
        // dialog cannot.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(new DialogKeyListener(this));
    }

    @Override
    protected int getRootViewLayoutId() {
        return R.layout.seller_disagree_warning_dialogfragment;
    }

    @Override
    protected void initDialogWindowLayout(@NonNull Window window, int width, int height) {
        // Width is 51/60 of the given width, e.g. 1080 gives 918.
        window.setLayout((width * 51) / 60, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Multiplying before dividing keeps precision: a width of 1000 gives 51000 / 60 = 850,
        // whereas 1000 / 60 * 51 would give 816.
        window.setGravity(Gravity.CENTER);
    }

    @Override
    protected void createRootView(@NonNull View view, @Nullable Bundle bundle) {
        // The two buttons share this fragment, so the listeners reach its callback and its dialog
        // at tap time.
        view.findViewById(R.id.btn_confirm).setOnClickListener(new ConfirmClickListener(this));
        view.findViewById(R.id.btn_cancel).setOnClickListener(new CancelClickListener(this));
    }
}
