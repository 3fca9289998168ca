/*
 * Continues an inquiry submission once pictures finish uploading: the first uploaded picture is
 * stored on the activity's problem model, and the inquiry is then submitted.
 */
package com.galrarel.qianbao.im.ui.medical.patient.activity;

import com.galrarel.qianbao.im.logic.friendscircle.SharePicEntry;
import com.galrarel.qianbao.im.ui.medical.upload.PicUploader;

import java.util.List;

/**
 * ==========
 * 购买服务
 * 图片上传完毕监听器
 */
final class MedicalPatientBuyServicePicListener implements PicUploader.UploadCallback {

	final MedicalPatientBuyServiceActivity activity;

	MedicalPatientBuyServicePicListener(MedicalPatientBuyServiceActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onPicsReady(List<SharePicEntry> pics) {
		// Only the first picture is kept, and the list must hold at least one entry.
		activity.problemModel.setmProblemPic(pics.get(0));
		activity.submitInquiry();
	}

}
