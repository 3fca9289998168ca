/*
 * Drives WeChat login for the app: it registers with the WeChat SDK, then either starts an OAuth
 * authorization or reuses tokens cached in a private SharedPreferences file. Each path ends by
 * posting a SocialLogin to the caller's Handler under what WX_LOGIN, with wx_operate set to 2 for
 * cached tokens and 3 for tokens just exchanged, validated or refreshed. The network steps chain
 * through BaseActivity.getDataFromServer. A code becomes tokens, a stored token is checked and
 * refreshed if needed, and a failed refresh falls back to a new authorization. Separately, the
 * user-info call turns a token and openid into a ThirdLoginModel and opens the web login screen.
 */
package com.galrarel.qianbao.im.utils.thirdlogin;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galrarel.qianbao.im.config.AppConfig;
import com.galrarel.qianbao.im.model.login.ThirdLoginModel;
import com.galrarel.qianbao.im.model.login.WXAccessTokenResponse;
import com.galrarel.qianbao.im.model.login.WXUserInfoResponse;
import com.galrarel.qianbao.im.model.socaillogin.SocialLogin;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.login.thirdlogin.ThirdLoginHtmlActivity;
import com.galrarel.qianbao.im.utils.ShowUtils;
import com.galrarel.qianbao.im.utils.Utils;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendAuth;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * Used as a singleton; the api field set by WXInit is shared by WXLogin, WXAuth and
 * refreshAccessToken, so WXInit must have run before WXAuth is called directly.
 */
public class QianbaoLoginWX {
    private static String TAG = QianbaoLoginWX.class.getSimpleName();

    /**
     * Created eagerly at class load, so getInstance never returns null and every caller shares one
     * api field.
     */
    private static QianbaoLoginWX instance = new QianbaoLoginWX();

    /**
     * Name of the private preferences file that holds the five cached values: access_token,
     * refresh_token, openid, unionid and expires_in.
     */
    private static String WX_FILE_NAME = "com_wx_sdk_android";
    public static String APP_ID = "YOUR_WX_APP_ID";
    public static String SECRET = "YOUR_WX_APP_SECRET";
    /**
     * Message.what value for every login message this class posts, so the receiving Handler can
     * tell them apart from its other messages.
     */
    public static final int WX_LOGIN = 8003;

    private IWXAPI api;

    public static QianbaoLoginWX getInstance() {
        return instance;
    }

    /**
     * Replaces any earlier api, so calling it again re-creates and re-registers the SDK handle
     * with the current context.
     */
    public IWXAPI WXInit(Context context) {
        api = WXAPIFactory.createWXAPI(context, APP_ID);
        // 将该app注册到微信
        api.registerApp(APP_ID);
        return api;
    }
    
    
    /**
     * 微信登陆
     * @param ctx
     * 没有缓存的accessToken,或者为测试模式时,发起微信授权以获取code
     * 有accessToken时,直接把缓存的token, openid等交给handler处理
     */
    public void WXLogin(final Activity ctx, final Handler handler, boolean testMode) {

        // Lazily initializes the SDK on first use so the isWXAppInstalled check below has a
        // handle.
        if (api == null) {
            WXInit(ctx);
        }

        // 判断安装微信
        if (!api.isWXAppInstalled()) {
            Toast.makeText(ctx, "设备未安装微信,请安装后再试", Toast.LENGTH_SHORT).show();
        } else {

            // These global flags are set before either branch runs, so they hold even when cached
            // tokens are reused.
            AppConfig.testMode = testMode;
            AppConfig.enabled = true;
            
            String accessToken = getWXAccessToken(ctx);
            // The getters return "" for a missing key, so a first run or a run after wxLogout
            // takes the authorization branch; test mode forces it even with a cached token.
            if (testMode || TextUtils.isEmpty(accessToken)) {
                AppConfig.debugFlag = true;
                WXAuth();
            } else {  
                //如果accessToken不为空,则尝试去调用
                SocialLogin s = new SocialLogin();
                // An empty code with operate 2 tells the handler these values came from the cache
                // rather than from a fresh exchange.
                s.wx_code = "";
                s.wx_access_token = accessToken;
                s.wx_refresh_token = getWXRefreshToken(ctx);
                s.wx_openid = getWXOpenId(ctx);
                s.wx_expires_in = getWXExpiresIn(ctx);
                s.wx_operate = 2;
                // obtainMessage reuses a pooled Message bound to this handler; the SocialLogin
                // travels in obj.
                Message msg = handler.obtainMessage();
                msg.what = WX_LOGIN;
                msg.obj = s;
                handler.sendMessage(msg);
            }
        }
    }
    
