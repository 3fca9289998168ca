/*
 * Creates or edits one patient profile: name, sex, birthday and remark. start passes an existing
 * profile as a Parcelable or null for a new one, and opens the screen for a result. initViews
 * fills the fields and the date state from that profile. sex and the birth fields are shared state
 * that the sex, birthday and save listeners read and update.
 */
package com.galrarel.qianbao.im.ui.medical.patient.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.medical.doctor.ProfileModel;
import com.galrarel.qianbao.im.ui.BaseActivity;

import java.util.Calendar;

/**
 * 完善档案：新建或修改一份就诊人档案（姓名、性别、出生日期、备注）。
 */
public class MedicalPatientPerfectProfileActivity extends BaseActivity {

    private static final String EXTRA_PROFILE = "MODEL";

    /** The profile being edited; null creates a new one. */
    ProfileModel profile;
    EditText nameEdit;
    EditText remarkEdit;
    TextView birthdayText;
    /** 1 male, 0 female. */
    int sex = 1;
    /**
     * birthMonth is zero-based, like Calendar months, while birthDay is 1-based.
     */
    int birthYear = 1990;
    int birthMonth = 0;
    int birthDay = 1;

    public static void start(BaseActivity activity, ProfileModel profile, int requestCode) {
        Intent intent = new Intent(activity, MedicalPatientPerfectProfileActivity.class);
        intent.putExtra(EXTRA_PROFILE, (android.os.Parcelable) profile);
        activity.startActivityForResult(intent, requestCode);
    }

    /** "5" -> "05". */
    static String padDate(String value) {
        // Only values shorter than two characters are padded: "12" is unchanged and "" becomes
        // "0".
        return value.length() < 2 ? "0" + value : value;
    }

    @Override
    public int getLayoutId() {
        return R.layout.medical_patient_perfect_profile_activity;
    }

    @Override
    public void initViews(Context context, View rootView) {
        profile = getIntent().getParcelableExtra(EXTRA_PROFILE);
        mActionBar.setTitle(profile == null ? "新建档案" : "修改档案");
        nameEdit = (EditText) findViewById(R.id.name_edit);
        remarkEdit = (EditText) findViewById(R.id.remark_edit);
        birthdayText = (TextView) findViewById(R.id.birthday_text);
        RadioGroup sexGroup = (RadioGroup) findViewById(R.id.sex_group);
        if (profile != null) {
            nameEdit.setText(profile.getName());
            remarkEdit.setText(profile.getRemark());
            sex = profile.getSex();
            String birthday = profile.getBirthday();
            // Accepts one- or two-digit month and day: "1990-3-7" gives year 1990, month 2, day 7.
            // Any other format keeps the defaults and leaves birthdayText unset.
            if (birthday != null && birthday.matches("\\d{4}-\\d{1,2}-\\d{1,2}")) {
                String[] parts = birthday.split("-");
                birthYear = Integer.parseInt(parts[0]);
                birthMonth = Integer.parseInt(parts[1]) - 1;
                birthDay = Integer.parseInt(parts[2]);
                birthdayText.setText(birthday);
            }
        } else {
            // A new profile starts the date picker at January 1 of the year thirty years ago.
            birthYear = Calendar.getInstance().get(Calendar.YEAR) - 30;
        }
        // Any sex other than 0 checks the male button.
        sexGroup.check(sex == 0 ? R.id.sex_female : R.id.sex_male);
    }

    @Override
    public void bindListener() {
        ((RadioGroup) findViewById(R.id.sex_group)).setOnCheckedChangeListener(new SexCheckListener(this));
        findViewById(R.id.birthday_layout).setOnClickListener(new BirthdayClickListener(this));
        findViewById(R.id.save_button).setOnClickListener(new PerfectProfileSubmitListener(this));
    }
}
