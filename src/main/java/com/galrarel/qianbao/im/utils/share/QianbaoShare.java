/*
 * Caches the server's invite and share settings in the RECOMMEND_CONFIG_FILE preference file and
 * reads them back for sharing screens. getShareContent fetches an InviteContent and writes each
 * field under the key constants below. Each getter reads one key from that same file, so until a
 * fetch succeeds the getters return their fallback values. getErweimaLink builds a share link from
 * the cached invite URL, recommend code and sign. isNewLink tests a URL against fixed fragments,
 * and getRecommendGroupDetail hands a sync job to SyncService.
 */
package com.galrarel.qianbao.im.utils.share;

import android.content.Context;
import android.content.Intent;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.model.ic.InviteContent;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.net.http.QBaoJsonRequest;
import com.galrarel.qianbao.im.service.SyncService;
import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.utils.sharedpreference.SharedPreferencesUtil;

public class QianbaoShare {
	/**
	 * Name of the preference file that getShareContent writes and every getter here reads; each
	 * constant below is both a key in that file and the name of the InviteContent field stored
	 * under it.
	 */
	public static final String RECOMMEND_CONFIG_FILE = "recommend_config";
	public static final String inviteUrl = "inviteUrl";// 推荐页面链接,
	public static final String recommendCode = "recommendCode";// 服务器推荐码
	public static final String sign = "sign";// 签名串
	public static final String codePic = "codePic";// 二维码图片链接
	public static final String descWechat = "descWechat";// 微信分享的描述
	public static final String descSms = "descSms";// 短信分享描述
	public static final String descQQ = "descQQ";// QQ分享描述
	public static final String descWechatcircle = "descWechatcircle";// 微信朋友圈分享描述
	public static final String spreadDesc = "spreadDesc";// 红利推广默认描述
	public static final String productShare = "productShare";// 理财分享描述
	public static final String signShare = "signShare";// 签到分享描述
	public static final String taskShare = "taskShare";// 任务模块分享描述
	public static final String springShare = "springShare";// 云理财分享描述
	public static final String billShare = "billShare";// 大账单分享描述


	public static void getShareContent() {
		// Request method 0 is Volley's GET. The error listener is null, so on failure nothing is
		// written and the values cached earlier stay in place.
		QBaoJsonRequest request = new QBaoJsonRequest(0, ServerUrl.URL_GET_INVITE_CONTENT, InviteContent.class, new Response.Listener<InviteContent>() {
			@Override public final void onResponse(Request<?> request, InviteContent response) {
				// The payload sits in getData() of the parsed response; when the outer or inner
				// object is null, every cached key is left untouched rather than cleared.
				if (response != null && response.getData() != null) {
					InviteContent content = response.getData();
					// There is one save per field, and the constant names both the key and the
					// getter that reads it, so adding a field needs a constant, a save here and a
					// getter below.
					SharedPreferencesUtil.save(QianbaoApplication.getInstance(), RECOMMEND_CONFIG_FILE, recommendCode,
							content.getRecommendCode());
					SharedPreferencesUtil.save(QianbaoApplication.getInstance(), RECOMMEND_CONFIG_FILE, sign, content.getSign());
					SharedPreferencesUtil.save(QianbaoApplication.getInstance(), RECOMMEND_CONFIG_FILE, codePic,
							content.getCodePic());
					SharedPreferencesUtil.save(QianbaoApplication.getInstance(), RECOMMEND_CONFIG_FILE, descWechat,
							content.getDescWechat());
					SharedPreferencesUtil.save(QianbaoApplication.getInstance(), RECOMMEND_CONFIG_FILE, descSms,
							content.getDescSms());
					SharedPreferencesUtil.save(QianbaoApplication.getInstance(), RECOMMEND_CONFIG_FILE, descQQ,
							content.getDescQQ());
					SharedPreferencesUtil.save(QianbaoApplication.getInstance(), RECOMMEND_CONFIG_FILE, descWechatcircle,
							content.getDescWechatcircle());
					SharedPreferencesUtil.save(QianbaoApplication.getInstance(), RECOMMEND_CONFIG_FILE, inviteUrl,
							content.getInviteUrl());
					SharedPreferencesUtil.save(QianbaoApplication.getInstance(), RECOMMEND_CONFIG_FILE, spreadDesc,
							content.getSpreadDesc());
					SharedPreferencesUtil.save(QianbaoApplication.getInstance(), RECOMMEND_CONFIG_FILE, productShare,
							content.getProductShare());
					SharedPreferencesUtil.save(QianbaoApplication.getInstance(), RECOMMEND_CONFIG_FILE, signShare,
							content.getSignShare());

					SharedPreferencesUtil.save(QianbaoApplication.getInstance(), RECOMMEND_CONFIG_FILE, taskShare,
							content.getTaskShare());

					SharedPreferencesUtil.save(QianbaoApplication.getInstance(), RECOMMEND_CONFIG_FILE, springShare,
							content.getSpringShare());

					SharedPreferencesUtil.save(QianbaoApplication.getInstance(), RECOMMEND_CONFIG_FILE, billShare,
							content.getBillShare());
				}
			}
		}, null);

		// Only queues the request and returns at once, so getters read right after this call still
		// see the old cache.
		QianbaoApplication.getInstance().getRequestQueue().add(request);
	}

