/*
 * Wraps the Weibo SDK for sign-in, token revocation, profile lookup and text sharing, all through
 * static methods and shared state. weiboLogin is the entry point. It reuses a still-valid stored
 * token, or it starts SDK authorization through auth, whose listener stores the new token and
 * posts a WEIBO_LOGIN message whose obj is a SocialLogin. AppConfig.debugFlag is set true when a
 * login starts and set back to false by the cached-token path and by each listener callback.
 * getWeiboUserAndLogin then reads the token and uid from the WEIBO_FILE_NAME preferences, fetches
 * the profile and opens the third-party login page.
 */
package com.galrarel.qianbao.im.utils.share;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Request.Method;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.galrarel.qianbao.im.config.AppConfig;
import com.galrarel.qianbao.im.model.login.ThirdLoginModel;
import com.galrarel.qianbao.im.model.login.WeiBoUserInfoResponse;
import com.galrarel.qianbao.im.model.socaillogin.SocialLogin;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.login.thirdlogin.ThirdLoginHtmlActivity;
import com.galrarel.qianbao.im.utils.Utils;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.WeiboAppManager;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AccessTokenKeeper;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAppInfo;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.AsyncWeiboRunner;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.net.WeiboParameters;
import com.sina.weibo.sdk.share.WbShareHandler;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

public class QianbaoShareWeibo {

	/**
	 * Preference key that setWbAccessToken and getWbAccessToken use inside the WEIBO_FILE_NAME
	 * file.
	 */
	protected static final String KEY_ACCESS_TOKEN = "access_token";

	/** 微博登录结果消息的 what 值 */
	public static final int WEIBO_LOGIN = 8001;

	/** 微博 APP_KEY */
	private static String APP_KEY = "YOUR_WEIBO_APP_KEY";
	/** 微博授权的回调地址 */
	private static String REDIRECT_URL = "https://www.shareapp.example";
	/**
	 * Name of the SharedPreferences file that the token, uid and expiry getters and setters here,
	 * and getWeiboUserAndLogin, read from or write to.
	 */
	public static String WEIBO_FILE_NAME = "com_weibo_sdk_android";
	/** 授权所需的权限 */
	public static final String SCOPE = "email,direct_messages_read,direct_messages_write,"
			+ "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
			+ "follow_app_official_microblog," + "invitation_write";

	/**
	 * Each auth call replaces this with the handler it starts authorization on, and it stays
	 * reachable from outside this class after auth returns.
	 */
	public static SsoHandler mSsoHandler;

	/**
	 * 授权登录
	 * 
	 * @param activity
	 * @param handler 接收登录结果，可为 null
	 */
	public static void auth(Activity activity, Handler handler) {

		// The app key, redirect URL and SCOPE are registered with the SDK on every auth call,
		// before the SsoHandler is created.
		WbSdk.install(activity, new AuthInfo(activity,  APP_KEY, REDIRECT_URL, SCOPE));

		// 获取一个SsoHandler，并调用其authorize(WeiboAuthListener listener)方法
		// 登入官方 SSO 方式
		mSsoHandler = new SsoHandler(activity);
		mSsoHandler.authorize(new SelfWbAuthListener(activity, handler));

	}
	/**
	 * Receives the SDK's authorization result for one auth call. The activity is used for toasts
	 * and token storage, and a null handler makes success show a toast instead of posting a
	 * message.
	 */
	static class SelfWbAuthListener implements WbAuthListener {

		Activity activity;
		Handler handler;

		public SelfWbAuthListener(Activity activity, Handler handler) {
			this.activity = activity;
			this.handler = handler;
		}

