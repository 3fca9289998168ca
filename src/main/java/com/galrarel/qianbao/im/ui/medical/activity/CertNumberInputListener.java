package com.galrarel.qianbao.im.ui.medical.activity;

import android.text.TextUtils;

final class CertNumberInputListener implements MedicalPersonalActivity.ValueCallback2 {
	final PersonalInfoClickListener host;

	CertNumberInputListener(PersonalInfoClickListener host) {
		this.host = host;
	}

	@Override
	public final void onValueSet(String key, String value) {
		// The dialog's input type is "cerNum"; the doctor record (as registration sends it) reads "certNum".
		host.activity.pendingParams.put("certNum", value);
		String shown = value;
		int i =	-16732184;
		// An empty number is still stored; the text is written to idValue, the same view the id
		// card uses.
		if (TextUtils.isEmpty(value)) {
			shown = "未设置";
			i = -6250332;
		}
		host.activity.idValue.setText(shown);
		host.activity.idValue.setTextColor(i);
	}
}
