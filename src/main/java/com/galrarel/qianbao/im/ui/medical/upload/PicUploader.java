/*
 * Uploads a list of SharePicEntry pictures through a FriendsCirclePublisher and calls back once
 * none is still pending. startUpload sends each entry that has no URL yet, and onPicDone records
 * each result and rescans the list. A back press on the waiting dialog sets cancelled and swaps in
 * a fresh publisher. A batch that completes while cancelled is set hides the dialog instead of
 * calling back.
 */
package com.galrarel.qianbao.im.ui.medical.upload;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.galrarel.qianbao.im.logic.friendscircle.FriendsCirclePublisher;
import com.galrarel.qianbao.im.logic.friendscircle.SharePicEntry;
import com.galrarel.qianbao.im.net.SessionInvalidError;
import com.galrarel.qianbao.im.ui.BaseActivity;

import java.util.List;

public final class PicUploader implements FriendsCirclePublisher.UploadListener {
	private BaseActivity activity;
	public PicUploader(BaseActivity activity) {
		this.activity = activity;
		uploader = new FriendsCirclePublisher();
		uploader.setUploadListener(this);
		activity.setOnDialogKeyBackListener(new UploadDialogBackListener(this));
	}

	FriendsCirclePublisher uploader;
	private List<SharePicEntry> pics;
	private UploadCallback callback;
	boolean cancelled = false;

	@Override
	public final void onPicDone(SharePicEntry entry, VolleyError error, String url) {
		// An invalid session marks the entry done, resumes the publisher, hides the waiting dialog
		// and goes to the login screen without calling back.
		if (error instanceof SessionInvalidError) {
			// 用户SESSION无效，跳转到登录页面，重新登录。
			entry.uploadDone = true;
			uploader.resume();
			activity.hideWaitingDialog();
			activity.skipToLoginActivity();
			return;
		}
		// Upload errors are toasted on the UI thread, but the entry is still marked done below, so
		// a failed picture does not block completion.
		if (error != null) {
			activity.runOnUiThread(new UploadErrorToast(this, error));
		}
		if (pics == null || pics.size() == 0) {
			return;
		}
		entry.url = url;
		entry.uploadDone = true;
		int index = pics.indexOf(entry);
		if (index < 0) {
			return;
		}
		pics.set(index, entry);
		boolean uploadFinished = true;
		// The batch is finished when every non-null entry has a URL or is marked done. For
		// example, two entries, one holding a URL and one that just failed, count as finished.
		for (int i = 0; i < pics.size(); i++) {
			SharePicEntry e = pics.get(i);
			if (e == null) {
				continue;
			}
			if (TextUtils.isEmpty(e.url)) {
				if (!e.uploadDone) {
					uploadFinished = false;
					break;
				}
			}
		}
		if (uploadFinished) {
			if (callback != null) {
				if (cancelled) {
					activity.hideWaitingDialog();
					cancelled = false;
					return;
				}
				callback.onPicsReady(pics);
			}
		}
	}

	@Override
	public final void onPicCancelled(SharePicEntry entry) {
	}

	/**
	 * 开始上传，并在上传完毕后，进行回调
	 * 
	 * @param pics
	 *            图片
	 * @param callback
	 *            回调接口
	 */
	public final void startUpload(List<SharePicEntry> pics, UploadCallback callback) {
		cancelled = false;
		this.callback = callback;
		this.pics = pics;
		boolean uploading = false;
		cancelled = false;
		uploader.resume();
		for (int i = 0; i < pics.size(); i++) {
			SharePicEntry entry = this.pics.get(i);
			if (entry == null) {
				continue;
			}
			if (TextUtils.isEmpty(entry.url)) {
				uploading = true;
				entry.uploadDone = false;// 开始前先设置为未完成状态
				uploader.uploadPic(entry);
			}
		}
		if (!uploading && callback != null) {// 无需等待图片上传，直接回调
			if (cancelled) {
				activity.hideWaitingDialog();
				cancelled = false;
				return;
			}
			callback.onPicsReady(pics);
		}
	}

	/**
	 * 上传完成后的回调接口
	 */
	public interface UploadCallback {
		void onPicsReady(List<SharePicEntry> pics);
	}
}
