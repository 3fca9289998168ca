package com.galrarel.qianbao.im.ui.medical.dialog;

import com.android.volley.Response;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.main.BaseFragment;
import com.galrarel.qianbao.im.ui.medical.MedicalChatActivity;

/**
 * Runs when the chat request succeeds. It opens the chat only when the holder has a problem. The
 * dialog is dismissed either way.
 */
final class ProblemChatResponseListener implements Response.Listener {
	final ConfirmAcceptClickListener holder;

	ProblemChatResponseListener(ConfirmAcceptClickListener holder) {
		this.holder = holder;
	}

	public final void onResponse(com.android.volley.Request paramq, Object paramObject) {
		((BaseActivity) this.holder.dialog.getActivity()).hideWaitingDialog();
		if (this.holder.model != null) {
			// Stores the problem info before the chat starts, so the chat screen can read it.
			MedicalChatActivity.setProblemInfo(this.holder.model.getProblemDesc(),
					this.holder.model.getImgUrl(),
					this.holder.model.getUserId(),
					this.holder.model.getProblemId());
			MedicalChatActivity.startChat(
					(BaseFragment) this.holder.dialog.getTargetFragment(),
					this.holder.model.getUserId(),
					this.holder.model.getProblemId(), this.holder.model);
		}
		this.holder.dialog.dismiss();
	}
}
