/*
 * Keeps the camera preview screen's title in step with its ViewPager by passing each newly
 * selected page index to the activity's updateTitle. Scroll callbacks are deliberately left empty.
 */
package com.galrarel.qianbao.im.ui.photoalbum;

import android.support.v4.view.ViewPager;

final class CameraPreviewPageListener implements ViewPager.OnPageChangeListener
{
	final CameraPhotoPreviewActivity activity;
	
	CameraPreviewPageListener(CameraPhotoPreviewActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
	{
	}

	@Override
    public final void onPageSelected(int position)
	{
		activity.updateTitle(position);
	}
	
	@Override
    public final void onPageScrollStateChanged(int state)
	{
	}

}
