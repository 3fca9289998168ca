/*
 * Handles the trade password dialog used to close a user activity. Confirm checks the input,
 * encrypts it and sends the close request. The response and error listeners for that request keep
 * this object as their parent and use it to reach the activity and the dialog. Confirm itself does
 * not close the dialog; CloseActivityResponseListener closes it after a success, and cancel closes
 * it directly.
 */
package com.galrarel.qianbao.im.ui.task.huodong;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.net.http.QBDataModel;
import com.galrarel.qianbao.im.utils.CheckUtil;
import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.utils.sharedpreference.UserShareedpreference;
import com.galrarel.qianbao.im.views.MyPromptDialog;

import java.util.HashMap;

final class PayPasswordDialogListener implements MyPromptDialog.ClickListener {

	PayPasswordDialogListener(HuodongProcessActivity activity, EditText editText, 
			MyPromptDialog dialog) {
		this.activity = activity;
		this.editText = editText;
		this.dialog = dialog;
	}
	
	final HuodongProcessActivity activity;
	final EditText editText;
	final MyPromptDialog dialog;

	@Override
	public final void confirmButtonClick(View v) {
		String password = editText.getText().toString().trim();
		
		// Input that is empty after trimming stops here with a prompt, and nothing is sent.
		if (TextUtils.isEmpty(password)) {
			activity.errorMessageView.setVisibility(View.VISIBLE);
			activity.errorMessageView.setText("请输入交易密码");
			return;
		}
		
		// Input that fails CheckUtil.verifyPayPwd keeps focus in the field and shows the
		// invalid-password text.
		if(CheckUtil.verifyPayPwd(password)) {
			activity.errorMessageView.setVisibility(View.GONE);
		} else {
			editText.requestFocus();
			activity.errorMessageView.setVisibility(View.VISIBLE);
			activity.errorMessageView.setText(R.string.password_invalid);
			return;
		}
		
		activity.showWaitingDialog();
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("userActivityId", activity.userActivityId);
		// Only the encrypted value is sent, using the scrypt name kept in user preferences.
		params.put("tradePassCode", Utils.getEncryptValue(password,UserShareedpreference
				.getScryptName(QianbaoApplication.getInstance())));
		
		activity.getDataFromServer(1, "https://mtask.taskcenter.example/v34/userAc/closeUserActivity", params, QBDataModel.class, 
				new CloseActivityResponseListener(this), new CloseActivityErrorListener(this));
		// The keyboard is hidden once the request is queued, before any result arrives.
		InputMethodManager imm = (InputMethodManager) activity.mContext
                .getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
	}

	@Override
	public final void cancelButtonClick(View v) {
		dialog.dismissDialog();
	}

	@Override
	public final void backKeyClick(DialogInterface dialog) {

	}

}
