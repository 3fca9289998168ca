/*
 * Share payload for an app entry, with fixed type 5 and a fixed page title, and name, description
 * and icon taken from its fields. getShareUrl starts from detailPageUrl and sets pid to the
 * current user id and shareChannel to a tag chosen from the channel number, replacing a parameter
 * that is already present or appending it otherwise.
 */
package com.galrarel.qianbao.im.utils.share;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;

import java.net.MalformedURLException;
import java.net.URL;

public class AppShareItem implements ShareObject {

	public long id;
	public String appId;
	public String appName;
	public String appIcon;
	public String shareDesc;
	public String detailPageUrl;
	public String downloadUrl;
	public String size;
	public String version;
	public String category;
	public String dlCount;
	public String packageName;
	public int appType;
	
	public AppShareItem() {
		id = 0;
	}
	@Override
	public int getShareType() {
		return 5;
	}

	@Override
	public String getSharePageTitle(int channel) {
		return "应用分享";
	}

	@Override
	public String getShareTitle() {
		return appName;
	}

	@Override
	public String getShareUrl(int channel) {
		// Becomes true only when detailPageUrl parses as a URL with a non-empty query; a malformed
		// URL leaves it false, so pid is appended after "?".
		boolean isHasParam = false;
		// 构造分享出去的链接
		String rawUrl = detailPageUrl;
		URL url;
		try {
			url = new URL(rawUrl);
			String query = url.getQuery();
			if(!TextUtils.isEmpty(query)){
				isHasParam = true;
			}
		} catch (MalformedURLException e) {

		}
		StringBuilder sb = new StringBuilder();

		// 拼上邀请人的id
		String qbNumber = HomeUserInfo.getInstance().getUserId();
		String pidKey = "pid";
		// Only a key right after "?" or "&" is replaced; otherwise it is appended.
		if (rawUrl.indexOf("?" + pidKey + "=") > 0 || rawUrl.indexOf("&" + pidKey + "=") > 0) {
			rawUrl = replaceAccessTokenReg(rawUrl, pidKey, qbNumber);
		} else {
			sb.append(rawUrl).append(isHasParam ? "&":"?").append(pidKey).append("=")
					.append(qbNumber);
			rawUrl = sb.toString();
		}
		// 拼上渠道号 qq wx pyq
		String channelFlag;
		// Channel 2 maps to qq, 1 to wx, 0 to pyq, and any other number to qbao.
		if (channel == 2) {
			channelFlag = "qq";
		} else if (channel == 1) {
			channelFlag = "wx";
		} else if (channel == 0) {
			channelFlag = "pyq";
		} else {
			channelFlag = "qbao";
		}
		String channelKey = "shareChannel";
		if (rawUrl.indexOf("?" + channelKey + "=") > 0 || rawUrl.indexOf("&" + channelKey + "=") > 0) {
			rawUrl = replaceAccessTokenReg(rawUrl, channelKey, channelFlag);
		} else {
			StringBuilder sb1 = new StringBuilder();
			// Always "&", because the pid step has already put a query on the link.
			sb1.append(rawUrl).append("&").append(channelKey).append("=")
					.append(channelFlag);
			rawUrl = sb1.toString();
		}
		return rawUrl;
	}

	/**
	 * 此处为替换pid及渠道号的方法
	 */
	private String replaceAccessTokenReg(String box, String key, String value){
		// $1 puts back the "?" or "&" that was matched, and the value is replaced up to the next
		// "&"; for example "a?pid=7&x=1" with "U" gives "a?pid=U&x=1", and every occurrence is
		// rewritten.
		return box.replaceAll("([?&])"+key+"=[^&]*", "$1"+key+"="+value);
	}

	@Override
	public String getShareDesc(int channel) {
		return shareDesc;
	}

	@Override
	public String getPictureUrl() {
		return appIcon;
	}

	@Override
	public Bitmap getPictureBitmap() {
		return null;
	}

	@Override
	public String getSource() {
		return "";
	}
	@Override
	public String getShareIntentType() {
		return "com.galrarel.qianbao.extra.TEXT_APP";
	}


}
