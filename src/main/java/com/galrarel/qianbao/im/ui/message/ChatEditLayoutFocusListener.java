/*
 * Keeps the input layout's enabled state in step with the edit field's focus, and deselects the
 * face button whenever the field gains focus.
 */
package com.galrarel.qianbao.im.ui.message;

import android.view.View;

final class ChatEditLayoutFocusListener implements View.OnFocusChangeListener {
	final ChatActivity activity; 
    ChatEditLayoutFocusListener(final ChatActivity activity) {
    	this.activity = activity;
    }
    
	@Override
	public final void onFocusChange(final View v, final boolean hasFocus) {
		activity.editLayout.setEnabled(hasFocus);

		if (hasFocus) {
			activity.multimediaFaceButton.setSelected(false);
		}
	}
}
