/*
 * Keeps RebateOrderActivity in step with its ViewPager. Each newly selected page index goes to the
 * static selectTab together with the activity; scroll offsets and scroll state changes are
 * ignored.
 */
package com.galrarel.qianbao.im.ui.rebate;

import android.support.v4.view.ViewPager;

final class OrderPageChangeListener implements ViewPager.OnPageChangeListener {
	final RebateOrderActivity activity;

	OrderPageChangeListener(RebateOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPageScrolled(int position, float v, int positionOffsetPixels) {
	}

	@Override
	public final void onPageSelected(int position) {
		RebateOrderActivity.selectTab(activity, position);
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
	}
}
