/*
 * Keeps the share picture preview's title and selected state in step with the page that becomes
 * selected; scroll progress and scroll state changes are ignored.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import android.support.v4.view.ViewPager;

final class SharePicturePageChangeListener implements ViewPager.OnPageChangeListener {

	final SnsSharePicturePreviewActivity activity;
	
	public SharePicturePageChangeListener(SnsSharePicturePreviewActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	
	}
	
	@Override
	public void onPageSelected(int position) {
		activity.updateTitle(position);
		activity.updateSelectedState(position);
	}
	
	@Override
	public void onPageScrollStateChanged(int state) {
	
	}
	
}
