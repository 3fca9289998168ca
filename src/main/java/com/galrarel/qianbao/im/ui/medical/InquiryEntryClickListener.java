/*
 * Click handler for the inquiry entry on the user index screen. It reads the saved
 * protocol-agreement value from shared preferences under the medical user file. When that value is
 * empty or VALUE_NO, it opens the doctor protocol screen; otherwise it opens the inquiry screen
 * directly.
 */
package com.galrarel.qianbao.im.ui.medical;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.ui.medical.activity.MedicalDoctorProtocolActivity;
import com.galrarel.qianbao.im.ui.medical.activity.patient.MedicalInquiryActivity;
import com.galrarel.qianbao.im.utils.sharedpreference.SharedPreferencesUtil;

final class InquiryEntryClickListener implements View.OnClickListener {
	
	final MedicalUserIndexActivity activity;

	InquiryEntryClickListener(MedicalUserIndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		String isAgreed = SharedPreferencesUtil.getString(activity.mContext,
				MedicalUserIndexActivity.EXTRA_MEDICAL_USER,
				MedicalUserIndexActivity.EXTRA_IS_AGREE_PROTOCOL);
		// Any other stored value counts as agreed; for example, a key never written reads as empty
		// and leads to the protocol screen.
		if (TextUtils.isEmpty(isAgreed) || MedicalUserIndexActivity.VALUE_NO.equals(isAgreed) ) {
			MedicalDoctorProtocolActivity.start(activity.mContext, 1);
		} else {
			// 跳到问诊页面
			activity.startActivity(new Intent(activity.mContext,
					MedicalInquiryActivity.class));
		}
		
	}
}
