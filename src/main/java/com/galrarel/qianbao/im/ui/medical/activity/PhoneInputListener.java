/*
 * Receives the phone number from the input dialog, queues it under the dialog's key and shows it
 * on the phone row. An empty value is still queued, but the row shows the placeholder in the
 * alternate color.
 */
package com.galrarel.qianbao.im.ui.medical.activity;

import android.text.TextUtils;

final class PhoneInputListener implements MedicalPersonalActivity.ValueCallback2 {
	final PersonalInfoClickListener host;

	PhoneInputListener(PersonalInfoClickListener host) {
		this.host = host;
	}

	@Override
	public final void onValueSet(String key, String value) {
		host.activity.pendingParams.put(key, value);
		String shown = value;
		int i =	-16732184;
		if (TextUtils.isEmpty(value)) {
			shown = "未设置";
			i = -6250332;
		}
		host.activity.phoneValue.setText(shown);
		host.activity.phoneValue.setTextColor(i);
	}
}
