/*
 * Takes the professional title chosen in TechnicalDialog, queues it in pendingParams under the
 * given key and shows it on the title row in the set-value color.
 */
package com.galrarel.qianbao.im.ui.medical.activity;

final class TechnicalSelectedListener implements MedicalPersonalActivity.ValueCallback2 {
	final PersonalInfoClickListener host;

	TechnicalSelectedListener(PersonalInfoClickListener host) {
		this.host = host;
	}

	@Override
	public final void onValueSet(String key, String value) {
		host.activity.pendingParams.put(key, value);
		host.activity.technicalValue.setText(value);
		host.activity.technicalValue.setTextColor(-16732184);
	}
}
