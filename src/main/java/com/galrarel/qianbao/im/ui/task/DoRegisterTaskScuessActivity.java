/*
 * Success screen for the new-user task: it shows the money amount passed in the intent and a line
 * built from that amount and one hundredth of it, then offers a link to the task hall.
 */
package com.galrarel.qianbao.im.ui.task;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.utils.Utils;

import java.math.BigDecimal;

public class DoRegisterTaskScuessActivity extends BaseActivity implements View.OnClickListener {
    private TextView qianbao_chang_tv;
    private TextView tv_check_money_scuess;

    @Override
    protected void initActionBar() {
        super.initActionBar();
        this.mActionBar.setDisplayHomeAsUpEnabled(true);
        this.mActionBar.setDisplayOptions(16, 16);
        this.mActionBar.setTitle("新手任务");
    }

    @Override
    public void initViews(Context context, View view) {
        // The extra must be a decimal string, since new BigDecimal throws NullPointerException
        // when it is missing and NumberFormatException for non-numeric text.
        String moneyText = getIntent().getStringExtra("money");
        this.tv_check_money_scuess = ((TextView) findViewById(R.id.tv_check_money_scuess));
        this.qianbao_chang_tv = ((TextView) findViewById(R.id.qianbao_chang_tv));
        BigDecimal money = new BigDecimal(moneyText);
        this.tv_check_money_scuess.setText(Utils.formatMoney(money));
        // Dividing by 100 always gives a finite decimal, so divide needs no rounding mode: "250"
        // gives 2.5.
        this.qianbao_chang_tv.setText(getString(R.string.do_register_task_sucess_show_1, new Object[]{Utils.formatMoney(money), Utils.formatMoney(money.divide(new BigDecimal(100)))}));
        findViewById(R.id.go_to_task_hall_tv).setOnClickListener(this);
    }

    @Override
    public void bindListener() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.register_task_scuess_activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        switch (view.getId()) {
            default:
                return;
            case R.id.go_to_task_hall_tv:
        }
        // Finishing after starting the task hall keeps this screen off the back stack.
        TaskBigHomeActivity.start(this);
        finish();
    }

    /**
     * Starts without a result, so nothing is returned to the caller.
     */
    public static void start(Context context, String money) {
        Intent intent = new Intent(context, DoRegisterTaskScuessActivity.class);
        intent.putExtra("money", money);
        context.startActivity(intent);
    }
}
