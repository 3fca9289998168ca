/*
 * Opens the personal assets detail screen from the assets page, with no extras, after passing the
 * click to event tracing.
 */
package com.galrarel.qianbao.im.ui.medical.activity;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class PersonalAssetsDetailClickListener implements View.OnClickListener {
	final MedicalPersonalAssetsActivity activity;

	PersonalAssetsDetailClickListener(MedicalPersonalAssetsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		activity.startActivity(new Intent(activity.mContext, MedicalPersonalAssetsDetailActivity.class));
	}
}
