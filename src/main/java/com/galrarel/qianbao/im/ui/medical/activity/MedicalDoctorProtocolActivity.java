package com.galrarel.qianbao.im.ui.medical.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.BaseActivity;

/**
 * 问诊服务协议。type 1（从发起问诊进入）时显示“同意”按钮，同意后记下并进入问诊；type 0 只查看。
 */
public class MedicalDoctorProtocolActivity extends BaseActivity {

    private static final String EXTRA_TYPE = "PROTOCOL_TYPE";

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, MedicalDoctorProtocolActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.medical_doctor_protocol_activity;
    }

    @Override
    public void initViews(Context context, View rootView) {
        mActionBar.setTitle("服务协议");
        if (getIntent().getIntExtra(EXTRA_TYPE, 0) != 1) {
            findViewById(R.id.agree_button).setVisibility(View.GONE);
        }
    }

    @Override
    public void bindListener() {
        findViewById(R.id.agree_button).setOnClickListener(new DoctorProtocolClickListener(this));
    }
}
