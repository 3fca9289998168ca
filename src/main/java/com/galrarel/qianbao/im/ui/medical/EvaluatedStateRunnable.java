/*
 * Runnable that switches the chat footer to its evaluated look. It shows the evaluate bar and the
 * evaluated image with its drawable, and hides the close-inquiry button.
 */
package com.galrarel.qianbao.im.ui.medical;

import android.view.View;

import com.galrarel.qianbao.R;

final class EvaluatedStateRunnable implements Runnable {
	
	final MedicalChatActivity activity;
	
	EvaluatedStateRunnable(MedicalChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.evaluateBar.setVisibility(View.VISIBLE);
		activity.closeInquiryButton.setVisibility(View.GONE);
		activity.evaluatedImage.setVisibility(View.VISIBLE);
		activity.evaluatedImage.setImageResource(R.drawable.medical_evaluated);
	}
	
}
