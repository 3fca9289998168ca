/*
 * Bottom full-width dialog that shows an error message and a rescan button, forwarding rescan and
 * back to a FailedDialogListener. newInstance keeps one static fragment and only stores the
 * message in its arguments. The text is read once, when the root view is built, so a message
 * changed while the dialog is shown appears only the next time the view is created.
 */
package com.galrarel.qianbao.im.ui.baoquan;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.views.BottomFullWidthDialogFragment;

/**
 * 在宝券交易失败后弹出的 <code>DialogFragment</code>
 */
public class PaidFailedDialogFragment extends BottomFullWidthDialogFragment {

    private static PaidFailedDialogFragment instance;

    public static PaidFailedDialogFragment newInstance(String errorMessage) {
        if (instance == null) {
            instance = new PaidFailedDialogFragment();
            Bundle args = new Bundle();
            args.putString("error_msg_key", errorMessage);
            instance.setArguments(args);
        } else {
            // On reuse the existing bundle is edited in place instead of calling setArguments
            // again, which the support Fragment rejects with IllegalStateException once the
            // fragment is active; for example newInstance("A") then newInstance("B") return one
            // object that shows B the next time its view is built.
            Bundle arguments = instance.getArguments();
            if (arguments != null) {
                arguments.putString("error_msg_key", errorMessage);
            } else {
                Bundle args = new Bundle();
                args.putString("error_msg_key", errorMessage);
                instance.setArguments(args);
            }
        }
        return instance;
    }

    FailedDialogListener listener;

    public final void setListener(FailedDialogListener listener) {
        this.listener = listener;
    }

    @Override
    protected void modifyDialogProperty(@NonNull Dialog dialog) {
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(new FailedDialogKeyListener(this));
    }

    @Override
    protected int getRootViewLayoutId() {
        return R.layout.paid_failed_dialogfragment;
    }

    @Override
    protected void createRootView(@NonNull View rootView, @Nullable Bundle savedInstanceState) {
        String errorMessage = null;
        Bundle args = getArguments();
        if (args != null) errorMessage = args.getString("error_msg_key");
        TextView errorMessageTV = (TextView) rootView.findViewById(R.id.fail_message);
        // A null or empty message, including one from a missing arguments bundle, shows
        // R.string.empty_string instead.
        if (TextUtils.isEmpty(errorMessage)) {
            errorMessageTV.setText(R.string.empty_string);
        } else {
            errorMessageTV.setText(errorMessage);
        }
        rootView.findViewById(R.id.rescan_btn).setOnClickListener(new FailedDialogClickListener(this));
    }
}
