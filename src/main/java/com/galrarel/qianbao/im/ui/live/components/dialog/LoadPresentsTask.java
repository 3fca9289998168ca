/*
 * PresentDialog starts this task when its gift list is empty. After LiveAsyncTask's work
 * completes, onPostExecute makes the dialog reload the list and rebuild its grid pages.
 */
package com.galrarel.qianbao.im.ui.live.components.dialog;

import android.content.Context;

import com.galrarel.qianbao.im.ui.live.livemedia.LiveAsyncTask;

final class LoadPresentsTask extends LiveAsyncTask {
	final PresentDialog presentDialog;

	LoadPresentsTask(PresentDialog presentDialog, Context context) {
		super(context);
		this.presentDialog = presentDialog;
	}

	protected final void onPostExecute(Void result) {
		super.onPostExecute(result);
		this.presentDialog.loadPresents();
	}
}
