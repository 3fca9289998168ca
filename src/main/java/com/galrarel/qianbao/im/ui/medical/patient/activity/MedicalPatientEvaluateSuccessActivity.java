/*
 * Thank-you screen shown after an evaluation is submitted. start packs the gift amount, the doctor
 * as a Parcelable and whether the doctor was already rewarded. initData reads these back and
 * offers the gift prompt only when a doctor is present, the amount is above zero and no reward was
 * sent. The back button simply finishes the screen.
 */
package com.galrarel.qianbao.im.ui.medical.patient.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.medical.doctor.DoctorInfoModel;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.views.MyPromptDialog;

/**
 * 评价成功。评价时选了打赏金额而医生尚未被打赏时，提示去送心意。
 */
public class MedicalPatientEvaluateSuccessActivity extends BaseActivity {

    /**
     * Extra keys shared by start and initData; a mismatch silently yields the defaults 0, null and
     * false.
     */
    private static final String EXTRA_REWARD = "REWARD_VALUE";
    private static final String EXTRA_DOCTOR = "DOCTOR_MODEL";
    private static final String EXTRA_REWARDED = "IS_REWARDED";

    public static void start(Context context, int rewardValue, DoctorInfoModel doctor, boolean rewarded) {
        Intent intent = new Intent(context, MedicalPatientEvaluateSuccessActivity.class);
        intent.putExtra(EXTRA_REWARD, rewardValue);
        // The cast selects the Parcelable overload of putExtra, matching getParcelableExtra on the
        // reading side.
        intent.putExtra(EXTRA_DOCTOR, (android.os.Parcelable) doctor);
        intent.putExtra(EXTRA_REWARDED, rewarded);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.medical_patient_evaluate_success_activity;
    }

    @Override
    public void initViews(Context context, View rootView) {
        mActionBar.setTitle("评价成功");
        ((TextView) findViewById(R.id.success_text)).setText("感谢您的评价！");
    }

    @Override
    public void bindListener() {
        findViewById(R.id.back_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData() {
        DoctorInfoModel doctor = (DoctorInfoModel) getIntent().getParcelableExtra(EXTRA_DOCTOR);
        int reward = getIntent().getIntExtra(EXTRA_REWARD, 0);
        // Example: amount 200, doctor present, rewarded false shows the prompt; a missing amount
        // extra defaults to 0 and shows nothing.
        if (doctor != null && reward > 0 && !getIntent().getBooleanExtra(EXTRA_REWARDED, false)) {
            MyPromptDialog dialog = new MyPromptDialog(this);
            dialog.setTitle("送心意");
            dialog.setMsg("医生的解答让您满意吗？给医生送一份心意吧");
            dialog.setConfirmButtonText("去送心意");
            dialog.setCancelButtonText("不了");
            // The listener is given the doctor so that confirming can continue to the gift flow
            // for that doctor.
            dialog.setClickListener(new DeliveryPromptListener(this, doctor));
            dialog.showDialog();
        }
    }
}