    /**
     * 发送微信授权登陆请求,目的是获取code
     */
    public void WXAuth() {
        // 发送授权登陆请求
        SendAuth.Req req = new SendAuth.Req();
        // Asks for the user-info scope, which the later call to the sns/userinfo endpoint needs;
        // the result comes back to the SDK's callback, not to this method.
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        api.sendReq(req);
    }

    /**
     * 微信获取token
     */
    public void getWXAccessToken(final BaseActivity activity, final SocialLogin s, final Handler handler) {

        // Builds the authorization_code grant from the code in s.wx_code; s is updated in place
        // and passed on, so the caller's object carries the new tokens.
        HashMap<String, String> args = new HashMap<String, String>();
        args.put("appid", APP_ID);
        args.put("secret", SECRET);
        args.put("code", s.wx_code);
        args.put("grant_type", "authorization_code");

        activity.getDataFromServer(1, "https://api.weixin.qq.com/sns/oauth2/access_token", args,
                                   WXAccessTokenResponse.class, new Response.Listener<WXAccessTokenResponse>() {
                                       @Override
                                       public void onResponse(final Request<?> request, final WXAccessTokenResponse response) {

                                           // A nonzero errcode ends the flow here with a toast,
                                           // leaving the cache and s untouched.
                                           if (response.getErrcode() != 0) {
                                               activity.hideWaitingDialog();
                                               ShowUtils.showToast(activity, "微信授权失败");
                                               return;
                                           }

                                           // Caches every field before posting, so a later WXLogin
                                           // can take the cached-token branch; expires_in is
                                           // stored as text, e.g. 7200 becomes "7200".
                                           setWXAccessToken(activity, response.getAccess_token());
                                           setWXRefreshToken(activity, response.getRefresh_token());
                                           setWXOpenId(activity, response.getOpenid());
                                           setWXUnionid(activity, response.getUnionid());
                                           setWXExpiresIn(activity, response.getExpires_in() + "");

                                           // The code is cleared once used, since the same object
                                           // is reused by later steps.
                                           s.wx_code = "";
                                           s.wx_access_token = response.getAccess_token();
                                           s.wx_refresh_token = response.getRefresh_token();
                                           s.wx_openid = response.getOpenid();
                                           s.wx_expires_in = response.getExpires_in() + "";
                                           s.wx_operate = 3;

                                           Message msg = handler.obtainMessage();
                                           msg.what = WX_LOGIN;
                                           msg.obj = s;
                                           handler.sendMessage(msg);
                                       }
                                   }, new Response.ErrorListener() {

                                       @Override
                                       public void onErrorResponse(final Request<?> request, final VolleyError error) {
                                           // Network or parse failures only show the error and
                                           // close the dialog; no message reaches the handler.
                                           Utils.showError(activity, error);
                                           activity.hideWaitingDialog();
                                       }
                                   });
        // Runs right after the request is queued, and the response and error callbacks hide it
        // again.
        activity.showWaitingDialog();
    }

