/*
 * Registration success screen: it sets the action bar title and hands clicks on the submit view to
 * RegisterSuccessDoctorClickListener.
 */
package com.galrarel.qianbao.im.ui.medical.activity;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.BaseActivity;

/**
 * 注册成功页面
 */
public class MedicalRegisterSuccessActivity extends BaseActivity {

    private TextView submitView;

    @Override
    public int getLayoutId() {
        return R.layout.medical_registe_success_activity;
    }

    @Override
    public void initViews(Context context, View rootView) {
        mActionBar.setTitle("注册安禾医生");
        submitView = (TextView) findViewById(R.id.submit_layout);
    }

    @Override
    public void bindListener() {
        submitView.setOnClickListener(new RegisterSuccessDoctorClickListener(this));
    }
}
