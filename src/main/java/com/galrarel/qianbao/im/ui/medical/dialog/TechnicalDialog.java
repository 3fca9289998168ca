/*
 * Dialog fragment listing five title choices. All five title views share one
 * TechnicalDialogClickListener, created with the instance, which dismisses the dialog and passes
 * the tapped view's text to the listener under "title". The window is 60dp narrower than the
 * offered width and wraps its content.
 */
package com.galrarel.qianbao.im.ui.medical.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.medical.activity.MedicalPersonalActivity;
import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.views.CustomDialogFragment;

public final class TechnicalDialog extends CustomDialogFragment {
	View.OnClickListener clickListener = new TechnicalDialogClickListener(this);
	/**
	 * Must be set through setListener before a title is tapped, since the click handler calls it
	 * directly.
	 */
	MedicalPersonalActivity.ValueCallback2 listener;

	@Override
	protected final void modifyDialogProperty(@NonNull Dialog dialog) {

	}

	public final void setListener(MedicalPersonalActivity.ValueCallback2 listener) {
		this.listener = listener;
	}

	@Override
	protected final void initDialogWindowLayout(Window window, int dialogWidth, int dialogHeight) {
		// Uses the same sizing as the call-service dialog: the offered width less dpToPixel(60),
		// with the height wrapping the content.
		window.setLayout(dialogWidth - Utils.dpToPixel(getActivity(), 60), ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	@Override
	protected final int getRootViewLayoutId() {
		return R.layout.medical_doctor_technical_dialog;
	}

	@Override
	protected final void createRootView(@NonNull View rootView, @Nullable Bundle savedInstanceState) {
		TextView title0 = (TextView) rootView.findViewById(R.id.title_0);
		TextView title1 = (TextView) rootView.findViewById(R.id.title_1);
		TextView title2 = (TextView) rootView.findViewById(R.id.title_2);
		TextView title3 = (TextView) rootView.findViewById(R.id.title_3);
		TextView title4 = (TextView) rootView.findViewById(R.id.title_4);
		title0.setOnClickListener(clickListener);
		title1.setOnClickListener(clickListener);
		title2.setOnClickListener(clickListener);
		title3.setOnClickListener(clickListener);
		title4.setOnClickListener(clickListener);
	}
}
