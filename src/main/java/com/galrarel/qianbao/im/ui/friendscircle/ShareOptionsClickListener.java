/*
 * Switches between the keyboard and the face panel on the share screen. It asks the activity to
 * hide the keyboard, then reads the input helper's keyboard state to choose.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class ShareOptionsClickListener implements View.OnClickListener {

	final FriendsCircleShareActivity activity;

	ShareOptionsClickListener(FriendsCircleShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		NBSEventTrace.onClickEvent(v);

		FriendsCircleShareActivity.hideInputKeyboard(activity);
		// When the helper does not report the keyboard hidden, the tap opens or closes the face
		// panel and sets the toggle to match.
		if (!activity.inputHelper.isKeyboardHidden()) {
			if (activity.facePanel.getVisibility() == View.GONE) {
				activity.faceToggle.setSelected(true);
				activity.facePanel.setVisibility(View.VISIBLE);
			} else {
				activity.faceToggle.setSelected(false);
				FriendsCircleShareActivity.hideFacePanel(activity);
			}
		} else {
			activity.faceToggle.setSelected(true);
			// Otherwise the toggle is selected and the keyboard is shown.
			activity.showKeyboard();
		}
		// Focus returns to the input on every path.
		activity.inputText.requestFocus();
	}
}
