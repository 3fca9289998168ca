/*
 * Click handler for the doctor screen's two tabs. The tab_layout1 tab shows page 1, and the
 * tab_layout0 tab shows page 0 only when isDiagnoseBlocked returns false; other ids do nothing.
 */
package com.galrarel.qianbao.im.ui.medical;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;

final class TabClickListener implements View.OnClickListener {
	
	final MedicalDoctorActivity activity;

	TabClickListener(MedicalDoctorActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
		case R.id.tab_layout1:
			activity.viewPager.setCurrentItem(1);
			break;
		case R.id.tab_layout0:
			// When blocked, the tap is ignored and the pager stays on its current page.
			if (!activity.isDiagnoseBlocked()) {
				activity.viewPager.setCurrentItem(0);
			}
			break;
		}
	}
	
}
