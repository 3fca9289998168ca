/*
 * Bottom full-width dialog for a failed payment with two actions: rescan goes to onRetry and
 * recharge goes to onRecharge of a RechargeFailedListener, while the back release goes to its
 * onBackPressed. getInstance lazily creates one static fragment that all callers share, together
 * with the listener set most recently.
 */
package com.galrarel.qianbao.im.ui.baoquan;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.views.BottomFullWidthDialogFragment;

public class PaidFailedRechargeDialogFragment extends BottomFullWidthDialogFragment {

    RechargeFailedListener listener;

    private static PaidFailedRechargeDialogFragment instance;

    public static PaidFailedRechargeDialogFragment getInstance() {
        if (instance == null) instance = new PaidFailedRechargeDialogFragment();
        return instance;
    }

    public final void setListener(RechargeFailedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void modifyDialogProperty(@NonNull Dialog dialog) {
        // Back cancels the dialog but a touch outside does not; the key listener returns false, so
        // back still cancels after the listener has been told.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(new RechargeDialogKeyListener(this));
    }

    @Override
    protected int getRootViewLayoutId() {
        return R.layout.paid_failed_recharge_dialogfragment;
    }

    @Override
    protected void createRootView(@NonNull View rootView, @Nullable Bundle savedInstanceState) {
        rootView.findViewById(R.id.rescan_btn).setOnClickListener(new RechargeRetryClickListener(this));
        rootView.findViewById(R.id.to_recharge).setOnClickListener(new RechargeClickListener(this));
    }
}
