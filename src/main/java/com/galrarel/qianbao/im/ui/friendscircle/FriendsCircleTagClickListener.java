/*
 * A tap on a feed tag sends an analytics event and opens the user page named by the tapped view's
 * string tag.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.utils.Qianbao3Part;

final class FriendsCircleTagClickListener implements View.OnClickListener {

	final FriendsCircleView view;

	FriendsCircleTagClickListener(FriendsCircleView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		Qianbao3Part.onEvent(view.context,
				view.context.getString(R.string.umeng_string_0003004));
		// The tag must be a String, and it goes straight to openUserPage.
		String tagString = (String) v.getTag();
		FriendsCircleView.openUserPage(view, tagString);
	}
}
