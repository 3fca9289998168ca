/*
 * Asks for a refund amount in yuan, checks it against an order total held in the arguments, and
 * passes the accepted amount, multiplied by 100, to a RefundAmountListener. newInstance keeps one
 * shared instance and overwrites its total. createRootView reads that total as the upper limit and
 * gives it to the inner RefundAmountConfirmListener. That listener parses, scales and range-checks
 * the input, then calls the listener and dismisses the dialog. onDestroy clears the shared
 * instance.
 */
package com.galrarel.qianbao.im.ui.baoquan;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.utils.ShowUtils;
import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.views.CustomDialogFragment;

import java.math.BigDecimal;

public class RefundAmountDialog extends CustomDialogFragment
{
    private static final String TOTAL_AMOUNT_KEY = "total_amount_key";

    private static RefundAmountDialog instance;
    private EditText amountInput;
    private RefundAmountListener listener;


    /**
     * Stores the limit in the shared instance's arguments, either rewriting an existing bundle or
     * attaching a new one.
     */
    public static RefundAmountDialog newInstance(int totalAmount)
    {
        if (instance == null)
        {
            instance = new RefundAmountDialog();
            Bundle bundle = new Bundle();
            bundle.putInt(TOTAL_AMOUNT_KEY, totalAmount);
            instance.setArguments(bundle);
        } else
        {
            Bundle bundle = instance.getArguments();
            if (bundle != null)
            {
                bundle.putInt(TOTAL_AMOUNT_KEY, totalAmount);
            } else
            {
                bundle = new Bundle();
                bundle.putInt(TOTAL_AMOUNT_KEY, totalAmount);
                instance.setArguments(bundle);
            }
        }
        return instance;
    }

    @Override
    protected void modifyDialogProperty(Dialog dialog)
    {
    }
    @Override
    protected void initDialogWindowLayout(Window window, int screenWidth, int screenHeight)
    {
        // The width is the screen width minus 40dp in pixels, and the height wraps the content.
        window.setLayout(screenWidth - Utils.dpToPixel(getActivity(), 40), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected int getRootViewLayoutId()
    {
        return R.layout.refund_amount_dialogfragment;
    }

    @Override
    protected void createRootView(View rootView, Bundle savedInstanceState)
    {
        //限定订单金额
        Button btnCancel = (Button) rootView.findViewById(R.id.btn_cancel);
        Button btnConfirm = (Button) rootView.findViewById(R.id.btn_confirm);
        amountInput = (EditText) rootView.findViewById(R.id.refund_et);

        // Without arguments the limit stays 0, so every positive refund is rejected as over the
        // limit.
        int amountLimit = 0;
        Bundle bundle = getArguments();
        if (bundle != null)
        {
            amountLimit = bundle.getInt(TOTAL_AMOUNT_KEY);
        }
        // The limit is captured here, so a later newInstance call does not change it for a view
        // that is already built.
        btnConfirm.setOnClickListener(new RefundAmountConfirmListener(amountLimit));
        btnCancel.setOnClickListener(new RefundAmountCancelListener(this));
    }

    public final void setListener(RefundAmountListener listener)
    {
        this.listener = listener;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        if (instance == this)
        {
            instance = null;
        }
    }

    /**
     * An inner class, so it can use amountInput, listener and getString of the enclosing dialog.
     * amount is the upper limit, in the same scaled units as the converted input.
     */
    final class RefundAmountConfirmListener implements View.OnClickListener
    {
        private int amount;

        public RefundAmountConfirmListener(int amount)
        {
            this.amount = amount;
        }

        @Override
        public final void onClick(View v)
        {
            NBSEventTrace.onClickEvent(v);
            String refundAmountStr = amountInput.getEditableText().toString();
            if (TextUtils.isEmpty(refundAmountStr))
            {
                ShowUtils.showToast(R.string.refund_amount_hint);
                return;
            }
            // Utils.isRMB checks the format before BigDecimal parsing; if parsing still fails, the
            // catch leaves the amount at 0.
            if (!Utils.isRMB(refundAmountStr))
            {
                ShowUtils.showToast("金额格式不正确!");
                return;
            }
            int refundAmount = 0;
            try
            {
                BigDecimal value = new BigDecimal(refundAmountStr);
                BigDecimal multiplier = new BigDecimal(100);
                // Scales by 100 and drops any remaining fraction: "12.345" becomes 1234.5 and then
                // 1234. intValue keeps only the low 32 bits of a larger result.
                refundAmount = value.multiply(multiplier).toBigInteger().intValue();
            } catch (NumberFormatException nex)
            {
                nex.printStackTrace();
            }
            // Zero covers both an entered 0 and a failed parse.
            if (refundAmount <= 0)
            {
                ShowUtils.showToast(R.string.refund_zero_tips);
                return;
            }
            // Example: with a total of 5000, an input of "60.00" gives 6000, which exceeds the
            // limit and is reported with the entered amount formatted.
            if (refundAmount > amount)
            {
                ShowUtils.showToast(getString(R.string.refund_limit_tips,
                        Utils.formatQBB2RMB(String.valueOf(refundAmount), false, false, true)));
                return;
            }
            // Without a listener the valid amount is dropped and the dialog stays open.
            if (listener != null)
            {
                listener.onAmountConfirmed(refundAmount);
                getDialog().dismiss();
            }
        }
    }
}