	/**
	 * 邀请码
	 */
	public static String getRecommendcode() {
		return SharedPreferencesUtil.getString(QianbaoApplication.getInstance(), RECOMMEND_CONFIG_FILE, recommendCode);
	}

	public static String getSpreadDesc() {
		return SharedPreferencesUtil.getString(QianbaoApplication.getInstance(), RECOMMEND_CONFIG_FILE, spreadDesc);
	}

	/**
	 * 二维码
	 */
	public static String getCodepic() {
		return SharedPreferencesUtil.getString(QianbaoApplication.getInstance(), RECOMMEND_CONFIG_FILE, codePic);
	}

	/*** 微信分享描述 */
	public static String getDescwechat() {
		// Falls back to the share_default string resource when the key was never saved; the SMS,
		// QQ and Moments descriptions use the same fallback.
		return SharedPreferencesUtil.getString(QianbaoApplication.getInstance(), RECOMMEND_CONFIG_FILE, descWechat,
				QianbaoApplication.getInstance().getString(R.string.share_default));
	}

	/*** 短信分享描述 */
	public static String getDescsms() {
		return SharedPreferencesUtil.getString(QianbaoApplication.getInstance(), RECOMMEND_CONFIG_FILE, descSms,
				QianbaoApplication.getInstance().getString(R.string.share_default));
	}

	/*** QQ分享描述 */
	public static String getDescqq() {
		return SharedPreferencesUtil.getString(QianbaoApplication.getInstance(), RECOMMEND_CONFIG_FILE, descQQ,
				QianbaoApplication.getInstance().getString(R.string.share_default));
	}

	/*** 微信朋友圈分享描述 */
	public static String getDescwechatcircle() {
		return SharedPreferencesUtil.getString(QianbaoApplication.getInstance(), RECOMMEND_CONFIG_FILE, descWechatcircle,
				QianbaoApplication.getInstance().getString(R.string.share_default));
	}

	/*** 推荐页面 */
	public static String getInviteurl() {
		return SharedPreferencesUtil.getString(QianbaoApplication.getInstance(), RECOMMEND_CONFIG_FILE, inviteUrl,
				QianbaoApplication.getInstance().getString(R.string.share_default_url));
	}

	public static String getSign() {
		// Returns an empty string until a fetch has stored a sign; the remaining share
		// descriptions below fall back to an empty string the same way.
		return SharedPreferencesUtil.getString(QianbaoApplication.getInstance(), RECOMMEND_CONFIG_FILE, sign, "");
	}
	
	public static String getProductShare() {
		return SharedPreferencesUtil.getString(QianbaoApplication.getInstance(), RECOMMEND_CONFIG_FILE, productShare, "");
	}

	/*** 签到分享描述 */
	public static String getSignShare() {
		return SharedPreferencesUtil.getString(QianbaoApplication.getInstance(), RECOMMEND_CONFIG_FILE, signShare, "");
	}

	/*** 任务模块分享描述 */
	public static String getTaskShare() {
		return SharedPreferencesUtil.getString(QianbaoApplication.getInstance(), RECOMMEND_CONFIG_FILE, taskShare, "");
	}

	public static String getSpringShare() {
		return SharedPreferencesUtil.getString(QianbaoApplication.getInstance(), RECOMMEND_CONFIG_FILE, springShare, "");
	}

	/*** 大帐单模块分享描述 */
	public static String getBillShare() {
		return SharedPreferencesUtil.getString(QianbaoApplication.getInstance(), RECOMMEND_CONFIG_FILE, billShare, "");
	}

	public static String getErweimaLink() {
		// Reads inviteUrl with an empty fallback instead of calling getInviteurl, so a missing URL
		// leads to the link built below rather than to the share_default_url resource.
		String erweimaLink = SharedPreferencesUtil.getString(QianbaoApplication.getInstance(), RECOMMEND_CONFIG_FILE, inviteUrl,
				"");
		if (!Utils.isEmptyStr(erweimaLink)) {
			// A cached URL V comes back as V followed by ?client=android.
			return erweimaLink + "?client=android";
		} else {
			// Fallback link: the fixed promotion page with presenterCode set to the cached
			// recommend code and sign set to the cached sign, whose part is empty before any
			// fetch.
			return "https://user.promo.example/usercenter/promote.html?presenterCode=" + getRecommendcode() + "&sign="
					+ getSign();
		}
	}

	/**
	 * True only for a non-null URL containing one of four fixed fragments, either the promotion
	 * page path or one of three host names; null or any other URL gives false.
	 */
	public static boolean isNewLink(String webUrl) {
		if (webUrl != null && (webUrl.contains("user.promo.example/usercenter/promote.html")
				|| webUrl.contains("a.promo.example") || webUrl.contains("link.example") || webUrl.contains("go.example"))) {
			return true;
		} else {
			return false;
		}
	}

	public static void getRecommendGroupDetail() {
		// Uses the application context, so callers need no Activity; the sync runs inside
		// SyncService under this action, and this method does not wait for it.
		Context context = QianbaoApplication.getInstance();
		Intent intent = new Intent(context, SyncService.class);
		intent.setAction("com.galrarel.qianbao.im.action.SYNC_RECOMMEND_GROUP_DETAIL");
		context.startService(intent);
	}
}
