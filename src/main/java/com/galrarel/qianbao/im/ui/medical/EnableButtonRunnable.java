/*
 * Runnable that turns the chat screen's close-inquiry button back on at run time.
 */
package com.galrarel.qianbao.im.ui.medical;

final class EnableButtonRunnable implements Runnable {
	
	final MedicalChatActivity activity;
	
	EnableButtonRunnable(MedicalChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.closeInquiryButton.setEnabled(true);
	}
	
}
