/*
 * Records which reward amount the user checked on the evaluation screen by copying that radio
 * button's string tag into the activity's fromCode.
 */
package com.galrarel.qianbao.im.ui.medical.activity.patient;

import android.widget.RadioGroup;

import com.galrarel.qianbao.R;

final class GoodCheckListener implements RadioGroup.OnCheckedChangeListener {
    final MedicalEvaluationActivity activity;

    GoodCheckListener(MedicalEvaluationActivity medicalEvaluationActivity) {
        this.activity = medicalEvaluationActivity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        // SubmitClickListener later parses fromCode, sends it as the amount and sets isReward when
        // it is above zero; an id outside these four leaves the previous value.
        switch (i) {
            case R.id.iv_800_money:
                this.activity.fromCode = (String) this.activity.money800Radio.getTag();
                return;
            case R.id.iv_500_money:
                this.activity.fromCode = (String) this.activity.money500Radio.getTag();
                return;
            case R.id.iv_300_money:
                this.activity.fromCode = (String) this.activity.money300Radio.getTag();
                return;
            case R.id.iv_200_money:
                this.activity.fromCode = (String) this.activity.money200Radio.getTag();
                return;
            default:
                return;
        }
    }
}
