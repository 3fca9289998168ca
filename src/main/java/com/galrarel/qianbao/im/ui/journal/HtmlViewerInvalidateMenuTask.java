/*
 * Runnable that makes the HTML viewer activity rebuild its options menu, so the rebuild can be
 * posted to run later.
 */
package com.galrarel.qianbao.im.ui.journal;

final class HtmlViewerInvalidateMenuTask implements Runnable {

	final JournalHtmlViewerActivity activity;

	HtmlViewerInvalidateMenuTask(final JournalHtmlViewerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.supportInvalidateOptionsMenu();
	}

}
