/*
 * Shows a bottom full-width summary of a successful refund: the total, each positive part, and a
 * trade flow link. newInstance keeps a shared instance and rewrites its two amounts, which
 * createRootView reads when the view is built. RefundSuccessKeyListener and
 * RefundSuccessTradeFlowListener call the package-visible listener. onDestroy clears both that
 * listener and the shared instance.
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

public class RefundSuccessDialog extends BottomFullWidthDialogFragment {

    private static final String AMOUNT_KEY1 = "baobi_amount_key";
    private static final String AMOUNT_KEY2 = "baoquan_amount_key";
    private static RefundSuccessDialog instance;
    /**
     * Read by the key and trade flow listeners; null once onDestroy has run.
     */
    RefundSuccessListener listener;

    /**
     * Stores both amounts in the shared instance's arguments, either rewriting an existing bundle
     * or attaching a new one.
     */
    public static RefundSuccessDialog newInstance(int baobiAmount, int baoquanAmount)
    {
        if (instance == null)
        {
            instance = new RefundSuccessDialog();
            Bundle bundle = new Bundle();
            bundle.putInt(AMOUNT_KEY1, baobiAmount);
            bundle.putInt(AMOUNT_KEY2, baoquanAmount);
            instance.setArguments(bundle);
        } else
        {
            Bundle bundle = instance.getArguments();
            if (bundle != null)
            {
                bundle.putInt(AMOUNT_KEY1, baobiAmount);
                bundle.putInt(AMOUNT_KEY2, baoquanAmount);
            } else
            {
                bundle = new Bundle();
                bundle.putInt(AMOUNT_KEY1, baobiAmount);
                bundle.putInt(AMOUNT_KEY2, baoquanAmount);
                instance.setArguments(bundle);
            }
        }
        return instance;
    }

    public final void setListener(RefundSuccessListener listener)
    {
        this.listener = listener;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Releasing the listener on destroy stops the fragment from holding a reference to the
        // caller.
        listener = null;
        if (instance == this)
        {
            instance = null;
        }
    }

    @Override
    protected void modifyDialogProperty(@NonNull Dialog dialog)
    {
        // Back cancels the dialog, but touches outside it do not.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(new RefundSuccessKeyListener(this));
    }

    @Override
    protected int getRootViewLayoutId()
    {
        return R.layout.refund_success_dialogfragment;
    }

    @Override
    protected void createRootView(@NonNull View rootView, @Nullable Bundle savedInstanceState)
    {
        int QianbaobiAmount = 0;
        int BaoquanAmount = 0;
        Bundle bundle = getArguments();
        if (bundle != null)
        {
            QianbaobiAmount = bundle.getInt(AMOUNT_KEY1);
            BaoquanAmount = bundle.getInt(AMOUNT_KEY2);
        }

        TextView totalAmountView = (TextView) rootView.findViewById(R.id.total_amount);
        TextView qianbaobiAmountView = (TextView) rootView.findViewById(R.id.baobi_amount);
        TextView baoquanAmountView = (TextView) rootView.findViewById(R.id.baoquan_amount);

        // The total is the plain sum of both amounts, so 300 and 200 give 500, formatted the same
        // way as the first amount.
        String total = String.valueOf(QianbaobiAmount + BaoquanAmount);
        totalAmountView.setText(getString(R.string.rmb_ammount, Utils.formatQBB2RMB(total, false, false, false)));

        // Each part row appears only when its amount is positive, while the total is always shown.
        if (QianbaobiAmount > 0)
        {
            qianbaobiAmountView.setVisibility(View.VISIBLE);
            qianbaobiAmountView.setText(getString(R.string.rmb_ammount,
                    Utils.formatQBB2RMB(String.valueOf(QianbaobiAmount), false, false, false)));
        } else
        {
            qianbaobiAmountView.setVisibility(View.GONE);
        }
        if (BaoquanAmount > 0)
        {
            baoquanAmountView.setVisibility(View.VISIBLE);
            baoquanAmountView.setText(getString(R.string.bao_quan_amount, Utils.format(BaoquanAmount)));
        } else
        {
            baoquanAmountView.setVisibility(View.GONE);
        }

        // The trade flow link closes this dialog and then notifies the listener.
        rootView.findViewById(R.id.trade_flow).setOnClickListener(new RefundSuccessTradeFlowListener(this));
    }
}
