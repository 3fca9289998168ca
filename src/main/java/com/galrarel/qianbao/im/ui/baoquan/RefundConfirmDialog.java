/*
 * Shows the refund amount and asks for the trade password, then passes both to a
 * RefundConfirmListener. newInstance keeps one shared instance and overwrites its amount argument.
 * createRootView displays that amount and gives it to the inner RefundConfirmClickListener. That
 * listener checks the password and calls the listener with the amount captured when the view was
 * built. onDestroy clears the shared instance.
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
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.utils.CheckUtil;
import com.galrarel.qianbao.im.utils.ShowUtils;
import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.views.CustomDialogFragment;

public class RefundConfirmDialog extends CustomDialogFragment
{
    private static final String REFUND_AMOUNT_KEY = "refund_amount_key";

    private static RefundConfirmDialog instance;
    private EditText passwordInput;
    private RefundConfirmListener listener;

    /**
     * Stores the amount in the shared instance's arguments, either rewriting an existing bundle or
     * attaching a new one.
     */
    public static RefundConfirmDialog newInstance(int refundAmount)
    {
        if (instance == null)
        {
            instance = new RefundConfirmDialog();
            Bundle bundle = new Bundle();
            bundle.putInt(REFUND_AMOUNT_KEY, refundAmount);
            instance.setArguments(bundle);
        } else
        {
            Bundle bundle = instance.getArguments();
            if (bundle != null)
            {
                bundle.putInt(REFUND_AMOUNT_KEY, refundAmount);
            } else
            {
                bundle = new Bundle();
                bundle.putInt(REFUND_AMOUNT_KEY, refundAmount);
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
        window.setLayout(screenWidth - Utils.dpToPixel(getActivity(), 40), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected int getRootViewLayoutId()
    {
        return R.layout.refund_confirm_dialogfragment;
    }

    @Override
    protected void createRootView(View rootView, Bundle savedInstanceState)
    {
        TextView qianbaobiAmountView = (TextView) rootView.findViewById(R.id.qianbaobi_amount);
        Button btnCancel = (Button) rootView.findViewById(R.id.btn_cancel);
        Button btnConfirm = (Button) rootView.findViewById(R.id.btn_confirm);
        passwordInput = (EditText) rootView.findViewById(R.id.trade_password);

        // Without arguments the amount stays 0; it is still displayed and still sent with the
        // password, because this row is never hidden.
        int refundAmount = 0;
        Bundle bundle = getArguments();
        if (bundle != null)
        {
            refundAmount = bundle.getInt(REFUND_AMOUNT_KEY);
        }
        qianbaobiAmountView.setText(getString(R.string.rmb_ammount,
                Utils.formatQBB2RMB(String.valueOf(refundAmount), false, false, false)));

        btnConfirm.setOnClickListener(new RefundConfirmClickListener(refundAmount));
        btnCancel.setOnClickListener(new RefundConfirmCancelListener(this));
    }

    public final void setListener(RefundConfirmListener listener)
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
     * An inner class, so it can read passwordInput and listener; amount is fixed when the view is
     * built.
     */
    final class RefundConfirmClickListener implements View.OnClickListener
    {
        int amount;

        public RefundConfirmClickListener(int amount)
        {
            this.amount = amount;
        }

        @Override
        public final void onClick(View v)
        {
            NBSEventTrace.onClickEvent(v);
            String password = passwordInput.getEditableText().toString();
            // An empty or badly formed password stops here with a toast and keeps the dialog open.
            if (TextUtils.isEmpty(password))
            {
                ShowUtils.showToast(R.string.input_trade_password);
                return;
            }
            if (!CheckUtil.verifyPayPwd(password))
            {
                ShowUtils.showToast(R.string.password_invalid);
                return;
            }
            // The dialog closes only after the listener has received the password and amount; with
            // no listener, nothing happens.
            if (listener != null)
            {
                listener.onPasswordAndAmountConfirmed(password, amount);
                getDialog().dismiss();
            }
        }
    }
}
