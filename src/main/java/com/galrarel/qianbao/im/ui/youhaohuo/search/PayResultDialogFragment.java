package com.galrarel.qianbao.im.ui.youhaohuo.search;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.TextView;

import com.galrarel.qianbao.R;

/**
 * Shown after an order was paid in the shop page: the order number, "my orders", close and cancel.
 */
public class PayResultDialogFragment extends DialogFragment {

    Dialog dialog;

    public static PayResultDialogFragment newInstance(String orderId) {
        PayResultDialogFragment fragment = new PayResultDialogFragment();
        Bundle args = new Bundle();
        args.putString("orderId", orderId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = new Dialog(getActivity(), R.style.task_filter_Dialog_style);
        View view = getActivity().getLayoutInflater().inflate(R.layout.stuff_pay_result_dialog, null);
        String orderId = getArguments() == null ? null : getArguments().getString("orderId");
        ((TextView) view.findViewById(R.id.pay_result_order)).setText(getString(R.string.stuff_pay_result_order, orderId == null ? "" : orderId));
        view.findViewById(R.id.pay_result_orders).setOnClickListener(new OrderClickListener(this));
        view.findViewById(R.id.pay_result_close).setOnClickListener(new PopupCloseClickListener(this));
        view.findViewById(R.id.pay_result_cancel).setOnClickListener(new PopupCancelClickListener(this));
        dialog.setContentView(view);
        return dialog;
    }
}
