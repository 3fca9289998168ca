/*
 * On each page selection in the my-orders pager, calls refreshIfCurrentTab on the selected tab's
 * MyOrderFragment; the scroll callbacks are left empty.
 */
package com.galrarel.qianbao.im.ui.order;

import android.support.v4.view.ViewPager;


final class MyOrderPageChangeListener implements
		ViewPager.OnPageChangeListener {
	final MyOrderActivity activity;
	 MyOrderPageChangeListener(MyOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int pos) {
		// Position 4 is handled apart because its fragment is not cast to MyOrderFragment; every
		// other position is cast and refreshed.
		if (pos==4) {
			activity.tabs.get(pos).getFragment();
		} else {
			MyOrderFragment fragment = (MyOrderFragment)activity.tabs.get(pos).getFragment();
			fragment.refreshIfCurrentTab();
		}
	}
}
