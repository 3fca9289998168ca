/*
 * Turns a tap on three register fields into chooser screens launched for a result. The hospital
 * name field opens the hospital chooser with the current area text (code 3). The area field opens
 * the region chooser with TYPE 0 (code 2), and the department field opens it with TYPE 1 (code 4).
 * The distinct codes let the activity tell the replies apart.
 */
package com.galrarel.qianbao.im.ui.medical;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.medical.view.ChooseHospitalActivity;
import com.galrarel.qianbao.im.ui.medical.view.ChooseRegionActivity;

/**
 * Input triggers for specific fields
 */
final class RegisterFieldTouchListener implements View.OnTouchListener {

	final MedicalRegisterActivity activity;

	RegisterFieldTouchListener(MedicalRegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		NBSEventTrace.onTouchEvent(view, event);
		// Only the release of a touch launches a chooser, so one tap starts one screen, not one
		// per event.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			switch (view.getId()) {
			case R.id.hospital_name:
				Intent intent = new Intent(activity.mContext,
						ChooseHospitalActivity.class);
				// The area text is sent as shown, so an unfilled area field passes an empty
				// string.
				intent.putExtra(
						MedicalRegisterActivity.EXTRA_HOSPITAL_REGION,
						activity.hospitalAreaEt.getText().toString());
				activity.startActivityForResult(intent, 3);
				break;
			case R.id.hospital_area:
				intent = new Intent(activity.mContext,
						ChooseRegionActivity.class);
				intent.putExtra("TYPE", 0);
				activity.startActivityForResult(intent, 2);
				break;
			case R.id.departments_name:
				intent = new Intent(activity.mContext,
						ChooseRegionActivity.class);
				intent.putExtra("TYPE", 1);
				activity.startActivityForResult(intent, 4);
				break;
			default:
				break;
			}
			// The release is consumed for every view given this listener, even one whose id
			// matches no case.
			return true;
		} else {
			// Returning false for other actions leaves them to the view's normal handling.
			return false;
		}
	}

}
