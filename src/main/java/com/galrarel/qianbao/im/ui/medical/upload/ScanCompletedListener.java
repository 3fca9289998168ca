/*
 * Forwards a finished media scan to ImageUploadTask.publishProgress as a two-item array: first the
 * path given at construction, then the path the scanner reports.
 */
package com.galrarel.qianbao.im.ui.medical.upload;

import android.media.MediaScannerConnection;
import android.net.Uri;

final class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
	ScanCompletedListener(ImageUploadTask callback, String path) {
		this.callback = callback;
		this.path = path;
	}

	final ImageUploadTask callback;
	final String path;

	@Override
	public final void onScanCompleted(String path, Uri uri) {
		callback.publishProgress(new String[] { this.path, path });
	}
}
