/*
 * Plain share payload whose getters return the public fields the caller sets and ignore the
 * channel argument. Only the title has a fallback text; the bitmap is always null and the intent
 * type is empty.
 */
package com.galrarel.qianbao.im.utils.share;

import android.graphics.Bitmap;
import android.text.TextUtils;

public class CommonShareObject implements ShareObject {

	public int shareType;

	public String sharePageTitle;
	public String shareTitle;
	public String shareUrl;
	public String shareDesc;
	public String pictureUrl;
	public String source;
	

	@Override
	public int getShareType() {
		return shareType;
	}

	@Override
	public String getSharePageTitle(int channel) {
		return sharePageTitle;
	}

	@Override
	public String getShareTitle() {
		// A null or empty title falls back to a fixed slogan.
		return TextUtils.isEmpty(shareTitle) ? "上示例网，享优活人生" : shareTitle;
	}

	@Override
	public String getShareUrl(int channel) {
		return shareUrl;
	}

	@Override
	public String getShareDesc(int channel) {
		return shareDesc;
	}

	@Override
	public String getPictureUrl() {
		return pictureUrl;
	}

	@Override
	public Bitmap getPictureBitmap() {
		return null;
	}

	@Override
	public String getSource() {
		return source;
	}

	@Override
	public String getShareIntentType() {
		return "";
	}

}
