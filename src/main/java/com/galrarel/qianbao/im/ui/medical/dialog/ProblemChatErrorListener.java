package com.galrarel.qianbao.im.ui.medical.dialog;

import com.android.volley.VolleyError;
import com.android.volley.Response;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.utils.Utils;

/**
 * Runs when the chat request fails. It hides the waiting dialog and shows the error, but leaves
 * the dialog open so the user can try again.
 */
final class ProblemChatErrorListener implements Response.ErrorListener {
	final ConfirmAcceptClickListener holder;

	ProblemChatErrorListener(ConfirmAcceptClickListener holder) {
		this.holder = holder;
	}

	public final void onErrorResponse(com.android.volley.Request<?> paramq, VolleyError paramab) {
		((BaseActivity) this.holder.dialog.getActivity()).hideWaitingDialog();
		Utils.showError(this.holder.dialog.getActivity(), paramab);
	}
}
