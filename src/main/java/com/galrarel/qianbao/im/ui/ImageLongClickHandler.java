/*
 * Long-press handler for the WebView that passes the address of a pressed image to the activity's
 * onImgLongClick.
 */
package com.galrarel.qianbao.im.ui;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

final class ImageLongClickHandler implements View.OnLongClickListener {

	final BaseHtmlActivity activity;

	ImageLongClickHandler(BaseHtmlActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onLongClick(View view) {

		// Clears QR content left from an earlier press before this press is examined.
		activity.mQRContent = null;
		WebView.HitTestResult result = ((WebView) view).getHitTestResult();
		if (result != null) {
			int type = result.getType();
			if (type == WebView.HitTestResult.IMAGE_TYPE) {
				String url = result.getExtra();
				if (!TextUtils.isEmpty(url)) {
					activity.onImgLongClick(url);
				}
			} else if (type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
				String url = result.getExtra();
				if (!TextUtils.isEmpty(url)) {
					activity.onImgLongClick(url);
				}
			}
		}
		// Returns true even when nothing pressed was an image, so the long press is always
		// consumed.
		return true;
	}
}
