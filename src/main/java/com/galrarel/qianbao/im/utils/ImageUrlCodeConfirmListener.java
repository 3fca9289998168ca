/*
 * Handles the buttons of the image-code dialog in the same way as ImageCodeConfirmListener, but
 * passes a stored isVoice flag on to getMsgCode. Blank input only shows a toast. Otherwise the
 * error tip is hidden and the request is made with the stored account fields, callback and
 * widgets. Cancel dismisses alertDialogUtil.mpd, and the back key does nothing.
 */
package com.galrarel.qianbao.im.utils;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.galrarel.qianbao.im.views.MyEditText;
import com.galrarel.qianbao.im.views.MyPromptDialog;

class ImageUrlCodeConfirmListener implements MyPromptDialog.ClickListener {
	final AlertDialogUtil alertDialogUtil;
	final MyEditText editText;
	final TextView errorTips;
	final String username;
	final String loginAccount;
	final String nameType;
	final String codeType;
	final AlertDialogCallBack callback;
	/**
	 * Chosen when the listener is built and passed unchanged to getMsgCode on every confirm.
	 */
	final boolean isVoice;

	ImageUrlCodeConfirmListener(AlertDialogUtil alertDialogUtil, MyEditText editText, TextView errorTips, String username, String loginAccount,
			String nameType, String codeType, AlertDialogCallBack callback, boolean isVoice) {
		this.alertDialogUtil = alertDialogUtil;
		this.editText = editText;
		this.errorTips = errorTips;
		this.username = username;
		this.loginAccount = loginAccount;
		this.nameType = nameType;
		this.codeType = codeType;
		this.callback = callback;
		this.isVoice = isVoice;
	}

	@Override
	public void confirmButtonClick(View view) {
		// Whitespace-only input is treated as empty, so no request is sent.
		if("".equals(editText.getText().toString().trim()))
			ShowUtils.showToast("请输入验证码");
		else {
			// Hides any earlier error so only the new result's message can show.
			errorTips.setVisibility(View.INVISIBLE);
			alertDialogUtil.getMsgCode(username, loginAccount, nameType, codeType, callback, errorTips, editText,isVoice);
		}
	}

	@Override
	public void cancelButtonClick(View view) {
		// Dismisses the dialog that alertDialogUtil currently holds in mpd.
		alertDialogUtil.mpd.dismissDialog();
	}

	@Override
	public void backKeyClick(DialogInterface dialog) {

	}
}
