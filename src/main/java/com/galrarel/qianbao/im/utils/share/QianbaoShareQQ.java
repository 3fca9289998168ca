/*
 * Wraps the Tencent QQ SDK for sharing and login and keeps the QQ session in a qq_login preference
 * file. The share overloads fill the same Bundle and differ in who handles the result: a fragment,
 * an activity, or a listener the caller supplies. qq_login either starts an SDK login or, from a
 * still-valid session, posts a QQ_LOGIN message right away. On a successful SDK login,
 * QQBaseUiListener stores the token, open id and expiry and posts the same message.
 * getQQUserAndLogin then reads the stored id and token to build a third-party login and open
 * ThirdLoginHtmlActivity.
 */
package com.galrarel.qianbao.im.utils.share;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.config.AppConfig;
import com.galrarel.qianbao.im.model.login.ThirdLoginModel;
import com.galrarel.qianbao.im.model.socaillogin.SocialLogin;
import com.galrarel.qianbao.im.ui.login.thirdlogin.ThirdLoginHtmlActivity;
import com.galrarel.qianbao.im.ui.main.BaseFragment;
import com.galrarel.qianbao.im.utils.ShowUtils;
import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

public class QianbaoShareQQ {
	static String TAG = QianbaoShareQQ.class.getSimpleName();

	/**
	 * Shares through the QQ SDK on behalf of a fragment. Success broadcasts a result, while cancel
	 * and error hide the fragment's waiting dialog.
	 */
	public static void share(final BaseFragment fragment, Tencent mTencent,
			String title, String desc, String imgurl, String linkurl) {
		// These are the keys the QQ SDK reads for a share; the site and app name are fixed, and
		// only the title, image, link and summary come from the caller.
		final Bundle params = new Bundle();
		params.putString("title", title);
		params.putString("imageUrl",
				imgurl);
		params.putString("targetUrl", linkurl);
		params.putString("summary", desc);
		params.putString("site", "示例应用");
		params.putString("appName", "示例应用");

		mTencent.shareToQQ(fragment.getActivity(), params, new IUiListener() {

			@Override
			public void onComplete(Object response) {
				QianbaoShareActivity.sendSuccessResultBroadcastReceiver(fragment.getActivity());
			}

			@Override
			public void onError(UiError e) {
				Log.d(TAG, "onError");
				fragment.hideWaitingDialog();
			}

			@Override
			public void onCancel() {
				Log.d(TAG, "onCancel");
				fragment.hideWaitingDialog();
			}
		});
	}
	
	public static void share(final BaseFragment fragment, Tencent mTencent,
			String desc, String path, String url) {
		share(fragment, mTencent, "上示例应用，享优活人生", desc, path, url);
	}
	
	public static void share(final Activity activity, Tencent mTencent,
							 String title, String desc, String imgurl, String linkurl) {
		// Delegates wholly to share4Spring, so activity shares get its behaviour: a broadcast on
		// success, and only a log entry on error or cancel.
		share4Spring(activity, mTencent, title, desc, imgurl, linkurl);
	}
	
	/*****QQ分享*******/
	public static void share4Spring(final Activity activity, Tencent mTencent,
			String title, String desc, String imgurl, String linkurl) {
		final Bundle params = new Bundle();
		params.putString("title", title);
		params.putString("imageUrl",
				imgurl);
		params.putString("targetUrl", linkurl);
		params.putString("summary", desc);
		params.putString("site", "示例应用");
		params.putString("appName", "示例应用");
		mTencent.shareToQQ(activity, params, new IUiListener() {

			@Override
			public void onComplete(Object response) {
				QianbaoShareActivity.sendSuccessResultBroadcastReceiver(activity);
			}

			@Override
			public void onError(UiError e) {
				// Unlike the fragment version there is no dialog to hide, so error and cancel are
				// only logged.
				Log.d(TAG, "onError");
			}

			@Override
			public void onCancel() {
				Log.d(TAG, "onCancel");
			}
		});
	}
	
