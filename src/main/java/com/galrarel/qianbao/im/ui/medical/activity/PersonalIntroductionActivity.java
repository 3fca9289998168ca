/*
 * Edits the doctor's introduction and specialty text and returns both to the screen that opened
 * it. initViews fills the two fields from a DoctorInfoModel extra under
 * MedicalPersonalActivity.doctorModelKey, when present, and shows each field's length against 300.
 * The two text watchers get the activity, and the confirm click reads introValid and goodAtValid.
 * If both flags are true, confirm returns both texts as result extras with RESULT_OK and finishes.
 */
package com.galrarel.qianbao.im.ui.medical.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.medical.doctor.DoctorInfoModel;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.utils.ShowUtils;

/**
 * 个人介绍：编辑医生的个人介绍与擅长领域（各不超过300字），确定后带回医生信息页。
 */
public class PersonalIntroductionActivity extends BaseActivity {

    /** Result extras. */
    public static final String EXTRA_INTRO = "INTRO";
    /**
     * The caller reads the returned texts under these two keys.
     */
    public static final String EXTRA_GOOD_AT = "GOOD_AT";

    TextView introSizeText;
    TextView goodAtSizeText;
    /**
     * Both flags start true, so confirming without editing passes the checks.
     */
    boolean introValid = true;
    boolean goodAtValid = true;
    private EditText introEdit;
    private EditText goodAtEdit;

    @Override
    public int getLayoutId() {
        return R.layout.medical_personal_introduction_activity;
    }

    @Override
    public void initViews(Context context, View rootView) {
        mActionBar.setTitle("个人介绍");
        introEdit = (EditText) findViewById(R.id.intro_edit);
        goodAtEdit = (EditText) findViewById(R.id.good_at_edit);
        introSizeText = (TextView) findViewById(R.id.intro_size_text);
        goodAtSizeText = (TextView) findViewById(R.id.good_at_size_text);
        // The doctor is read as a Parcelable; without it both fields start empty.
        DoctorInfoModel doctor = (DoctorInfoModel) getIntent().getParcelableExtra(MedicalPersonalActivity.doctorModelKey);
        if (doctor != null) {
            introEdit.setText(doctor.getIntro());
            goodAtEdit.setText(doctor.getGoodAt());
        }
        // The counter shows the current length over the limit. For example, a 12-character
        // introduction shows "12/300".
        introSizeText.setText(introEdit.getText().length() + "/300");
        goodAtSizeText.setText(goodAtEdit.getText().length() + "/300");
    }

    @Override
    public void bindListener() {
        introEdit.addTextChangedListener(new IntroTextWatcher(this));
        goodAtEdit.addTextChangedListener(new SpecialtyTextWatcher(this));
        findViewById(R.id.confirm_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The introduction is checked first, so when both fields are invalid only its
                // message is shown.
                if (!introValid) {
                    ShowUtils.showToast("个人介绍不能超过300个字");
                    return;
                }
                if (!goodAtValid) {
                    ShowUtils.showToast("擅长领域不能超过300个字");
                    return;
                }
                Intent data = new Intent();
                data.putExtra(EXTRA_INTRO, introEdit.getText().toString());
                data.putExtra(EXTRA_GOOD_AT, goodAtEdit.getText().toString());
                // Both texts are returned even if nothing was changed.
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }
}
