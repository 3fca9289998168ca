/*
 * Dialog fragment for picking a sex. Both icons share one ChooseSexClickListener, which dismisses
 * the dialog and passes the tapped icon's tag to the listener under the key "sex".
 */
package com.galrarel.qianbao.im.ui.medical.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.medical.activity.MedicalPersonalActivity;
import com.galrarel.qianbao.im.views.CustomDialogFragment;

public final class ChooseSexDialog extends CustomDialogFragment {
	/**
	 * Must be set through setListener before any icon is clicked, since the click handler calls it
	 * directly.
	 */
	MedicalPersonalActivity.ValueCallback2 listener;

	public final void setListener(MedicalPersonalActivity.ValueCallback2 listener) {
		this.listener = listener;
	}

	@Override
	protected final void modifyDialogProperty(@NonNull Dialog dialog) {
	}

	/**
	 * Left empty, so this dialog applies no size of its own to the window.
	 */
	@Override
	protected final void initDialogWindowLayout(@NonNull Window window, int dialogWidth, int dialogHeight) {

	}

	@Override
	protected final int getRootViewLayoutId() {
		return R.layout.medical_choose_sex_dialog;
	}

	@Override
	protected final void createRootView(@NonNull View rootView, @Nullable Bundle savedInstanceState) {
		ImageView maleIcon = (ImageView) rootView.findViewById(R.id.male_icon);
		ImageView femaleIcon = (ImageView) rootView.findViewById(R.id.female_icon);
		ChooseSexClickListener chooseSexClickListener = new ChooseSexClickListener(this);
		maleIcon.setOnClickListener(chooseSexClickListener);
		femaleIcon.setOnClickListener(chooseSexClickListener);
	}
}
