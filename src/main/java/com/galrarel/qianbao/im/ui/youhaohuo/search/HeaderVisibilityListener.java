/*
 * Shows the holder's topView when the scroll callback reports that the opaque threshold is
 * reached, and sets it to GONE, taking no layout space, when that threshold is left; the two
 * title-threshold callbacks do nothing.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.search;

import android.view.View;

import com.galrarel.qianbao.im.ui.homepage.HomeTitleScrollListener;

/**
 * 控制回到顶部图标的显示隐藏
 */
final class HeaderVisibilityListener implements HomeTitleScrollListener.TitleScrollCallback {
	final BannerHeaderHolder holder;

	HeaderVisibilityListener(BannerHeaderHolder holder) {
		this.holder = holder;
	}

	@Override
	public final void onOpaqueThresholdReached() {
		holder.topView.setVisibility(View.VISIBLE);
	}

	@Override
	public final void onOpaqueThresholdLeft() {
		holder.topView.setVisibility(View.GONE);
	}

	@Override
	public final void onTitleThresholdReached() {
	}

	@Override
	public final void onTitleThresholdLeft() {
	}
}
