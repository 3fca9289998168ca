package com.galrarel.qianbao.im.ui.medical.patient.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.BaseActivity;

/**
 * 患者问诊协议：同意后进入快速问诊，以后不再显示。
 */
public class MedicalPatientProtocolActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, MedicalPatientProtocolActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.medical_patient_protocol_activity;
    }

    @Override
    public void initViews(Context context, View rootView) {
        mActionBar.setTitle("问诊协议");
    }

    @Override
    public void bindListener() {
        findViewById(R.id.agree_button).setOnClickListener(new ProtocolAgreeClickListener(this));
    }
}
