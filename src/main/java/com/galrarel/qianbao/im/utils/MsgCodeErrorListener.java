package com.galrarel.qianbao.im.utils;

import android.view.View;
import android.widget.TextView;

import com.android.volley.aa;
import com.android.volley.ab;
import com.android.volley.e;
import com.android.volley.m;
import com.android.volley.o;
import com.android.volley.q;
import com.android.volley.u;
import com.android.volley.x;
import com.android.volley.z;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.net.SessionInvalidError;
import com.galrarel.qianbao.im.views.MyToast;

/**
 * Error listener for the code request. It always closes the waiting dialog and fetches a fresh
 * image, because an old image code should not be reused.
 */
class MsgCodeErrorListener implements u.a_2 {

	final AlertDialogUtil alertDialogUtil;
	private final TextView errorTips;

	MsgCodeErrorListener(AlertDialogUtil alertDialogUtil, TextView errorTips) {
		this.alertDialogUtil = alertDialogUtil;
		this.errorTips = errorTips;
	}

	@Override
	public void onErrorResponse(q<?> request, ab error) {
		alertDialogUtil.context.hideWaitingDialog();
		alertDialogUtil.getEcurityCodeImg();
		// Network and timeout errors are shown as toasts. For e, SessionInvalidError and aa the
		// server message is shown inline in errorTips instead. Anything else gets a generic toast.
		if (error instanceof m || error instanceof o)
			ShowUtils.showToast(alertDialogUtil.context, alertDialogUtil.context.getString(R.string.no_active_network));
		else if (error instanceof x)
			ShowUtils.showToast(alertDialogUtil.context, alertDialogUtil.context.getString(R.string.connect_server_error));
		else if (error instanceof z)
			MyToast.showNetTimeout(alertDialogUtil.context);
		else if (error instanceof e || error instanceof SessionInvalidError || error instanceof aa) {
			errorTips.setVisibility(View.VISIBLE);
			errorTips.setText(error.getMessage());
		} else
			ShowUtils.showToast(alertDialogUtil.context, alertDialogUtil.context.getString(R.string.connect_default_error));
	}
}