    /**
     * 拿到token后,获取用户信息,并进入网页登陆
     * @param activity
     * @param s
     */
    public static void getWXUserInfoAndLogin(final BaseActivity activity, final SocialLogin s) {

        HashMap<String, String> args = new HashMap<String, String>();
        args.put("access_token", s.wx_access_token);
        args.put("openid", s.wx_openid);
        
        activity.getDataFromServer(0, "https://api.weixin.qq.com/sns/userinfo", args, WXUserInfoResponse.class, new Response.Listener<WXUserInfoResponse>() {

            @Override
            public final void onResponse(final Request<?> request, final WXUserInfoResponse response) {
                // The dialog is hidden before the result is checked, so it closes on both success
                // and a failed lookup.
                activity.hideWaitingDialog();

                // Success is judged by an empty errmsg rather than by errcode, unlike the token
                // calls.
                if (TextUtils.isEmpty(response.getErrmsg())) {
                    ThirdLoginModel m = new ThirdLoginModel();
                    m.setOpenid(response.getOpenid());
                    String name = response.getNickname();
                    try {
                        // 昵称按UTF-8重新解码
                        name = new String(name.getBytes("ISO-8859-1"), "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    m.setNickname(name);
                    m.setHeadimgurl(response.getHeadimgurl());
                    m.setPlatform("wx");
                    // The sign is the openid with "wx" appended, e.g. openid "abc" gives "abcwx".
                    m.setSign(response.getOpenid() + "wx");
                    m.setToken(s.wx_access_token);
                    m.setUnionid(response.getUnionid());
                    // Hands the built model to the web login screen, which ends this chain.
                    ThirdLoginHtmlActivity.start3(activity, m);
                } else {
                    ShowUtils.showToast(activity, "获取用户信息失败");
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public final void onErrorResponse(final Request<?> request, final VolleyError error) {
                Utils.showError(activity, error);
                activity.hideWaitingDialog();
            }
        });
        activity.showWaitingDialog();
    }

    /**
     * 检验授权凭证（access_token）是否过期
     * 
     * @param activity
     * @param login
     * @param handler
     */
    public void isAccessTokenIsInvalid(final BaseActivity activity, final SocialLogin login, final Handler handler) {

        HashMap<String, String> args = new HashMap<String, String>();
        args.put("access_token", login.wx_access_token);
        args.put("openid", login.wx_openid);
        activity.getDataFromServer(1, "https://api.weixin.qq.com/sns/auth", args, WXAccessTokenResponse.class,
                                   new Response.Listener<WXAccessTokenResponse>() {
                                       @Override
                                       public void onResponse(final Request<?> request, final WXAccessTokenResponse response) {

                                           // Any nonzero errcode, not just an expiry code,
                                           // triggers a refresh.
                                           if (response.getErrcode() == 0) {// Token没有过期
                                               login.wx_operate = 3;
                                               Message msg = handler.obtainMessage();
                                               msg.what = WX_LOGIN;
                                               msg.obj = login;
                                               handler.sendMessage(msg);
                                           } else {
                                               // The waiting dialog stays up while the refresh
                                               // request runs, and that request shows it again.
                                               refreshAccessToken(activity, login, handler);
                                           }
                                       }
                                   }, new Response.ErrorListener() {

                                       @Override
                                       public void onErrorResponse(final Request<?> request, final VolleyError error) {
                                           Utils.showError(activity, error);
                                           activity.hideWaitingDialog();
                                       }
                                   });
        activity.showWaitingDialog();
    }

    /**
     * 刷新access_token
     * 
     * @param activity
     * @param login
     * @param handler
     */
    public void refreshAccessToken(final BaseActivity activity, final SocialLogin login, final Handler handler) {

        // Uses the stored refresh token; the response replaces every token field in login and in
        // the cache.
        HashMap<String, String> args = new HashMap<String, String>();
        args.put("appid", APP_ID);
        args.put("openid", login.wx_openid);
        args.put("grant_type", "refresh_token");
        args.put("refresh_token", login.wx_refresh_token);

        activity.getDataFromServer(1, "https://api.weixin.qq.com/sns/oauth2/refresh_token", args, WXAccessTokenResponse.class, new Response.Listener<WXAccessTokenResponse>() {
            @Override
            public void onResponse(final Request<?> request, final WXAccessTokenResponse response) {

                // A failed refresh restarts authorization through WXAuth, so api must already be
                // set and no handler message is sent on this path.
                if (response.getErrcode() != 0) {
                    WXAuth();
                } else {
                    login.wx_code = "";
                    login.wx_access_token = response.getAccess_token();
                    login.wx_refresh_token = response.getRefresh_token();
                    login.wx_openid = response.getOpenid();
                    login.wx_expires_in = response.getExpires_in() + "";

                    setWXAccessToken(activity, login.wx_access_token);
                    setWXRefreshToken(activity, login.wx_refresh_token);
                    setWXOpenId(activity, login.wx_openid);
                    // login.wx_expires_in is already a String here; appending "" leaves it
                    // unchanged.
                    setWXExpiresIn(activity, login.wx_expires_in + "");

                    login.wx_operate = 3;

                    Message msg = handler.obtainMessage();
                    msg.what = WX_LOGIN;
                    msg.obj = login;
                    handler.sendMessage(msg);
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(final Request<?> request, final VolleyError error) {
                Utils.showError(activity, error);
                activity.hideWaitingDialog();
            }
        });
        activity.showWaitingDialog();
    }
    
    
    
    
    
    
    //access_token缓存
    public static void setWXAccessToken(final Context ctx, final String access_token) {
        // commit writes synchronously on the calling thread and its boolean result is ignored.
        SharedPreferences sp = ctx.getSharedPreferences(WX_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("access_token", access_token);
        editor.commit();
    }

    public static String getWXAccessToken(final Context ctx) {
        SharedPreferences sp = ctx.getSharedPreferences(WX_FILE_NAME, Context.MODE_PRIVATE);
        // Returns "" when nothing is stored, which WXLogin reads as no token.
        return sp.getString("access_token", "");
    }
    
    
    
    //refresh_token缓存
    public static void setWXRefreshToken(final Context ctx, final String code) {
        SharedPreferences sp = ctx.getSharedPreferences(WX_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // The parameter is the refresh token itself despite its name.
        editor.putString("refresh_token", code);
        editor.commit();
    }

    public static String getWXRefreshToken(final Context ctx) {
        SharedPreferences sp = ctx.getSharedPreferences(WX_FILE_NAME, Context.MODE_PRIVATE);
        // Returns "" when no refresh token has been cached.
        return sp.getString("refresh_token", "");
    }
    
    //openid 缓存
    public static void setWXOpenId(final Context ctx, final String openid) {
        SharedPreferences sp = ctx.getSharedPreferences(WX_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Overwrites the one stored openid, so only the latest login's id is kept.
        editor.putString("openid", openid);
        editor.commit();
    }

    public static String getWXOpenId(final Context ctx) {
        SharedPreferences sp = ctx.getSharedPreferences(WX_FILE_NAME, Context.MODE_PRIVATE);
        // Returns "" when no openid is cached.
        return sp.getString("openid", "");
    }
    
   //unionid缓存
    public static void setWXUnionid(final Context ctx, final String unionid) {
        SharedPreferences sp = ctx.getSharedPreferences(WX_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Written only by the code exchange; the refresh path does not update it.
        editor.putString("unionid", unionid);
        editor.commit();
    }

    public static String getWXUnionid(final Context ctx) {
        SharedPreferences sp = ctx.getSharedPreferences(WX_FILE_NAME, Context.MODE_PRIVATE);
        // Returns "" when no unionid is cached.
        return sp.getString("unionid", "");
    }
    
    //expiresIn 缓存
    public static void setWXExpiresIn(final Context ctx, final String expiresIn) {
        SharedPreferences sp = ctx.getSharedPreferences(WX_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Stored as the text form of the seconds count, e.g. "7200", and never parsed back to a
        // number here.
        editor.putString("expires_in", expiresIn);
        editor.commit();
    }

    public static String getWXExpiresIn(final Context ctx) {
        SharedPreferences sp = ctx.getSharedPreferences(WX_FILE_NAME, Context.MODE_PRIVATE);
        // Returns "" when nothing is cached; callers copy it into wx_expires_in as a string.
        return sp.getString("expires_in", "");
    }


    /**
     * wx logout , 微信退出清除微信token
     * 
     * @param ctx
     */
    public static void wxLogout(final Context ctx) {
        // Reads the same file the setters write, so the keys below overwrite their cached values.
        SharedPreferences sli = ctx.getSharedPreferences(WX_FILE_NAME, Context.MODE_APPEND);
        SharedPreferences.Editor ed = sli.edit();
        // Blanking these keys makes the next WXLogin find an empty access_token and start
        // authorization again.
        ed.putString("openid", "");
        ed.putString("access_token", "");
        ed.putString("refresh_token", "");
        ed.putString("expires_in", "");
        ed.commit();
    }

}
