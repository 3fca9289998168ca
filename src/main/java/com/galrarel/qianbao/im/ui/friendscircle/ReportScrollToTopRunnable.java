/*
 * Scrolls the report activity's scroll view to the top when run; fullScroll also gives focus to
 * the topmost focusable view in the new visible area.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import android.view.View;

final class ReportScrollToTopRunnable implements Runnable {
	
	final SnsReportActivity activity;
	
	public ReportScrollToTopRunnable(SnsReportActivity activity) {
		this.activity = activity;
	}
	
	public void run() {
		activity.scrollView.fullScroll(View.FOCUS_UP);
	}
}
