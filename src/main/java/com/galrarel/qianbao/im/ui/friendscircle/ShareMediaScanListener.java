/*
 * Forwards a finished media scan to the share send task as a progress update.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import android.media.MediaScannerConnection;
import android.net.Uri;

final class ShareMediaScanListener implements MediaScannerConnection.OnScanCompletedListener {

	final FriendsCircleShareActivity.ShareSendTask task;
	final String filePath;
	final int index;

	ShareMediaScanListener(FriendsCircleShareActivity.ShareSendTask task, String filePath, int index) {
		this.task = task;
		this.filePath = filePath;
		this.index = index;
	}

	@Override
	public final void onScanCompleted(String path, Uri uri) {
		// The progress array holds the original file path, the scanned path and the index as a
		// string. The scan's Uri is not passed on.
		task.publishProgress(new String[] { filePath, path,
				Integer.toString(index) });
	}
}
