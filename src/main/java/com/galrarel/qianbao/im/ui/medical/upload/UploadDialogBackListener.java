/*
 * Handles the back key on the upload waiting dialog. It marks the owner cancelled, cancels its
 * publisher and detaches it so it no longer reports to the owner. It then installs a fresh
 * publisher that reports to the owner.
 */
package com.galrarel.qianbao.im.ui.medical.upload;

import com.galrarel.qianbao.im.logic.friendscircle.FriendsCirclePublisher;
import com.galrarel.qianbao.im.views.LoadingDialogHelper;

final class UploadDialogBackListener implements LoadingDialogHelper.OnDialogKeyBackListener {
	UploadDialogBackListener(PicUploader u) {
		this.owner = u;
	}

	final PicUploader owner;

	@Override
	public final void onKeyBackListener() {
		owner.cancelled = true;
		owner.uploader.cancel();
		owner.uploader.setUploadListener(null);
		owner.uploader = new FriendsCirclePublisher();
		owner.uploader.setUploadListener(owner);
	}
}
