/*
 * Scrolls the report activity's scroll view to the bottom when run; fullScroll also gives focus to
 * the lowest focusable view in the new visible area.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import android.view.View;

final class ReportScrollToBottomRunnable implements Runnable {
	
	final SnsReportActivity activity;
	
	public ReportScrollToBottomRunnable(SnsReportActivity activity) {
		this.activity = activity;
	}
	
	public void run() {
		activity.scrollView.fullScroll(View.FOCUS_DOWN);
	}
}
