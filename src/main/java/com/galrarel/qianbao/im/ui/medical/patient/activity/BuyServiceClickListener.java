package com.galrarel.qianbao.im.ui.medical.patient.activity;

import android.view.View;

import com.galrarel.qianbao.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 购买服务页的按钮：获取验证码、确认支付；宝券勾选只改变勾选状态，支付时读取。
 */
final class BuyServiceClickListener implements View.OnClickListener {

    final MedicalPatientBuyServiceActivity activity;

    BuyServiceClickListener(MedicalPatientBuyServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
        case R.id.auth_button:
            activity.requestAuthCode();
            break;
        case R.id.ok_button:
            activity.submitOrder();
            break;
        default:
            break;
        }
    }
}
