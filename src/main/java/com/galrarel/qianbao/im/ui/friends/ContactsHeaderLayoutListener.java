/*
 * Sizes ContactsActivity's spacer view to the content view's height once layout has given it a
 * real height, then unregisters itself so the resize happens only once.
 */
package com.galrarel.qianbao.im.ui.friends;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.ViewTreeObserver;

final class ContactsHeaderLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ContactsActivity activity;

	ContactsHeaderLayoutListener(ContactsActivity activity) {
	    super();
	    this.activity = activity;
    }

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	@SuppressWarnings("deprecation")
	@Override
	public void onGlobalLayout() {
		int height = activity.contentView.getHeight();
		// A height of 0 means layout has not finished; staying registered lets a later layout pass
		// try again.
		if (height == 0) {
			return;
		}
		activity.spacerView.setHeight(height);

		// removeOnGlobalLayoutListener exists from API 16; older versions only have the deprecated
		// removeGlobalOnLayoutListener.
		if (android.os.Build.VERSION.SDK_INT >= 16) {
			activity.contentView.getViewTreeObserver()
					.removeOnGlobalLayoutListener(this);
		} else {
			activity.contentView.getViewTreeObserver()
					.removeGlobalOnLayoutListener(this);
		}

	}

}
