/*
 * Restores full opacity to the activity window whenever the DatePickerPopup closes, undoing the
 * 0.4 alpha from show, whether it closed by the close icon, OK or an outside tap.
 */
package com.galrarel.qianbao.im.ui.task.helper;

import android.view.WindowManager;
import android.widget.PopupWindow;

final class PopupDismissListener implements PopupWindow.OnDismissListener {

	final DatePickerPopup owner;

	PopupDismissListener(DatePickerPopup owner) {
		this.owner = owner;
	}

	@Override
	public void onDismiss() {
		WindowManager.LayoutParams lp = owner.activity.getWindow().getAttributes();
		lp.alpha = 1f;
		owner.activity.getWindow().setAttributes(lp);

	}
}
