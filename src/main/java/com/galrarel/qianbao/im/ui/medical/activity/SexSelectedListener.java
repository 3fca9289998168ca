/*
 * Takes the choice from ChooseSexDialog, queues it under the given key and shows it on the sex
 * row. Unlike the text inputs, an empty value gets no placeholder.
 */
package com.galrarel.qianbao.im.ui.medical.activity;

final class SexSelectedListener implements MedicalPersonalActivity.ValueCallback2 {
	final PersonalInfoClickListener host;

	SexSelectedListener(PersonalInfoClickListener host) {
		this.host = host;
	}

	@Override
	public final void onValueSet(String key, String value) {
		host.activity.pendingParams.put(key, value);
		host.activity.sexValue.setText(value);
		host.activity.sexValue.setTextColor(-16732184);
	}
}
