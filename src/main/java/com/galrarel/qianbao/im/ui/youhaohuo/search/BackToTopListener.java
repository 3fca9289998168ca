/*
 * Scrolls the holder's list back to its first item with an animation when the view is tapped,
 * after reporting the click to NBSEventTrace.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.search;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 回到顶部
 */
final class BackToTopListener implements View.OnClickListener {
	final BannerHeaderHolder holder;

	BackToTopListener(BannerHeaderHolder holder) {
		this.holder = holder;
	}

	@Override
	public final void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		holder.recyclerView.smoothScrollToPosition(0);
	}
}
