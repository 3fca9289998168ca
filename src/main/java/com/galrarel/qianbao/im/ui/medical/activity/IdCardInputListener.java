/*
 * Receives the ID card number from the input dialog, queues it in pendingParams under the key the
 * dialog supplies and shows it on the ID row. An empty value is still queued, but the row shows
 * the placeholder in the alternate color.
 */
package com.galrarel.qianbao.im.ui.medical.activity;

import android.text.TextUtils;

final class IdCardInputListener implements MedicalPersonalActivity.ValueCallback2 {
	final PersonalInfoClickListener host;

	IdCardInputListener(PersonalInfoClickListener host) {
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
		host.activity.idValue.setText(shown);
		host.activity.idValue.setTextColor(i);
	}
}
