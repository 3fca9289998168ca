/*
 * Click handler on the user index screen that records the click with the tracing agent and then
 * starts MyServiceActivity from the activity's context.
 */
package com.galrarel.qianbao.im.ui.medical;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.ui.medical.activity.patient.MyServiceActivity;

final class MyServiceClickListener implements View.OnClickListener {
	
	final MedicalUserIndexActivity activity;

	MyServiceClickListener(MedicalUserIndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		activity.startActivity(new Intent(activity.mContext, MyServiceActivity.class));
	}
	
}
