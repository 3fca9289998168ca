package com.galrarel.qianbao.im.ui.medical.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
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

	protected final void createRootView(@NonNull View paramView,@Nullable Bundle paramBundle) {
		this.inputField = ((EditText) paramView.findViewById(R.id.room_phone_number));
		this.cancelButton = ((Button) paramView.findViewById(R.id.btn_cancel));
		this.confirmButton = ((Button) paramView.findViewById(R.id.btn_confirm));
		TextView localTextView1 = (TextView) paramView.findViewById(R.id.title);
		TextView localTextView2 = (TextView) paramView.findViewById(R.id.tips);
		localTextView1.setText(this.title);
		int i;
		// 0 is VISIBLE and 4 is INVISIBLE. INVISIBLE keeps the tips' space in the layout, so the
		// dialog height does not change.
		if (this.showTips)
			i = 0;
		else
			i = 4;
		localTextView2.setVisibility(i);
		this.inputField.setHint(this.hint);
		this.cancelButton.setOnClickListener(new DialogDismissClickListener(
				this));
		this.confirmButton.setOnClickListener(new InputConfirmClickListener(
				this));
	}

	protected final void initDialogWindowLayout(@NonNull Window paramWindow,
			int paramInt1, int paramInt2) {
		// The width is 60dp less than the width passed in, and -2 is WRAP_CONTENT for the height.
		paramWindow.setLayout(paramInt1
				- Utils.dpToPixel(getActivity(), 60), -2);
	}

	protected final int getRootViewLayoutId() {
		return R.layout.medical_input_dialog;
	}

	protected final void modifyDialogProperty(@NonNull Dialog paramDialog) {
	}

	public final void setCallback(MedicalPersonalActivity.ValueCallback2 paramValueCallback2) {
		this.callback = paramValueCallback2;
	}

	/**
	 * The order is title, hint, input type and whether to show tips. The input type must be
	 * non-null, because the confirm listener calls equals on it.
	 */
	public final void setContent(String paramString1, String paramString2,
			String paramString3, boolean paramBoolean) {
		this.title = paramString1;
		this.hint = paramString2;
		this.inputType = paramString3;
		this.showTips = paramBoolean;
	}
}
