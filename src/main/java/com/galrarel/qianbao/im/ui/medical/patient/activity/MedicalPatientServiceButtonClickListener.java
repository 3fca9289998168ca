/*
 * Handles button clicks in the inquiry list; only the evaluate button is acted on, opening the
 * evaluation screen for the record stored in the button's tag.
 */
package com.galrarel.qianbao.im.ui.medical.patient.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.medical.patient.MedicalPatientServiceModel;

/**
 * ==========
 * 我的问诊
 * 按钮被点击事件监听器
 */
final class MedicalPatientServiceButtonClickListener implements View.OnClickListener {

	final MedicalPatientServiceActivity activity;

	MedicalPatientServiceButtonClickListener(MedicalPatientServiceActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {	
			case R.id.evaluate_button: {
				
				// The cast requires the tag to be a record of this type.
				MedicalPatientServiceModel.Data record = (MedicalPatientServiceModel.Data) v.getTag();
				MedicalPatientEvaluationActivity.start(activity, record);
				break;
			}
		}
	}

}
