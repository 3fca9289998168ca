/*
 * Maps the checked sex radio button onto the profile activity's sex field, 1 for male and 0 for
 * female, which SaveClickListener sends as "sex"; other ids leave the field unchanged.
 */
package com.galrarel.qianbao.im.ui.medical.activity.patient;

import android.widget.RadioGroup;

import com.galrarel.qianbao.R;

final class SexCheckListener implements RadioGroup.OnCheckedChangeListener {
    final MedicalPerfectProfileActivity activity;

    SexCheckListener(MedicalPerfectProfileActivity medicalPerfectProfileActivity) {
        this.activity = medicalPerfectProfileActivity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        switch (i) {
            case R.id.sex_male:
                this.activity.sex = 1;
                return;
            case R.id.sex_female:
                this.activity.sex = 0;
                return;
            default:
                return;
        }
    }
}
