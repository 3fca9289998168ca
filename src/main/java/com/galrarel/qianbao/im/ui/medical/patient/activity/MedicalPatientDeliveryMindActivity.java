package com.galrarel.qianbao.im.ui.medical.patient.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.android.bitmapfun.RecyclingImageView;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.medical.doctor.DoctorInfoModel;
import com.galrarel.qianbao.im.ui.BaseActivity;

/**
 * 送心意（患者）：选一个金额（宝币）送给医生，提交后打开支付页面。
 */
public class MedicalPatientDeliveryMindActivity extends BaseActivity {

    private static final String EXTRA_DOCTOR = "DOCTOR_MODEL";
    private static final String EXTRA_FLAG = "FLAG";
    private static final String EXTRA_MEDICAL_ID = "MEDICAL_ID";

    DoctorInfoModel doctor;
    int flag;
    String medicalId;
    /** The amount of the checked button (its tag). */
    String defaultAmount = "200";
    RadioButton littleButton;
    RadioButton manyButton;
    RadioButton moreButton;
    RadioButton mostButton;

    /** medicalId: the consultation the thank-you is for (null: none, sent as "0"). */
    public static void start(Activity activity, DoctorInfoModel doctor, String medicalId) {
        Intent intent = new Intent(activity, MedicalPatientDeliveryMindActivity.class);
        intent.putExtra(EXTRA_DOCTOR, (Parcelable) doctor);
        intent.putExtra(EXTRA_FLAG, 0);
        intent.putExtra(EXTRA_MEDICAL_ID, medicalId);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.medical_doctor_deliverymind_activity;
    }

    @Override
    public void initViews(Context context, View rootView) {
        mImageFetcher = new com.android.bitmapfun.ImageFetcher(this);
        mImageFetcher.addImageCache(this);
        mActionBar.setTitle("送心意");
        doctor = getIntent().getParcelableExtra(EXTRA_DOCTOR);
        flag = getIntent().getIntExtra(EXTRA_FLAG, 0);
        medicalId = getIntent().getStringExtra(EXTRA_MEDICAL_ID);
        littleButton = (RadioButton) findViewById(R.id.rg_gratitudes_little);
        manyButton = (RadioButton) findViewById(R.id.rg_gratitudes_many);
        moreButton = (RadioButton) findViewById(R.id.rg_gratitudes_more);
        mostButton = (RadioButton) findViewById(R.id.rg_gratitudes_most);
        String[] amounts = {"200", "500", "800", "1000"};
        RadioButton[] buttons = {littleButton, manyButton, moreButton, mostButton};
        for (int i = 0; i < buttons.length; i++) {
            buttons[i].setTag(amounts[i]);
            buttons[i].setText(amounts[i] + "宝币");
        }
        littleButton.setChecked(true);
        if (doctor != null) {
            ((TextView) findViewById(R.id.tv_doctor_name)).setText(doctor.getName());
            RecyclingImageView image = (RecyclingImageView) findViewById(R.id.iv_doctor_image);
            getImageFetcher().loadImage(doctor.getHeadImageUrl(), image, R.drawable.medical_doctor_default_icon);
        }
    }

    @Override
    public void bindListener() {
        ((RadioGroup) findViewById(R.id.rg_gratitudes)).setOnCheckedChangeListener(new MedicalPatientDeliveryMindCheckedListener(this));
        findViewById(R.id.btn_delivery_mind).setOnClickListener(new MedicalPatientDeliveryMindClickListener(this));
    }
}
