package com.galrarel.qianbao.im.ui.medical.patient.activity;

import android.widget.RadioGroup;

import com.galrarel.qianbao.R;

/**
 * Maps the radio choice to sex: 1 for male, 0 for female; any other id leaves it unchanged.
 */
final class SexCheckListener implements RadioGroup.OnCheckedChangeListener {
    final MedicalPatientPerfectProfileActivity activity;

    SexCheckListener(MedicalPatientPerfectProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {

            case R.id.sex_male:
                activity.sex = 1;
                break;

            case R.id.sex_female:
                activity.sex = 0;
                break;

            default:
                break;
        }
    }
}
