/*
 * Bottom full-width dialog that shows two optional amounts read from its arguments, each row
 * visible only when its amount is positive, plus two trade-flow links that dismiss the dialog
 * before calling a SuccessDialogListener. Unlike the other result dialogs here it keeps no static
 * instance, so callers create it and supply "baobi_amount_key" and "baoquan_amount_key" as ints.
 */
package com.galrarel.qianbao.im.ui.baoquan;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.views.BottomFullWidthDialogFragment;

/**
 * 宝券交易成功后的 <code>DialogFragment</code>
 */
public final class PaidSuccessDialogFragment extends BottomFullWidthDialogFragment {

    SuccessDialogListener listener;

    public final void setListener(SuccessDialogListener listener) {
        this.listener = listener;
    }

    @Override
    protected final void modifyDialogProperty(@NonNull Dialog dialog) {
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(new SuccessDialogKeyListener(this));
    }

    @Override
    protected final int getRootViewLayoutId() {
        return R.layout.paid_success_dialogfragment;
    }

    @Override
    protected final void createRootView(@NonNull View rootView, @Nullable Bundle savedInstanceState) {
        int baobiAmountInt = 0, baoquanAmountInt = 0;
        Bundle args = getArguments();
        // Missing arguments or keys leave both amounts at 0, since Bundle.getInt defaults to 0,
        // and that hides both rows.
        if (args != null) {
            baobiAmountInt = args.getInt("baobi_amount_key");
            baoquanAmountInt = args.getInt("baoquan_amount_key");
        }

        TextView baobiAmountTV = (TextView) rootView.findViewById(R.id.qianbaobi_amount);
        TextView baoquanAmountTV = (TextView) rootView.findViewById(R.id.baoquan_amount);
        // A zero or negative amount hides its row. For example baobi 0 with baoquan 50 shows only
        // the baoquan row, filled through bao_quan_amount with Utils.format(50); the baobi amount
        // goes to Utils.formatQBB2RMB as a string with all three flags false.
        if (baobiAmountInt > 0) {
            baobiAmountTV.setVisibility(View.VISIBLE);
            baobiAmountTV.setText(getString(R.string.rmb_ammount, Utils.formatQBB2RMB(String.valueOf(baobiAmountInt), false, false, false)));
        } else {
            baobiAmountTV.setVisibility(View.GONE);
        }
        if (baoquanAmountInt > 0) {
            baoquanAmountTV.setVisibility(View.VISIBLE);
            baoquanAmountTV.setText(getString(R.string.bao_quan_amount, Utils.format(baoquanAmountInt)));
        } else {
            baoquanAmountTV.setVisibility(View.GONE);
        }
        rootView.findViewById(R.id.qianbaobi_trade_flow).setOnClickListener(new SuccessQianbaobiClickListener(this));
        rootView.findViewById(R.id.baoquan_trade_flow).setOnClickListener(new SuccessBaoquanClickListener(this));
    }

}
