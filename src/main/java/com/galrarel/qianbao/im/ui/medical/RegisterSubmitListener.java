/*
 * Upload callback that, once the audit pictures are ready, builds the registration JSON and posts
 * it to the mobile registration endpoint. The body combines the current user's id, phone and name,
 * the register form fields and the activity's picEntries. RegisterResponseListener handles success
 * and the activity's shared error listener handles failure. City, hospital and department ids are
 * read from the tags of their text fields, and their names from the text.
 */
package com.galrarel.qianbao.im.ui.medical;

import com.galrarel.qianbao.im.logic.friendscircle.SharePicEntry;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.net.http.QBStringDataModel;
import com.galrarel.qianbao.im.ui.medical.upload.PicUploader;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

final class RegisterSubmitListener implements PicUploader.UploadCallback {

	final MedicalRegisterActivity activity;

	RegisterSubmitListener(MedicalRegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPicsReady(List<SharePicEntry> picUrls) {
		String url = ServerUrl.SERVER + ServerUrl.VC + "/api/qbdc/mobile/reg.html";
		JSONObject jsonObj = new JSONObject();
		// The gender value stays empty when neither radio button is checked; the female check runs
		// last, so it decides if both are checked.
		String gender = "";
		if (activity.maleRb.isChecked()) {
			gender = "1";
		}
		if (activity.femaleRb.isChecked()) {
			gender = "0";
		}
		try {
			jsonObj.put("userId", HomeUserInfo.getInstance().getUserId());
			jsonObj.put("phone", HomeUserInfo.getInstance()
					.getBindingMobile());
			jsonObj.put("userName", HomeUserInfo.getInstance().getUserName());
			jsonObj.put("name", activity.doctorNameEt.getText().toString().trim());
			// The tag is put as the object it holds, so an unset tag adds no usable id.
			jsonObj.put("cityId", activity.hospitalAreaEt.getTag());
			jsonObj.put("cityName", activity.hospitalAreaEt.getText().toString());
			jsonObj.put("hospitalId", activity.hospitalNameEt.getTag());
			jsonObj.put("hospitalName", activity.hospitalNameEt.getText()
					.toString());
			jsonObj.put("deptId", activity.departmentsEt.getTag());
			jsonObj.put("deptName", activity.departmentsEt.getText().toString());
			jsonObj.put("certNum", activity.certNumEt.getText().toString().trim());
			// A single picture sends its URL alone; otherwise the first three URLs are joined with
			// commas, for example "u1,u2,u3".
			if (activity.picEntries.size() == 1) {
				jsonObj.put("auditImageUrl", activity.picEntries.get(0).url);
			} else {
				jsonObj.put(
						"auditImageUrl",
						activity.picEntries.get(0).url + ","
								+ activity.picEntries.get(1).url + ","
								+ activity.picEntries.get(2).url);
			}
			jsonObj.put("inviteUserCode", activity.inviteCodeEt.getText().toString());
			jsonObj.put("verifyCode", activity.authEt.getText().toString());
			jsonObj.put("sex", gender);
			jsonObj.put("idCard", activity.idNoEt.getText().toString());
		} catch (JSONException e) {
			// A JSON failure is only printed; the request is still posted with the keys put so
			// far.
			e.printStackTrace();
		}
		activity.getDataFromServer(url, jsonObj, QBStringDataModel.class,
				new RegisterResponseListener(this), activity.mErrorListener);
	}
}