		@Override
		public void onSuccess(final Oauth2AccessToken token) {
			// Success work is posted to the UI thread because it shows toasts and hands the result
			// to the handler; cancel and onFailure show their toasts directly without posting.
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// Reset before the session check, so the flag set by weiboLogin is cleared
					// even when the returned token is not valid.
					AppConfig.debugFlag = false;
					Oauth2AccessToken accessToken = token;
					if (accessToken.isSessionValid()) {
						// Stored through the SDK so a later weiboLogin or share call can reuse it
						// via AccessTokenKeeper.readAccessToken without authorizing again.
						AccessTokenKeeper.writeAccessToken(activity, accessToken);
						if (handler != null) {
							SocialLogin socialLogin = new SocialLogin();
							socialLogin.weibo_access_token = accessToken.getToken();
							// The expiry time becomes a string by concatenation, e.g. 3600 becomes
							// "3600".
							socialLogin.weibo_expires_in = "" + accessToken.getExpiresTime();
							socialLogin.weibo_uid = accessToken.getUid();

							// obtainMessage binds the message to this handler, so sendMessage
							// delivers the SocialLogin to the caller with what set to WEIBO_LOGIN.
							Message msg = handler.obtainMessage();
							msg.obj = socialLogin;
							msg.what = WEIBO_LOGIN;
							handler.sendMessage(msg);

						} else {
							Toast.makeText(activity, "\u6388\u6743\u6210\u529f", Toast.LENGTH_SHORT).show();
						}
					} else {
						Toast.makeText(activity, "\u6388\u6743\u5931\u8d25", Toast.LENGTH_LONG).show();
					}
				}
			});
		}

		@Override
		public void cancel() {
			AppConfig.debugFlag = false;
			Toast.makeText(activity, "\u53d6\u6d88\u6388\u6743", Toast.LENGTH_LONG).show();
		}

		@Override
		public void onFailure(WbConnectErrorMessage errorMessage) {
			AppConfig.debugFlag = false;
			Toast.makeText(activity, errorMessage.getErrorMessage(), Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Asks the SDK's app manager for the installed client info and returns true only when that
	 * info exists and isLegal accepts it.
	 */
	public static boolean isWbAppInstalled(Activity activity) {

		WbAppInfo info = WeiboAppManager.getInstance(activity).getWbAppInfo();
		return info != null && info.isLegal();
	}

	/**
	 * Same as the three-argument form with clearCache false, so a valid stored token is reused.
	 */
	public static void weiboLogin(Activity activity, final Handler handler) {
		weiboLogin(activity, handler, false);
	}
	
	/**
	 * Unlike auth, handler must not be null here, because obtainMessage is called on it before
	 * either branch. If the client is missing, the method returns with a toast and leaves
	 * debugFlag unchanged.
	 */
	public static void weiboLogin(Activity activity, final Handler handler, boolean clearCache) {
		if (!isWbAppInstalled(activity)) {
			Toast.makeText(activity, "\u8bbe\u5907\u672a\u5b89\u88c5\u5fae\u535a\u5ba2\u6237\u7aef,\u8bf7\u5b89\u88c5\u540e\u518d\u8bd5", Toast.LENGTH_SHORT).show();
			return;
		} else {
			// Marks a login in progress. The cached-token path below and each SelfWbAuthListener
			// callback set it back to false.
			AppConfig.debugFlag = true;
		}

		final Message msg = handler.obtainMessage();
		msg.what = WEIBO_LOGIN;
		Oauth2AccessToken accessToken = AccessTokenKeeper.readAccessToken(activity);//获取token
		// With clearCache false and an unexpired stored token, the message is sent at once with no
		// SDK round trip; otherwise a fresh authorization starts.
		if (!clearCache && accessToken.isSessionValid()) {
			AppConfig.debugFlag = false;

			SocialLogin socialLogin = new SocialLogin();
			socialLogin.weibo_access_token = accessToken.getToken();
			socialLogin.weibo_expires_in = "" + accessToken.getExpiresTime();
			socialLogin.weibo_uid = accessToken.getUid();

			msg.obj = socialLogin;
			handler.sendMessage(msg);
		} else {
			if (clearCache) {
				// Revocation runs asynchronously and auth starts right after it, so a new token
				// may already be stored when the revoke reply arrives; weiboLogoutAuth checks for
				// that before clearing.
				weiboLogoutAuth(accessToken,activity);
			}
			auth(activity, handler);
		}

	}

	/**
	 * 撤销当前 access_token 的授权，撤销成功后清除本地保存的 token
	 */
	public static void weiboLogoutAuth(Oauth2AccessToken AccessToken, final Activity activity) {
		// A missing or expired token has nothing to revoke, so no request is sent and stored data
		// stays.
		if (AccessToken == null || !AccessToken.isSessionValid()) {
			return;
		} else {
			WeiboParameters params = new WeiboParameters(APP_KEY);
			// Captured so the reply handler can tell whether the stored token is still the one
			// being revoked.
			final String revokedToken = AccessToken.getToken();
			params.put("access_token", revokedToken);
			AsyncWeiboRunner asyncWeiboRunner = new AsyncWeiboRunner(activity);

			asyncWeiboRunner.requestAsync("https://api.weibo.com/oauth2/revokeoauth2", params, "POST",
					new RequestListener() {

						@Override
						public void onComplete(String response) {
							if (!TextUtils.isEmpty(response)) {
								// The reply is parsed as JSON; a parse failure is only printed and
								// leaves the stored token alone.
								try {
									JSONObject json = NBSJSONObjectInstrumentation.init(response);
									// When the reply carries an error field, local token storage
									// is left as is.
									if (!json.isNull("error")) {
										if (json.getString("error_code").equals("21317")) {
										}
									} else {
										// Local storage is cleared only when the server reports
										// result true and the stored token still equals
										// revokedToken, so a token saved by a newer login in the
										// meantime is kept.
										if ("true".equalsIgnoreCase(json.getString("result"))
												&& revokedToken.equals(AccessTokenKeeper.readAccessToken(activity).getToken())) {
											AccessTokenKeeper.clear(activity);

										}
									}
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						}

						// Network failures are ignored, and the stored token then stays in place.
						@Override
						public void onWeiboException(WeiboException e) {

						}
					});
		}

	}

	/**
	 * Expects the WEIBO_FILE_NAME preferences to already hold access_token and uid; a missing
	 * entry is sent as an empty string. On success it builds a ThirdLoginModel and starts
	 * ThirdLoginHtmlActivity.
	 */
	public static void getWeiboUserAndLogin(final BaseActivity activity) {
		HashMap<String, String> params = new HashMap<String, String>();
		SharedPreferences sp = activity.getSharedPreferences(WEIBO_FILE_NAME, Context.MODE_APPEND);
		params.put("access_token", sp.getString("access_token", ""));
		params.put("uid", sp.getString("uid", ""));

		// 发送请求
		activity.getDataFromServer(Method.GET, "https://api.weibo.com/2/users/show.json", params,
				WeiBoUserInfoResponse.class, new Listener<WeiBoUserInfoResponse>() {

					@Override
					public void onResponse(Request<?> request, WeiBoUserInfoResponse response) {
						activity.hideWaitingDialog();

						// openid and the token are read from the preferences again, where a
						// missing value reads as "0", unlike the empty default used for the
						// request parameters.
						String openid = QianbaoShareWeibo.getWbUID(activity);
						ThirdLoginModel thirdLoginModel = new ThirdLoginModel();
						thirdLoginModel.setOpenid(openid);
						thirdLoginModel.setNickname(response.getNickName());
						thirdLoginModel.setHeadimgurl(response.getImageUrl());
						thirdLoginModel.setPlatform("wb");
						// The sign is the uid followed by the platform tag, e.g. uid 12345 gives
						// "12345wb".
						thirdLoginModel.setSign(openid + "wb");
						thirdLoginModel.setToken(QianbaoShareWeibo.getWbAccessToken(activity));
						ThirdLoginHtmlActivity.start3(activity, thirdLoginModel);
					}
				}, new ErrorListener() {

					@Override
					public void onErrorResponse(Request<?> request, VolleyError error) {
						Utils.showError(activity, error);
						activity.hideWaitingDialog();
					}
				});
		// Shown after the request is queued; both the success listener and the error listener hide
		// it.
		activity.showWaitingDialog();
	}

	/**
	 * 注销，清除本地保存的 token
	 * 
	 * @param context
	 */
	public static void weiboLogout(Context context) {

		// Unlike weiboLogoutAuth, this sends no revoke request to the server.
		AccessTokenKeeper.clear(context);
	}

	/**
	 * Shares only when the client is installed and a stored token is still valid. Otherwise it
	 * starts auth or shows a toast, and the share is not retried after a later successful
	 * authorization.
	 */
	public static void share(Activity activity, String title, String content) {
		if (isWbAppInstalled(activity)) {

			Oauth2AccessToken accessToken = AccessTokenKeeper.readAccessToken(activity);

			if (accessToken.isSessionValid()) {
				WbShareHandler shareHandler = new WbShareHandler(activity);
				shareHandler.registerApp();
				WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
				TextObject textObject = new TextObject();
				// Title and content are joined with no separator, e.g. "Hi" and "there" give
				// "Hithere".
				textObject.text = title + content;
				weiboMessage.textObject = textObject;

				// 图片对象未设置图片，解码参数也未被使用
				ImageObject imageObject = new ImageObject();
				BitmapFactory.Options options = new BitmapFactory.Options();
		        options.inSampleSize = 1;
		        options.inJustDecodeBounds = true;
		        options.inSampleSize = 4;
		        options.inJustDecodeBounds = false;
		        options.inDither = false;

				weiboMessage.mediaObject = imageObject;
				shareHandler.shareMessage(weiboMessage, false);
			} else {
				// A null handler makes the listener show a success toast instead of posting a
				// message.
				auth(activity, null);
			}
		} else {
			Toast.makeText(activity, "\u4eb2,\u8bf7\u4e0b\u8f7d\u5fae\u535a\u5ba2\u6237\u7aef~~~", Toast.LENGTH_SHORT).show();
			return;
		}

	}

	/**
	 * commit writes synchronously and blocks the calling thread until the preference file is
	 * saved; the uid and expiry setters below do the same.
	 */
	public static void setWbAccessToken(Context context, String accessToken) {
		context.getSharedPreferences(WEIBO_FILE_NAME, Context.MODE_PRIVATE).edit()
				.putString(KEY_ACCESS_TOKEN, accessToken).commit();
	}

	/**
	 * Returns "0" when nothing is stored under the key; the uid and expiry getters below use the
	 * same default.
	 */
	public static String getWbAccessToken(Context context) {
		return context.getSharedPreferences(WEIBO_FILE_NAME, Context.MODE_PRIVATE).getString(KEY_ACCESS_TOKEN,
				"0");
	}

	public static void setWbUID(Context context, String UID) {
		context.getSharedPreferences(WEIBO_FILE_NAME, Context.MODE_PRIVATE).edit().putString("uid", UID)
				.commit();
	}

	public static String getWbUID(Context context) {
		return context.getSharedPreferences(WEIBO_FILE_NAME, Context.MODE_PRIVATE).getString("uid", "0");
	}

	public static void setWbExpiresIn(Context context, String expiresIn) {
		context.getSharedPreferences(WEIBO_FILE_NAME, Context.MODE_PRIVATE).edit()
				.putString("expires_in", expiresIn).commit();
	}

	public static String getWbExpiresIn(Context context) {
		return context.getSharedPreferences(WEIBO_FILE_NAME, Context.MODE_PRIVATE).getString("expires_in", "0");
	}

}
