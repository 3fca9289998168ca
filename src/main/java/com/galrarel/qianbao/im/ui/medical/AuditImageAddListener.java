package com.galrarel.qianbao.im.ui.medical;

import com.galrarel.qianbao.im.logic.friendscircle.SharePicEntry;
import com.galrarel.qianbao.im.ui.medical.upload.ImageUploadTask;

import java.util.List;

/**
 * Keeps only the first picked image per callback; a null or empty list adds nothing.
 */
final class AuditImageAddListener implements ImageUploadTask.PhotoPickCallback {

	final MedicalRegisterActivity activity;

	AuditImageAddListener(MedicalRegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPicsPicked(List<SharePicEntry> urls) {
		if (urls != null && urls.size() != 0) {
			SharePicEntry entry = urls.get(0);
			activity.picEntries.add(entry);
		}
	}

}
