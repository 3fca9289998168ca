/*
 * Tracks the home list's vertical scroll to fade in the title bar background and to signal when
 * thresholds are crossed. scrollY is the running sum of every dy since construction. A callback
 * fires only when the old and new offsets straddle changeStyleThreshold or twice the screen
 * height. As a pull-to-refresh position listener, it hides the header on overscroll to a negative
 * position and shows it on other overscrolls.
 */
package com.galrarel.qianbao.im.ui.homepage;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;

public final class HomeTitleScrollListener extends RecyclerView.OnScrollListener implements PullToRefreshBase.OnScrollPositionListener {
	/**
	 * Each Reached/Left pair alternates as the offset crosses its threshold in one direction and
	 * then the other.
	 */
	public interface TitleScrollCallback {
		void onTitleThresholdReached();

		void onTitleThresholdLeft();

		void onOpaqueThresholdReached();

		void onOpaqueThresholdLeft();
	}

	private TitleScrollCallback listener;
	private int scrollY;
	private int changeStyleThreshold;
	private int opaqueHeight;
	private Drawable background;
	/**
	 * Twice the screen height in pixels; crossing this, not opaqueHeight, triggers the opaque
	 * callbacks.
	 */
	private int fullScrollDistance;
	View headerView;

	public HomeTitleScrollListener(Resources resources, View headerView, @NonNull TitleScrollCallback listener) {
		this.headerView = headerView;
		this.listener = listener;
		scrollY = 0;

		changeStyleThreshold = resources.getDimensionPixelOffset(R.dimen.homepage_title_changestyle_threshold);
		opaqueHeight = resources.getDimensionPixelOffset(R.dimen.homepage_title_opaquebg_height);
		background = resources.getDrawable(R.drawable.homepage_title_bg);
		fullScrollDistance = resources.getDisplayMetrics().heightPixels * 2;

		// Starts fully transparent to match the initial scrollY of 0.
		background.setAlpha(0);

		if (headerView != null) {
			headerView.setBackgroundDrawable(background);
		}

		// drawableCallback is declared below the constructor, but as a field initializer it is
		// already set when this line runs. It is attached only below API 17.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
			background.setCallback(drawableCallback);
		}
	}

	private Drawable.Callback drawableCallback = new DrawableCallback(this);

	@Override
	public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
		super.onScrolled(recyclerView, dx, dy);
		int newScrollY = scrollY + dy;

		// Example: threshold 100, scrollY 90, dy 20 gives 110, so onTitleThresholdReached fires. A
		// later dy of -15 brings it to 95 and fires onTitleThresholdLeft.
		if (scrollY < changeStyleThreshold && newScrollY >= changeStyleThreshold) {
			listener.onTitleThresholdReached();
		} else if (scrollY >= changeStyleThreshold && newScrollY < changeStyleThreshold) {
			listener.onTitleThresholdLeft();
		}

		if (scrollY < fullScrollDistance && newScrollY >= fullScrollDistance) {
			listener.onOpaqueThresholdReached();
		} else if (scrollY >= fullScrollDistance && newScrollY < fullScrollDistance) {
			listener.onOpaqueThresholdLeft();
		}

		scrollY = newScrollY;

		if (dy != 0) {
			// Alpha grows linearly over opaqueHeight: with opaqueHeight 200 and scrollY 50,
			// 50*255/200 gives 63. Negative offsets clamp to 0, and anything past 200 gives 255.
			int alphaScroll = Math.min(Math.max(scrollY, 0), opaqueHeight);
			int alpha = alphaScroll * 255 / opaqueHeight;

			background.setAlpha(alpha);
		}
	}

	@Override
	public void onScrollPosition(int scrollY, boolean scrollOver) {
		// Only overscroll reports change the header; ordinary position updates leave it as it is.
		if (scrollOver) {
			if (scrollY < 0) {
				if (headerView != null) {
					headerView.setVisibility(View.GONE);
				}
			} else {
				if (headerView != null) {
					headerView.setVisibility(View.VISIBLE);
				}
			}
		}
	}
}
