/*
 * Answers the empty-view buttons on the doctor details page, and both callbacks are empty. Tapping
 * the load-failure button or the no-data button does nothing.
 */
package com.galrarel.qianbao.im.ui.medical.activity;

import android.view.View;

import com.galrarel.qianbao.im.views.EmptyViewLayout;

final class DoctorDetailsEmptyClickListener implements EmptyViewLayout.ButtonClickListener {
	final MedicalDoctorDetailsActivity activity;

	DoctorDetailsEmptyClickListener(MedicalDoctorDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void loadFailClickListener(View view) {
	}

	@Override
	public final void noDataClickListener(View view) {
	}
}
