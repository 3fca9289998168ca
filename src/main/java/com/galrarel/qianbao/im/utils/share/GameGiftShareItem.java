/*
 * Share payload for a game gift, with type 6, a fixed page title and the icon as its picture.
 * getShareUrl rewrites url the same way as AppShareItem, setting pid to the user id and
 * shareChannel to a channel tag. The differences are that the presence checks accept index 0 and
 * the replacement uses a lookbehind.
 */
package com.galrarel.qianbao.im.utils.share;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;

import java.net.MalformedURLException;
import java.net.URL;

public class GameGiftShareItem implements ShareObject {

	private static final long serialVersionUID = 1l;
	public String title;//分享标题
	public String shareDesc;//分享描述
	public String icon;//分享图片icon
	public String url;//分享的详细页url
	
	public GameGiftShareItem() {
		
	}
	@Override
	public int getShareType() {
		return 6;
	}



	@Override
	public String getSharePageTitle(int channel) {
		return "游戏礼包分享";
	}

	@Override
	public String getShareTitle() {
		return title;
	}

	@Override
	public String getShareUrl(int channel) {
		boolean isHasParam = false;
		// 构造分享出去的链接
		String rawUrl = url;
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
		if (rawUrl.indexOf("?" + pidKey + "=") >= 0 || rawUrl.indexOf("&" + pidKey + "=") >= 0) {
			rawUrl = replaceAccessTokenReg(rawUrl, pidKey, qbNumber);
		} else {
			sb.append(rawUrl).append(isHasParam ? "&":"?").append(pidKey).append("=")
					.append(qbNumber);
			rawUrl = sb.toString();
		}
		// 拼上渠道号 qq wx pyq
		String channelFlag;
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
		if (rawUrl.indexOf("?" + channelKey + "=") >= 0 || rawUrl.indexOf("&" + channelKey + "=") >= 0) {
			rawUrl = replaceAccessTokenReg(rawUrl, channelKey, channelFlag);
		} else {
			StringBuilder sb1 = new StringBuilder();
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
		// The lookbehind leaves the "?" or "&" outside the match, so only key=value is rewritten;
		// for example "a&shareChannel=x" with "qq" gives "a&shareChannel=qq".
		return box.replaceAll("((?<=[?&])"+key+"=[^&]*)", key+"="+value);
	}

	@Override
	public String getShareDesc(int channel) {
		return shareDesc;
	}

	@Override
	public String getPictureUrl() {
		return icon;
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
		return "com.galrarel.qianbao.extra.TEXT_GAME_GIFT";
	}


}
