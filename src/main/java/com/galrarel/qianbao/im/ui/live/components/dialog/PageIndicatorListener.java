/*
 * Keeps PresentDialog's dot indicator in step with the gift pager by checking the radio button of
 * each newly selected page. The scroll callbacks do nothing.
 */
package com.galrarel.qianbao.im.ui.live.components.dialog;

import android.support.v4.view.ViewPager;
import android.widget.RadioButton;

final class PageIndicatorListener implements ViewPager.OnPageChangeListener {
	final int pageCount;
	final PresentDialog presentDialog;

	PageIndicatorListener(PresentDialog presentDialog, int pageCount) {
		this.presentDialog = presentDialog;
		this.pageCount = pageCount;
	}

	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	public final void onPageSelected(int position) {
		// With one dot or none, nothing is checked. position % pageCount keeps the child index
		// inside the dots built for this pager.
		if (this.presentDialog.indicator.getChildCount() > 1) {
			((RadioButton) this.presentDialog.indicator.getChildAt(position % this.pageCount)).setChecked(true);
		}
	}

	public final void onPageScrollStateChanged(int state) {
	}
}
