package com.galrarel.qianbao.im.ui.medical.patient.activity;

import android.view.View;
import android.widget.RadioGroup;

import com.galrarel.qianbao.R;

/**
 * Reacts to the satisfaction choice: picks the level sent as rewardValue and which reward options
 * are shown.
 */
final class SatisfactionCheckListener implements RadioGroup.OnCheckedChangeListener {
    final MedicalPatientEvaluationActivity activity;

    SatisfactionCheckListener(MedicalPatientEvaluationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Every change first resets the layout and clears the chosen amount to "0", so an amount
        // picked under an earlier level never carries over.
        activity.deliveryMindLayout.setVisibility(View.VISIBLE);
        activity.veryGoodGroup.setVisibility(View.GONE);
        activity.goodGroup.setVisibility(View.GONE);
        activity.notRewardValue = "0";
        switch (checkedId) {
            case R.id.rg_satisfaction_more:
                // When the service already carries a reward ("1"), the delivery-mind section is
                // hidden for the two higher levels.
                if ("1".equals(activity.serviceData.getIsReward())) {
                    activity.deliveryMindLayout.setVisibility(View.GONE);
                }

                activity.veryGoodGroup.setVisibility(View.VISIBLE);
                activity.rewardValue = (String) activity.moreSatisfactionButton.getTag();
                break;

            case R.id.rg_satisfaction_many:
                activity.rewardValue = (String) activity.manySatisfactionButton.getTag();
                activity.goodGroup.setVisibility(View.VISIBLE);
                if ("1".equals(activity.serviceData.getIsReward())) {
                    activity.deliveryMindLayout.setVisibility(View.GONE);
                }
                break;

            // The lowest level never offers the delivery-mind section.
            case R.id.rg_satisfaction_general:
                activity.rewardValue = (String) activity.generalSatisfactionButton.getTag();
                activity.deliveryMindLayout.setVisibility(View.GONE);
                break;

            default:
                break;
        }
    }
}
