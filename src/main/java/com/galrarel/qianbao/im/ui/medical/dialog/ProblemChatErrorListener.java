package com.galrarel.qianbao.im.ui.medical.dialog;

import com.android.volley.ab;
import com.android.volley.u;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.utils.Utils;

/**
 * Runs when the chat request fails. It hides the waiting dialog and shows the error, but leaves
 * the dialog open so the user can try again.
 */
final class ProblemChatErrorListener implements u.a_2 {
	final ConfirmAcceptClickListener holder;

	ProblemChatErrorListener(ConfirmAcceptClickListener holder) {
		this.holder = holder;
	}

	public final void onErrorResponse(com.android.volley.q<?> paramq, ab paramab) {
		((BaseActivity) this.holder.dialog.getActivity()).hideWaitingDialog();
		Utils.showError(this.holder.dialog.getActivity(), paramab);
	}
}
