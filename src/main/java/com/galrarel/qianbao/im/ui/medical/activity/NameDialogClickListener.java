/*
 * Handles both buttons of the name dialog built by PersonalInfoClickListener. Confirm copies the
 * typed name to the name row and to pendingParams, and either button dismisses the dialog.
 */
package com.galrarel.qianbao.im.ui.medical.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;

final class NameDialogClickListener implements View.OnClickListener {
	
	NameDialogClickListener(PersonalInfoClickListener host, EditText nameInput, Dialog dialog) {
		this.host = host;
		this.nameInput = nameInput;
		this.dialog = dialog;
	}

	final PersonalInfoClickListener host; 
	final EditText nameInput;
	final Dialog dialog;

	@Override
	public final void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		// Only confirm writes anything. Cancel goes straight to dismiss, so the earlier name and
		// pending value stay as they were, while an empty input on confirm is still stored under
		// "name".
		if (view.getId() == R.id.btn_confirm) {
			host.activity.nameValue.setText(nameInput.getText());
			host.activity.nameValue.setTextColor(-16732184);
			host.activity.pendingParams.put("name", nameInput.getText().toString());
		}
		dialog.dismiss();
	}
}
