/*
 * Runnable that shows a given text as a toast through ShowUtils when run; the text is fixed when
 * the runnable is constructed.
 */
package com.galrarel.qianbao.im.service;

import com.galrarel.qianbao.im.utils.ShowUtils;

final class ShowToastRunnable implements Runnable {
	final RecommendUserService recommendUserService;
	final String STR;
	
	ShowToastRunnable(RecommendUserService recommendUserService, String str) {
		this.recommendUserService = recommendUserService;
		this.STR = str;
	}

	@Override
	public final void run() {
		ShowUtils.showToast(STR);
	}
}
