/*
 * Stores the first uploaded entry back as the activity's picture and then submits the selection;
 * SharePicClickListener passes only one entry.
 */
package com.galrarel.qianbao.im.ui.medical.activity.patient;

import com.galrarel.qianbao.im.logic.friendscircle.SharePicEntry;
import com.galrarel.qianbao.im.ui.medical.upload.PicUploader;

import java.util.List;

final class SharePicSelectCallback implements PicUploader.UploadCallback {
	SharePicSelectCallback(SharePicClickListener l) {
		this.parent = l;
	}

	final SharePicClickListener parent;

	@Override
	public final void onPicsReady(List<SharePicEntry> pics) {
		parent.activity.picEntry = pics.get(0);
		MedicalSelectProfileActivity.submitSelection(parent.activity);
	}
}
