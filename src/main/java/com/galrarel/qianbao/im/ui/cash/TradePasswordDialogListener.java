/*
 * Handles the trade password dialog. Confirm reads the typed password from the dialog's view,
 * keeps the plain text on the activity for the later verify step, and sends an encrypted copy to
 * requestCheckTradePassword. Cancel and back only close the dialog.
 */
package com.galrarel.qianbao.im.ui.cash;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.utils.ShowUtils;
import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.utils.sharedpreference.UserShareedpreference;
import com.galrarel.qianbao.im.views.MyPromptDialog;

import java.util.HashMap;

final class TradePasswordDialogListener implements MyPromptDialog.ClickListener {
	final View anchorView;
	final MerchantCashMoneyActivity activity;
	
	TradePasswordDialogListener(MerchantCashMoneyActivity activity, View anchorView) {
		this.activity = activity;
		this.anchorView = anchorView;
	}

	@Override
	public void confirmButtonClick(View view) {
		String scrypt = ((EditText) anchorView.findViewById(R.id.paypassword)).getText().toString();
		// An empty password shows a prompt and leaves the dialog open for another try.
		if(TextUtils.isEmpty(scrypt)) {
			ShowUtils.showToast(R.string.input_trade_password);
			return;
		}
		// Stored before the request so CashSubmitResponseListener can put it into CashInfo once
		// the check succeeds.
		activity.pendingPassword = scrypt;
		HashMap<String, Object> params = new HashMap<String, Object>();
		// Utils.getEncryptValue gets the value of UserShareedpreference.getScryptName for the
		// application.
		params.put("tradePassword", Utils.getEncryptValue(scrypt, UserShareedpreference.getScryptName(QianbaoApplication.getInstance())));
		activity.requestCheckTradePassword(params);
	}

	@Override
	public void cancelButtonClick(View view) {
		activity.passwordDialog.dismissDialog();
	}

	@Override
	public void backKeyClick(DialogInterface dialog) {
		activity.passwordDialog.dismissDialog();
	}
}
