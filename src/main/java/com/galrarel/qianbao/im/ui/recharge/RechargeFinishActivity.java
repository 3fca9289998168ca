package com.galrarel.qianbao.im.ui.recharge;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.BaseActivity;

/**
 * 充值结果：成功时显示到账金额，失败时显示原因。
 */
public class RechargeFinishActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.recharge_finish;
    }

    @Override
    public void initViews(Context context, View rootView) {
        Intent intent = getIntent();
        boolean hasError = intent.getBooleanExtra("has_error", false);
        mActionBar.setTitle(hasError ? "充值失败" : "充值成功");
        ((TextView) findViewById(R.id.result_title)).setText(hasError ? "充值失败" : "充值申请已提交");
        TextView message = (TextView) findViewById(R.id.result_message);
        if (hasError) {
            message.setText(getString(R.string.fail_reason, intent.getStringExtra("recharge_error")));
        } else {
            message.setText("到账金额：" + intent.getStringExtra("income_money") + "元\n订单号：" + intent.getStringExtra("order_id"));
        }
    }

    @Override
    public void bindListener() {
        findViewById(R.id.finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
