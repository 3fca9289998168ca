/*
 * Declares what a shareable item exposes to the share flow: a destination mode from getShareType,
 * a title, and a URL, description and page title for each share type, plus a picture as a URL or a
 * bitmap. It extends Serializable, so implementations can be put into an Intent or Bundle as
 * extras.
 */
package com.galrarel.qianbao.im.utils.share;

import android.graphics.Bitmap;

import java.io.Serializable;

public interface ShareObject extends Serializable {

	/**
	 * Destination modes and SHARE_TYPE_* content kinds reuse the same numbers, e.g. 0 is both
	 * SHARE_IN_SITE and SHARE_TYPE_TEXT, so a value only has meaning within its own group.
	 */
	public static final int SHARE_IN_SITE = 0;// 直接在站内分享
	public static final int SHARE_OUT_SITE = 2;// 分享到站外
	public static final int SHARE_NO_WEIXIN = 3;

	public static final int SHARE_TYPE_TEXT = 0;// 文字分享
	public static final int SHARE_TYPE_TASK = 1;// 任务分享
	public static final int SHARE_TYPE_COMMODITY = 2;// 商品分享
	public static final int SHARE_TYPE_MY_ERWEIMA = 3;// 我的二维码分享
	public static final int SHARE_TYPE_MY_RECOMMEND = 4;// 推荐宝贝分享
	public static final int SHARE_TYPE_APP = 5;// APP分享
	public static final int SHARE_TYPE_GAME_GIFT = 6;// 领取游戏礼包

	public static final int SHARE_APP = 32;

	/**
	 * note : 若站内0;直接跳转;SHARE_NO_WEIXIN=3,不在返回微信/qq 站外跳转
	 */
	public int getShareType();

	/**
	 * 站内分享类型
	 */
	public String getSource();

	/**
	 * @note : 分享类型使用mime type;返回null,在站内
	 */
	public String getShareIntentType();

	public String getShareTitle();

	public String getShareUrl(int shareType);

	public String getShareDesc(int shareType);

	public String getSharePageTitle(int shareType);

	public String getPictureUrl();

	public Bitmap getPictureBitmap();
}
