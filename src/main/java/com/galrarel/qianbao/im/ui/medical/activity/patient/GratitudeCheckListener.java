/*
 * Copies the string tag of whichever gratitude radio button was checked into the delivery-mind
 * activity's amount field, so the amount is whatever the layout stored on that button.
 */
package com.galrarel.qianbao.im.ui.medical.activity.patient;

import android.widget.RadioGroup;

import com.galrarel.qianbao.R;

final class GratitudeCheckListener implements RadioGroup.OnCheckedChangeListener {
    final MedicalDoctorDeliveryMindActivity activity;

    GratitudeCheckListener(MedicalDoctorDeliveryMindActivity medicalDoctorDeliveryMindActivity) {
        this.activity = medicalDoctorDeliveryMindActivity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        // The four ids map one-to-one onto the four radio fields, and any other id returns without
        // touching amount, so the previous selection stays.
        switch (i) {
            case R.id.rg_gratitudes_little:
                this.activity.amount = (String) this.activity.littleRadio.getTag();
                return;
            case R.id.rg_gratitudes_many:
                this.activity.amount = (String) this.activity.manyRadio.getTag();
                return;
            case R.id.rg_gratitudes_more:
                this.activity.amount = (String) this.activity.moreRadio.getTag();
                return;
            case R.id.rg_gratitudes_most:
                this.activity.amount = (String) this.activity.mostRadio.getTag();
                return;
            default:
                return;
        }
    }
}
