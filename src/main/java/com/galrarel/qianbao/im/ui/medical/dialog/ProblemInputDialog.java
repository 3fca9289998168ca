package com.galrarel.qianbao.im.ui.medical.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.medical.activity.MedicalPersonalActivity;
import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.views.CustomDialogFragment;

/**
 * Dialog with one text field. setContent and setCallback must be called before it is shown,
 * because createRootView reads title, hint and showTips, and the confirm listener reads inputType
 * and callback.
 */
public final class ProblemInputDialog extends CustomDialogFragment {
	private Button cancelButton;
	private Button confirmButton;
	EditText inputField;
	private String hint;
	MedicalPersonalActivity.ValueCallback2 callback;
	String inputType;
	private boolean showTips;
	private String title;

	protected final void createRootView(@NonNull View view,@Nullable Bundle savedInstanceState) {
		this.inputField = ((EditText) view.findViewById(R.id.room_phone_number));
		this.cancelButton = ((Button) view.findViewById(R.id.btn_cancel));
		this.confirmButton = ((Button) view.findViewById(R.id.btn_confirm));
		TextView titleView = (TextView) view.findViewById(R.id.title);
		TextView tipsView = (TextView) view.findViewById(R.id.tips);
		titleView.setText(this.title);
		int tipsVisibility;
		// INVISIBLE keeps the tips' space in the layout, so the dialog height does not change.
		if (this.showTips)
			tipsVisibility = View.VISIBLE;
		else
			tipsVisibility = View.INVISIBLE;
		tipsView.setVisibility(tipsVisibility);
		this.inputField.setHint(this.hint);
		this.cancelButton.setOnClickListener(new DialogDismissClickListener(
				this));
		this.confirmButton.setOnClickListener(new InputConfirmClickListener(
				this));
	}

	protected final void initDialogWindowLayout(@NonNull Window window,
			int width, int height) {
		// The width is 60dp less than the width passed in, and the height wraps the content.
		window.setLayout(width
				- Utils.dpToPixel(getActivity(), 60), ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	protected final int getRootViewLayoutId() {
		return R.layout.medical_input_dialog;
	}

	protected final void modifyDialogProperty(@NonNull Dialog dialog) {
	}

	public final void setCallback(MedicalPersonalActivity.ValueCallback2 callback) {
		this.callback = callback;
	}

	/**
	 * The order is title, hint, input type and whether to show tips. The input type must be
	 * non-null, because the confirm listener calls equals on it.
	 */
	public final void setContent(String title, String hint,
			String inputType, boolean showTips) {
		this.title = title;
		this.hint = hint;
		this.inputType = inputType;
		this.showTips = showTips;
	}
}