	public static void share(final Activity activity, Tencent mTencent,
							 String title, String desc, String imgurl, String linkurl, IUiListener listener) {
		final Bundle params = new Bundle();
		params.putString("title", title);
		params.putString("imageUrl",
				imgurl);
		params.putString("targetUrl", linkurl);
		params.putString("summary", desc);
		params.putString("site", "示例应用");
		params.putString("appName", "示例应用");
		mTencent.shareToQQ(activity, params, listener);
	}

	public static void qq_logout(Context context, Tencent mTencent) {
		// Writes "0" to all three stored values, the same value the getters return when nothing is
		// stored, so logged-out and never-logged-in states read alike.
		setQQAccessToken(context, "0");
		setQQOpenId(context, "0");
		setQQExpiresIn(context, "0");
		mTencent.logout(QianbaoApplication.getInstance());
	}

	/**
	 * QQ AccessToken
	 */
	public static void setQQAccessToken(Context context, String accessToken) {
		// commit() writes synchronously, so a getter called right after sees the new value.
		context.getSharedPreferences("qq_login", Context.MODE_PRIVATE)
				.edit().putString("access_token", accessToken).commit();
	}

	public static String getQQAccessToken(Context context) {
		return context.getSharedPreferences("qq_login", Context.MODE_PRIVATE)
				.getString("access_token", "0");
	}

	/**
	 * QQ openId
	 */
	public static void setQQOpenId(Context context, String openId) {
		context.getSharedPreferences("qq_login", Context.MODE_PRIVATE)
				.edit().putString("openid", openId).commit();
	}

	public static String getQQOpenId(Context context) {
		return context.getSharedPreferences("qq_login", Context.MODE_PRIVATE)
				.getString("openid", "0");
	}

	/**
	 * QQ ExpiresIn
	 */
	public static void setQQExpiresIn(Context context, String expiresIn) {
		context.getSharedPreferences("qq_login", Context.MODE_PRIVATE)
				.edit().putString("expires_in", expiresIn).commit();
	}

	public static String getQQExpiresIn(Context context) {
		return context.getSharedPreferences("qq_login", Context.MODE_PRIVATE)
				.getString("expires_in", "0");
	}
	
	public static void qq_login(Activity activity, Tencent mTencent, Handler mHandler, IUiListener listener) {
		qq_login(activity, mTencent, mHandler, false, listener);
	}

	private final static String SCOPE = "all";
	/**
	 * The what code of every login message this class posts, whether from qq_login or from
	 * QQBaseUiListener; handlers match on it.
	 */
	public final static int QQ_LOGIN = 8002;

	/**
	 * QQ login
	 */
	public static void qq_login(Activity activity, Tencent mTencent, Handler mHandler, boolean forceLogin, IUiListener listener) {
		// debugFlag is set while an SDK login is pending and cleared again on the direct path
		// below and in each QQBaseUiListener callback.
		AppConfig.debugFlag = true;
		Message msg = mHandler.obtainMessage();
		msg.what = QQ_LOGIN;
		// A forced login or an invalid SDK session starts a fresh login; otherwise the current
		// token and open id go to the handler with no SDK call.
		if (forceLogin || !mTencent.isSessionValid()) {
			// Resets the SDK's open id and token to "0" so the new login starts without the
			// previous session's values.
			mTencent.setOpenId("0");
			mTencent.setAccessToken("0", "0");
			// No message is sent in this branch; the handler learns of the result only if the
			// listener posts one, as QQBaseUiListener does.
			mTencent.login(activity, SCOPE, listener);
		} else {
			AppConfig.debugFlag = false;
			SocialLogin b = new SocialLogin();
			b.qq_AccessToken = mTencent.getAccessToken();
			b.qq_OpenId = mTencent.getOpenId();
			msg.obj = b;
			mHandler.sendMessage(msg);
		}
	}

	/**
	 * qq登录回调监听器
	 */
	public static class QQBaseUiListener implements IUiListener {
		Context context;
		Handler handler;

		public QQBaseUiListener(Context context, Handler handler) {
			super();
			this.context = context;
			this.handler = handler;
		}

