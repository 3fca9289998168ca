package com.galrarel.qianbao.im.ui.recharge;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.BaseActivity;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * 充值确认：显示充值金额、手续费与到账金额；确认后输入交易密码（需要时还有短信验证码）完成支付。
 */
public class RechargeFeeActivity extends BaseActivity {

    boolean isSend;
    String orderId;
    String rechargeAmount;
    String incomeMoney;
    String rechargeRate;
    /** 0 until an SMS code has been sent for this order, then 1. */
    private int state;

    public static void start(Context context, boolean isSend, String orderId, String rechargeAmount, String rechargeRate) {
        Intent intent = new Intent(context, RechargeFeeActivity.class);
        intent.putExtra("is_send", isSend);
        intent.putExtra("order_id", orderId);
        intent.putExtra("recharge_amount", rechargeAmount);
        intent.putExtra("recharge_rate", rechargeRate);
        context.startActivity(intent);
    }

    public int getState() {
        return state;
    }

    public void setState() {
        state = 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.recharge_fee_main;
    }

    @Override
    public void initViews(Context context, View rootView) {
        mActionBar.setTitle("充值");
        Intent intent = getIntent();
        isSend = intent.getBooleanExtra("is_send", false);
        orderId = intent.getStringExtra("order_id");
        rechargeAmount = intent.getStringExtra("recharge_amount");
        rechargeRate = intent.getStringExtra("recharge_rate");
        DecimalFormat format = new DecimalFormat("0.00");
        BigDecimal amount = toDecimal(rechargeAmount);
        BigDecimal fee = amount.multiply(toDecimal(rechargeRate));
        if (fee.signum() > 0 && fee.compareTo(new BigDecimal("0.01")) < 0) {
            fee = new BigDecimal("0.01");
        }
        BigDecimal income = amount.subtract(fee);
        incomeMoney = format.format(income);
        ((TextView) findViewById(R.id.recharge_amount)).setText(format.format(amount) + "元");
        ((TextView) findViewById(R.id.fee)).setText(format.format(fee) + "元");
        ((TextView) findViewById(R.id.income_money)).setText(incomeMoney + "元");
    }

    private static BigDecimal toDecimal(String s) {
        try {
            return new BigDecimal(s);
        } catch (Exception e) {
            return BigDecimal.ZERO;
        }
    }

    @Override
    public void bindListener() {
        findViewById(R.id.submit).setOnClickListener(new FeeDialogClickListener(this));
    }
}
