/*
 * Shows a toast with the upload error's message; PicUploader posts it through runOnUiThread.
 */
package com.galrarel.qianbao.im.ui.medical.upload;

import com.android.volley.VolleyError;
import com.galrarel.qianbao.im.utils.ShowUtils;

final class UploadErrorToast implements Runnable {
	UploadErrorToast(PicUploader u, VolleyError error) {
		this.owner = u;
		this.error = error;
	}

	final PicUploader owner;
	final VolleyError error;

	@Override
	public final void run() {
		ShowUtils.showToast("上传图片失败：" + error.getMessage());
	}
}
