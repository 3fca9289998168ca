package com.galrarel.qianbao.im.ui.medical.patient.activity;

import android.content.Context;
import android.view.View;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.BaseActivity;

public class MedicalPatientPerfectProfileActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void initViews(Context context, View rootView) {
    }

    @Override
    public void bindListener() {
    }
}
