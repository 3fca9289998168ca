/*
 * Opens a community post in CommunityHTMLViewerActivity when its link is tapped.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.ui.community.CommunityHTMLViewerActivity;

final class CommunityPostLinkListener implements View.OnClickListener {

	final CommunityPostView view;

	CommunityPostLinkListener(CommunityPostView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// The viewer gets the post's URL under "url" and a "userAgent" flag that is always true.
		// The activity is started from the owning view's context.
		Intent intent = new Intent(view.context, CommunityHTMLViewerActivity.class);
		intent.putExtra("url", view.post.postUrl);
		intent.putExtra("userAgent", true);
		view.context.startActivity(intent);
	}
}
