/*
 * Toggles delete mode for the share screen's media area. The first tap only reveals the delete
 * label. A tap while the label shows removes all media and resets the face tabs and send button.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;

final class ShareFaceToggleListener implements View.OnClickListener {

	final FriendsCircleShareActivity activity;

	ShareFaceToggleListener(FriendsCircleShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		TextView delTV = (TextView) activity.mediaContainer
				.findViewById(R.id.tv_del);
		// The label's visibility is the state here, and deleteMode is kept in step with it.
		if (delTV.getVisibility() != View.VISIBLE) {
			delTV.setVisibility(View.VISIBLE);
			activity.deleteMode = true;
			return;
		}

		activity.mediaContainer.removeAllViews();
		activity.mediaContainer.setVisibility(View.GONE);
		FriendsCircleShareActivity.resetFaceTabs(activity);
		// Media are cleared before updateSendButton, so hasContent reflects the removal.
		activity.clearMedia();
		FriendsCircleShareActivity.updateSendButton(activity, activity.hasContent());
		activity.deleteMode = false;
	}
}
