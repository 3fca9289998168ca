/*
 * Handles the buttons of the dialog where an image code is entered before a message code is
 * requested. Confirm with blank input only shows a toast. Otherwise it hides the previous error
 * tip and asks alertDialogUtil.getMsgCode to send the request, passing the stored account fields,
 * the callback and the widgets so the result can update them. Cancel dismisses
 * alertDialogUtil.mpd, and the back key is ignored.
 */
package com.galrarel.qianbao.im.utils;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.galrarel.qianbao.im.views.MyEditText;
import com.galrarel.qianbao.im.views.MyPromptDialog;

class ImageCodeConfirmListener implements MyPromptDialog.ClickListener {
	final AlertDialogUtil alertDialogUtil;
	final MyEditText editText;
	final TextView errorTips;
	final String username;
	final String loginAccount;
	final String nameType;
	final String codeType;
	/**
	 * Passed through to getMsgCode, which calls onSuccess through MsgCodeResponseListener.
	 */
	final AlertDialogCallBack callback;

	ImageCodeConfirmListener(AlertDialogUtil alertDialogUtil, MyEditText editText, TextView errorTips, String username, String loginAccount,
			String nameType, String codeType, AlertDialogCallBack callback) {
		this.alertDialogUtil = alertDialogUtil;
		this.editText = editText;
		this.errorTips = errorTips;
		this.username = username;
		this.loginAccount = loginAccount;
		this.nameType = nameType;
		this.codeType = codeType;
		this.callback = callback;
	}

	@Override
	public void confirmButtonClick(View view) {
		// Trimming first means input such as "  " counts as blank and sends no request.
		if("".equals(editText.getText().toString().trim()))
			ShowUtils.showToast("请输入验证码");
		else {
			// Clears the tip from the last attempt; MsgCodeErrorListener shows it again for
			// business-type errors.
			errorTips.setVisibility(View.INVISIBLE);
			// The final false is the isVoice flag, which this listener always passes as false.
			alertDialogUtil.getMsgCode(username, loginAccount, nameType, codeType, callback, errorTips, editText,false);
		}
	}

	@Override
	public void cancelButtonClick(View view) {
		// Closes the shared dialog held by alertDialogUtil rather than one passed in.
		alertDialogUtil.mpd.dismissDialog();
	}

	@Override
	public void backKeyClick(DialogInterface dialog) {

	}
}
