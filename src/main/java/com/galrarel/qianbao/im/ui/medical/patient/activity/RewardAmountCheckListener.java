package com.galrarel.qianbao.im.ui.medical.patient.activity;

import android.widget.RadioGroup;

import com.galrarel.qianbao.R;

/**
 * Stores the chosen reward amount in notRewardValue from the button's tag, which must hold a
 * numeric string because submit parses it as an int.
 */
final class RewardAmountCheckListener implements RadioGroup.OnCheckedChangeListener {
    final MedicalPatientEvaluationActivity activity;

    RewardAmountCheckListener(MedicalPatientEvaluationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.iv_800_money:
                activity.notRewardValue = (String) activity.money800Button.getTag();
                break;

            case R.id.iv_500_money:
                activity.notRewardValue = (String) activity.money500Button.getTag();
                break;

            case R.id.iv_300_money:
                activity.notRewardValue = (String) activity.money300Button.getTag();
                break;

            case R.id.iv_200_money:
                activity.notRewardValue = (String) activity.money200Button.getTag();
                break;

            default:
                break;
        }
    }
}
