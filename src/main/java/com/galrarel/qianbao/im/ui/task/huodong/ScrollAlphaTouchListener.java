/*
 * On each touch of the scroll view, fades the detail screen's action bar background and title with
 * the scroll position, except when Utils.isMX2() is true. It returns false, so the touch is never
 * consumed and scrolling goes on as normal.
 */
package com.galrarel.qianbao.im.ui.task.huodong;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.utils.DisplayMetricsUtils;
import com.galrarel.qianbao.im.utils.Utils;

final class ScrollAlphaTouchListener implements View.OnTouchListener {
		
	ScrollAlphaTouchListener(HuodongDetailActivity820 activity, ScrollView scrollView) {
		this.activity = activity;
		this.scrollView = scrollView;
	}
	
	final HuodongDetailActivity820 activity;
	final ScrollView scrollView;

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		NBSEventTrace.onTouchEvent(v, event);
		if(!Utils.isMX2()) {
			int scrollY = Math.abs(scrollView.getScrollY());
			int minHeight = (int)(DisplayMetricsUtils.dp2px(161f) - activity.mActionBar.getHeight());
			// The scroll is clamped to 0..minHeight and scaled to 0..255: with minHeight 300 and
			// scrollY 150, alpha is 127; at 300 or more it is 255.
			int alpha = (int)((float)Math.min(Math.max(scrollY, 0), minHeight) / minHeight * 255f);
			activity.actionBarBackground.setAlpha(alpha);
			activity.setTitleAlpha(alpha);
		}
		return false;
	}

}
