/*
 * Keeps the activity's chosen gift amount in step with the radio group: each of the four options
 * copies its button's String tag into defaultAmount. An id outside the four cases leaves the
 * amount unchanged.
 */
package com.galrarel.qianbao.im.ui.medical.patient.activity;

import android.widget.RadioGroup;

import com.galrarel.qianbao.R;

/**
 * ==========
 * 送心意单选按钮切换监听器
 */
final class MedicalPatientDeliveryMindCheckedListener implements RadioGroup.OnCheckedChangeListener {

	final MedicalPatientDeliveryMindActivity activity;

	MedicalPatientDeliveryMindCheckedListener(MedicalPatientDeliveryMindActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
			case R.id.rg_gratitudes_little:
				// The tag must be a String, or the cast throws.
				activity.defaultAmount = (String) activity.littleButton.getTag();
				break;
	
			case R.id.rg_gratitudes_many:
				activity.defaultAmount = (String) activity.manyButton.getTag();
				break;
	
			case R.id.rg_gratitudes_more:
				activity.defaultAmount = (String) activity.moreButton.getTag();
				break;
	
			case R.id.rg_gratitudes_most:
				activity.defaultAmount = (String) activity.mostButton.getTag();
				break;
		}
	}

}
