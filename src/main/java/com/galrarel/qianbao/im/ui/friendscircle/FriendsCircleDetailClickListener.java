/*
 * Opens the detail page for a feed entry. An analytics event is sent first, and the action's type
 * is passed on, or 1 when no snsViewAction is attached. Unlike the content click, it doesn't check
 * the link-clicked flag.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.utils.Qianbao3Part;

final class FriendsCircleDetailClickListener implements View.OnClickListener {

	final FriendsCircleView view;

	FriendsCircleDetailClickListener(FriendsCircleView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		Qianbao3Part.onEvent(view.context,
				view.context.getString(R.string.umeng_string_0003008));
		int type = 1;
		if (view.snsViewAction != null) {
			type = view.snsViewAction.getType();
		}
		SnsDetailActivity.start(view.context, view.circle, type);
	}
}
