package com.galrarel.qianbao.im.ui.medical.dialog;

import com.android.volley.u;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.main.BaseFragment;
import com.galrarel.qianbao.im.ui.medical.MedicalChatActivity;

/**
 * Runs when the chat request succeeds. It opens the chat only when the holder has a problem. The
 * dialog is dismissed either way.
 */
final class ProblemChatResponseListener implements u.b_2 {
	final DoctorListHolder holder;

	ProblemChatResponseListener(DoctorListHolder paramDoctorListHolder) {
		this.holder = paramDoctorListHolder;
	}

	public final void onResponse(com.android.volley.q paramq, Object paramObject) {
		((BaseActivity) this.holder.dialog.getActivity()).hideWaitingDialog();
		if (this.holder.problem != null) {
			// Stores the problem info before the chat starts, so the chat screen can read it.
			MedicalChatActivity.setProblemInfo(this.holder.problem.getProblemDesc(),
					this.holder.problem.getImgUrl(),
					this.holder.problem.getUserId(),
					this.holder.problem.getProblemId());
			MedicalChatActivity.startChat(
					(BaseFragment) this.holder.dialog.getTargetFragment(),
					this.holder.problem.getUserId(),
					this.holder.problem.getProblemId(), this.holder.problem);
		}
		this.holder.dialog.dismiss();
	}
}
