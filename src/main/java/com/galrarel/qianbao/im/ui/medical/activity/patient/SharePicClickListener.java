/*
 * Handles the submit action on the selection screen. With no picture chosen it submits at once.
 * With a picture chosen it uploads that single picture through PicUploader, and
 * SharePicSelectCallback submits after the upload reports back, so both paths end in
 * submitSelection.
 */
package com.galrarel.qianbao.im.ui.medical.activity.patient;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.logic.friendscircle.SharePicEntry;
import com.galrarel.qianbao.im.ui.medical.upload.PicUploader;

import java.util.ArrayList;
import java.util.List;

final class SharePicClickListener implements View.OnClickListener {
	SharePicClickListener(MedicalSelectProfileActivity activity) {
		this.activity = activity;
	}

	final MedicalSelectProfileActivity activity;

	@Override
	public final void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		if (activity.picEntry == null) {
			// 未选择照片
			MedicalSelectProfileActivity.submitSelection(activity);
		} else {
			// 上传用户选择的照片
			PicUploader uploader = new PicUploader(activity);
			List<SharePicEntry> l = new ArrayList<SharePicEntry>();
			l.add(activity.picEntry);
			uploader.startUpload(l, new SharePicSelectCallback(this));
		}
	}
}
