/*
 * Opens the detail page for a feed entry when its text is tapped. It does nothing for taps that
 * were really link taps.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.utils.Qianbao3Part;

final class FriendsCircleContentClickListener implements View.OnClickListener {

	final FriendsCircleView view;

	FriendsCircleContentClickListener(FriendsCircleView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// FriendsCircleLinkListener sets linkClicked and clears it after 500 ms. This skips the
		// detail page while that flag is up.
		if (!view.linkClicked) {
			Qianbao3Part.onEvent(view.context,
					view.context.getString(R.string.umeng_string_0003008));
			// The detail type falls back to 1 when no snsViewAction is attached.
			int type = 1;
			if (view.snsViewAction != null) {
				type = view.snsViewAction.getType();
			}
			SnsDetailActivity.start(view.context, view.circle, type);
		}
	}
}