		@Override
		public void onComplete(Object object) {
			AppConfig.debugFlag = false;
			// A null or empty response still posts QQ_LOGIN, with a null obj, so the handler has
			// to treat a null obj as a failed login.
			if (object == null) {
				Message msg = handler.obtainMessage();
				msg.obj = null;
				msg.what = QianbaoShareQQ.QQ_LOGIN;
				handler.sendMessage(msg);
				return;
			}
			JSONObject jsonResponse = (JSONObject) object;
			if (null != jsonResponse && jsonResponse.length() == 0) {
				Message msg = handler.obtainMessage();
				msg.obj = null;
				msg.what = QianbaoShareQQ.QQ_LOGIN;
				handler.sendMessage(msg);
				return;
			}
			String access_token = jsonResponse.optString("access_token");
			String expires_in = jsonResponse.optString("expires_in");
			String openId = jsonResponse.optString("openid");

			// The SDK session is updated only when all three values are present, but the
			// preferences below are written either way, so a partial response stores empty strings
			// from optString.
			if (!TextUtils.isEmpty(access_token)
					&& !TextUtils.isEmpty(expires_in)
					&& !TextUtils.isEmpty(openId)) {
				QianbaoApplication.tencent.setAccessToken(access_token, expires_in);

				QianbaoApplication.tencent.setOpenId(openId);
			}

			QianbaoShareQQ.setQQAccessToken(context, access_token);
			QianbaoShareQQ.setQQOpenId(context, openId);
			QianbaoShareQQ.setQQExpiresIn(context, expires_in);

			SocialLogin b = new SocialLogin();
			b.qq_AccessToken = access_token;
			b.qq_OpenId = openId;

			// On success, obj is a SocialLogin holding the token and open id, the same shape as on
			// the valid-session path in qq_login.
			Message msg = handler.obtainMessage();
			msg.what = QianbaoShareQQ.QQ_LOGIN;
			msg.obj = b;
			handler.sendMessage(msg);
		}

		@Override
		public void onError(UiError e) {
			// Error and cancel only show a toast; no QQ_LOGIN message is sent, so the handler
			// hears nothing.
			AppConfig.debugFlag = false;
			Toast.makeText(context, "授权失败", Toast.LENGTH_LONG).show();
		}

		@Override
		public void onCancel() {
			AppConfig.debugFlag = false;
			Toast.makeText(context, "取消授权", Toast.LENGTH_LONG).show();
		}
	};

	public static void getQQUserAndLogin(final Activity activity, Tencent mTencent) {
		UserInfo qUserInfo = new UserInfo(activity, mTencent.getQQToken());
		qUserInfo.getUserInfo(new IUiListener() {
			@Override
			public void onCancel() {
				ShowUtils.showToast(activity, "取消用户信息失败");
			}

			@Override
			public void onComplete(Object arg0) {
				if (arg0 == null) {
					ShowUtils.showToast(activity, "获取用户信息失败");
					return;
				}

				try {
					JSONObject jo = (JSONObject) arg0;
					// The value is ignored, but a missing ret key throws and lands in the catch,
					// which shows the failure toast; a missing nickname or figureurl_qq_2 does the
					// same.
					jo.getInt("ret");
					String nickname = jo.getString("nickname");
					String headimgurl = jo.getString("figureurl_qq_2");
					ThirdLoginModel thirdLoginModel = new ThirdLoginModel();
					// The open id and token come from the qq_login preferences, not from the SDK,
					// so they are the values QQBaseUiListener last stored, or "0" after logout or
					// if never set.
					String openid = QianbaoShareQQ.getQQOpenId(activity);
					thirdLoginModel.setOpenid(openid);
					thirdLoginModel.setNickname(nickname);
					thirdLoginModel.setHeadimgurl(headimgurl);
					thirdLoginModel.setPlatform("qq");
					// The sign is the open id with "qq" appended; for example, open id ABC gives
					// ABCqq.
					thirdLoginModel.setSign(openid + "qq");
					thirdLoginModel.setToken(QianbaoShareQQ.getQQAccessToken(activity));
					ThirdLoginHtmlActivity.start3(activity, thirdLoginModel);
				} catch (Exception e) {
					ShowUtils.showToast(activity, "获取用户信息失败");
				}
			}

			@Override
			public void onError(UiError arg0) {
				ShowUtils.showToast(activity, "获取用户信息失败");
			}
		});
	}
}
