/*
 * Listens to the out-of-service prompt raised by the detail response listener. However the dialog
 * is left, by confirm, cancel or the back key, the detail activity is finished through the owner's
 * activity field.
 */
package com.galrarel.qianbao.im.ui.publisher;

import android.content.DialogInterface;
import android.view.View;

import com.galrarel.qianbao.im.views.MyPromptDialog;

final class PublisherPromptDialogListener implements MyPromptDialog.ClickListener {
    final PublisherDetailResponseListener owner;

    PublisherPromptDialogListener(PublisherDetailResponseListener listener) {
        this.owner = listener;
    }

	@Override
	public void confirmButtonClick(View v) {
        owner.activity.finish();
	}

	@Override
	public void cancelButtonClick(View v) {
        owner.activity.finish();
	}

	@Override
	public void backKeyClick(DialogInterface dialog) {
        owner.activity.finish();
	}
}
