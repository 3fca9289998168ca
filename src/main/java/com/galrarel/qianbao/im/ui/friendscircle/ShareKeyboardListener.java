/*
 * Reacts to keyboard changes reported by ResizeLayout. It runs the activity's shown or hidden
 * tasks, sizes the face panel to the keyboard height once, and keeps the panel's visibility in
 * step with the face toggle after each measure.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import android.view.View;
import android.view.ViewGroup;

import com.galrarel.qianbao.im.ui.message.ResizeLayout;

final class ShareKeyboardListener implements ResizeLayout.KeyboardChangeListener {

	final FriendsCircleShareActivity activity;

	ShareKeyboardListener(FriendsCircleShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onKeyboardStateChanged(int state, int maxLayoutHeight,
			int minLayoutHeight) {
		if (state == -3) { // showkeyboard
			// A zero delay still queues the task behind the current message on the main handler.
			FriendsCircleShareActivity.mainHandler.postDelayed(activity.onKeyboardShownTask, 0);
			int height = Math.abs(maxLayoutHeight - minLayoutHeight);
			ViewGroup.LayoutParams lp = activity.facePanel.getLayoutParams();
			// A negative keyboardHeight means not measured yet, so the panel height is set only on
			// the first positive measurement. Example: heights 1800 and 1100 give a 700-pixel
			// panel.
			if (activity.keyboardHeight < 0 && height > 0) {
				activity.keyboardHeight = height;
				lp.height = activity.keyboardHeight;
				activity.facePanel.setLayoutParams(lp);
			}
		} else if (state == -2) { // hidekeyboard
			FriendsCircleShareActivity.mainHandler.post(activity.onKeyboardHiddenTask);
		}
	}

	@Override
	public final void onLayoutMeasured() {
		// The face toggle's selected state decides whether the panel shows.
		if (activity.faceToggle.isSelected()) {
			activity.facePanel.setVisibility(View.VISIBLE);
		} else {
			activity.facePanel.setVisibility(View.GONE);
		}
	}
}
