/*
 * Updates the evaluation screen when a satisfaction level is checked: it records the level's tag
 * as typeCode and decides which reward group shows and whether the delivery-mind layout shows.
 */
package com.galrarel.qianbao.im.ui.medical.activity.patient;

import android.view.View;
import android.widget.RadioGroup;

import com.galrarel.qianbao.R;

final class SatisfactionCheckListener implements RadioGroup.OnCheckedChangeListener {
    final MedicalEvaluationActivity activity;

    SatisfactionCheckListener(MedicalEvaluationActivity medicalEvaluationActivity) {
        this.activity = medicalEvaluationActivity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        // The views are reset first, with the delivery-mind layout shown and both reward groups
        // hidden, so each case only turns on what it needs and an earlier choice can't leave the
        // wrong group visible.
        this.activity.deliveryMindLayout.setVisibility(View.VISIBLE);
        this.activity.veryGoodGroup.setVisibility(View.GONE);
        this.activity.goodGroup.setVisibility(View.GONE);
        switch (i) {
            case R.id.rg_satisfaction_many:
                this.activity.typeCode = (String) this.activity.satisfactionManyRadio.getTag();
                this.activity.goodGroup.setVisibility(View.VISIBLE);
                // For an item whose isReward is 1, the many and more levels hide the delivery-mind
                // layout, and the general level hides it in every case.
                if (this.activity.medicalItem.getIsReward() == 1) {
                    this.activity.deliveryMindLayout.setVisibility(View.GONE);
                }
                return;
            case R.id.rg_satisfaction_more:
                if (this.activity.medicalItem.getIsReward() == 1) {
                    this.activity.deliveryMindLayout.setVisibility(View.GONE);
                }
                this.activity.veryGoodGroup.setVisibility(View.VISIBLE);
                this.activity.typeCode = (String) this.activity.satisfactionMoreRadio.getTag();
                return;
            default:
                // The default label sits ahead of the general case, but Java switch matching
                // doesn't depend on label order, so the general id still reaches its own case.
                return;
            case R.id.rg_satisfaction_general:
                this.activity.typeCode = (String) this.activity.satisfactionGeneralRadio.getTag();
                this.activity.deliveryMindLayout.setVisibility(View.GONE);
                return;
        }
    }
}
