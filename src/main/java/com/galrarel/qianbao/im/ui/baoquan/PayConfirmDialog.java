/*
 * Shows the amounts to be paid and a trade password field, then returns the password through a
 * PayConfirmListener. newInstance keeps one shared instance and rewrites its argument bundle on
 * each call. createRootView later reads those amounts, shows only the positive ones, and wires the
 * confirm and cancel buttons to PayConfirmClickListener and PayConfirmCancelListener. Those
 * listeners reach back into this dialog's passwordInput and listener fields at click time.
 * onDestroy clears the shared instance, so the next newInstance call builds a fresh dialog.
 */
package com.galrarel.qianbao.im.ui.baoquan;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.views.CustomDialogFragment;

public class PayConfirmDialog extends CustomDialogFragment
{

    private static final String AMOUNT_KEY1 = "baobi_amount_key";
    private static final String AMOUNT_KEY2 = "baoquan_amount_key";
    /**
     * Shared instance reused by newInstance until onDestroy clears it.
     */
    private static PayConfirmDialog instance;

    /**
     * Package-visible so PayConfirmClickListener can read the typed password; it is assigned only
     * once createRootView has run.
     */
    EditText passwordInput;
    PayConfirmListener listener;


    /**
     * Returns the shared instance with both amounts stored in its arguments. A reused instance has
     * its existing bundle overwritten, or gets a new bundle if it has none. The amounts are read
     * only when the view is built, so new values appear the next time createRootView runs.
     */
    public static PayConfirmDialog newInstance(int baobiAmount, int baoquanAmount)
    {
        if (instance == null)
        {
            instance = new PayConfirmDialog();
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


    @Override
    protected void modifyDialogProperty(Dialog dialog)
    {
    }
    @Override
    protected void initDialogWindowLayout(Window window, int screenWidth, int screenHeight)
    {
        // The dialog is as wide as the screen minus 40dp, converted to pixels for the activity,
        // and its height wraps the content.
        window.setLayout(screenWidth - Utils.dpToPixel(getActivity(), 40),
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }
    @Override
    protected int getRootViewLayoutId()
    {
        return R.layout.pay_confirm_dialogfragment;
    }
    @Override
    protected void createRootView(View rootView, Bundle savedInstanceState)
    {
        TextView qianbaobiAmountView = (TextView) rootView.findViewById(R.id.qianbaobi_amount);
        TextView baoquanAmountView = (TextView) rootView.findViewById(R.id.baoquan_amount);
        Button btnCancel = (Button) rootView.findViewById(R.id.btn_cancel);
        Button btnConfirm = (Button) rootView.findViewById(R.id.btn_confirm);
        passwordInput = (EditText) rootView.findViewById(R.id.trade_password);

        int QianbaobiAmount = 0;
        int BaoquanAmount = 0;
        Bundle bundle = getArguments();
        if (bundle != null)
        {
            QianbaobiAmount = bundle.getInt(AMOUNT_KEY1);
            BaoquanAmount = bundle.getInt(AMOUNT_KEY2);
        }
        // A zero or negative amount hides its row, so a payment in only one kind shows only that
        // line.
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

        // Both listeners keep a reference to this dialog and read passwordInput and listener when
        // clicked, not when created.
        btnConfirm.setOnClickListener(new PayConfirmClickListener(this));
        btnCancel.setOnClickListener(new PayConfirmCancelListener(this));
    }


    public final void setListener(PayConfirmListener listener)
    {
        this.listener = listener;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Clears the shared reference only if it still points at this dialog, so newInstance
        // creates a new one next time.
        if (instance == this)
        {
            instance = null;
        }
    }
}
