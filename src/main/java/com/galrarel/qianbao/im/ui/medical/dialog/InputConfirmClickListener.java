package com.galrarel.qianbao.im.ui.medical.dialog;

import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.utils.ShowUtils;

/**
 * Checks the input length for each input type before passing the value to the callback.
 */
final class InputConfirmClickListener implements View.OnClickListener {
	final ProblemInputDialog owner;

	InputConfirmClickListener(ProblemInputDialog owner) {
		this.owner = owner;
	}

	public final void onClick(View view) {
		int length = 0;
		NBSEventTrace.onClickEvent(view);
		// The dialog is dismissed only when the input passes the check, so input that fails the
		// check shows a toast and stays in the field.
		String input = this.owner.inputField.getText().toString();
		if (!TextUtils.isEmpty(input))
			length = input.length();

		if (this.owner.inputType.equals("phone")) {
			// For phone, 11 to 15 characters are accepted, and an empty value is also accepted.
			// For example, 10 characters is rejected.
			if (((11 <= length) && (length <= 15)) || (length == 0)) {
				this.owner.getDialog().dismiss();
				this.owner.callback.onValueSet(this.owner.inputType, input);
			} else
				ShowUtils.showToast("手机号码长度必须是11位");

		} else if ("idCard".equals(this.owner.inputType)) {
			// idCard needs exactly 18 characters.
			if (length == 18) {
				this.owner.getDialog().dismiss();
				this.owner.callback.onValueSet(this.owner.inputType, input);
			} else
				ShowUtils.showToast("请输入正确的身份证号码");

		} else if ("cerNum".equals(this.owner.inputType)) {
			// cerNum needs 1 to 49 characters, so an empty value is rejected. An unknown input
			// type does nothing.
			if ((length < 50) && (length > 0)) {
				this.owner.getDialog().dismiss();
				this.owner.callback.onValueSet(this.owner.inputType, input);
			} else
				ShowUtils.showToast("请输入正确的执业证书编号");
		} else {
			this.owner.getDialog().dismiss();
		}
	}
}
