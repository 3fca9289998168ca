package com.galrarel.qianbao.im.ui.medical;

import android.widget.ImageView;

import com.galrarel.qianbao.im.logic.friendscircle.SharePicEntry;
import com.galrarel.qianbao.im.ui.medical.upload.ImageUploadTask;

import java.util.List;

/**
 * Keeps only the first picked image per callback; a null or empty list adds nothing. A slot picked
 * again replaces its earlier picture (the slot's view holds it as its tag).
 */
final class AuditImageAddListener implements ImageUploadTask.PhotoPickCallback {

	final MedicalRegisterActivity activity;

	final ImageView slot;

	AuditImageAddListener(MedicalRegisterActivity activity, ImageView slot) {
		this.activity = activity;
		this.slot = slot;
	}

	@Override
	public final void onPicsPicked(List<SharePicEntry> urls) {
		if (urls != null && urls.size() != 0) {
			SharePicEntry entry = urls.get(0);
			int index = activity.picEntries.indexOf(slot.getTag());
			if (index >= 0) {
				activity.picEntries.set(index, entry);
			} else {
				activity.picEntries.add(entry);
			}
			slot.setTag(entry);
		}
	}

}
