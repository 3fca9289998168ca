/*
 * Reacts to social-login results on the handler's thread and holds the shared steps for storing a
 * finished login. handleMessage sends message 8001 to the Weibo path, 8002 to QQ and 8003 to
 * WeChat. Each of these treats a null SocialLogin in obj as a failed authorisation, and any other
 * what only hides the waiting dialog. saveLoginResult takes a login response and replaces the
 * stored user info with it. It then starts the background services and broadcasts the result.
 */
package com.galrarel.qianbao.im.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.model.login.UserInfoAfterLogin;
import com.galrarel.qianbao.im.model.socaillogin.SocialLogin;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.receiver.LoginResponseReceiver;
import com.galrarel.qianbao.im.service.QianBaoService;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.utils.LogX;
import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.utils.share.QianbaoShareQQ;
import com.galrarel.qianbao.im.utils.share.QianbaoShareWeibo;
import com.galrarel.qianbao.im.utils.sharedpreference.UserShareedpreference;
import com.galrarel.qianbao.im.utils.thirdlogin.QianbaoLoginWX;

public class LoginHandler extends Handler
{

    private String tag;
    /**
     * Used both as the toast context and as the argument handed to the follow-up login calls.
     */
    private BaseActivity activity;

    public LoginHandler(BaseActivity activity)
    {
        tag = LoginHandler.class.getSimpleName();
        this.activity = activity;
    }

    public void handleMessage(Message message)
    {
        super.handleMessage(message);
        switch (message.what)
        {
        case 8001:
            SocialLogin sociallogin = (SocialLogin)message.obj;
            // A null result shows a failure toast and returns without hiding the waiting dialog;
            // the same holds in the QQ and WeChat cases.
            if (sociallogin == null)
            {
                Toast.makeText(activity, "\u6388\u6743\u5931\u8D25", Toast.LENGTH_SHORT).show();
                return;
            }
            LogX.getInstance().d(tag, "weibo_socialLogin\u767B\u5F55\u6210\u529F");
            Toast.makeText(activity, "\u6388\u6743\u6210\u529F", Toast.LENGTH_SHORT).show();
            QianbaoShareWeibo.getWeiboUserAndLogin(activity);
            return;

        case 8002:
            SocialLogin sociallogin1 = (SocialLogin)message.obj;
            if (sociallogin1 == null)
            {
                Toast.makeText(activity, "\u6388\u6743\u5931\u8D25", Toast.LENGTH_SHORT).show();
                LogX.getInstance().d(tag, "qq_socialLogin\u767B\u5F55\u5931\u8D25");
                return;
            }
            LogX.getInstance().d(tag, "qq_socialLogin\u767B\u5F55\u6210\u529F");
            Toast.makeText(activity, "\u6388\u6743\u6210\u529F", Toast.LENGTH_SHORT).show();
            // The QQ path also needs the application-wide tencent instance.
            QianbaoShareQQ.getQQUserAndLogin(activity, QianbaoApplication.tencent);
            return;

        case 8003:
            SocialLogin sociallogin2 = (SocialLogin)message.obj;
            if (sociallogin2 == null)
            {
                Toast.makeText(activity, "\u6388\u6743\u5931\u8D25", Toast.LENGTH_SHORT).show();
                return;
            }
            QianbaoLoginWX qianbaologinwx = QianbaoLoginWX.getInstance();
            // wx_operate picks which QianbaoLoginWX call runs: 1 and 2 also receive this handler,
            // 3 is a static call without it, and other values do nothing.
            switch (sociallogin2.wx_operate)
            {
            case 1: // '\001'
                qianbaologinwx.getWXAccessToken(activity, sociallogin2, this);
                return;

            case 2: // '\002'
                qianbaologinwx.isAccessTokenIsInvalid(activity, sociallogin2, this);
                return;

            case 3: // '\003'
                QianbaoLoginWX.getWXUserInfoAndLogin(activity, sociallogin2);
                return;

            default:
                return;
            }

        default:
            // Every message other than the three login codes ends up here, so this is the only
            // case that hides the waiting dialog.
            activity.hideWaitingDialog();
            return;
        }
    }

    public static void saveLoginResult(Activity activity, UserInfoAfterLogin userinfoafterlogin)
    {
        HomeUserInfo homeuserinfo = HomeUserInfo.getInstance();
        // The shared instance is cleared before saving, so the new login info is not stored on top
        // of the previous user's fields.
        homeuserinfo.clear();
        homeuserinfo.saveLoginInfo(userinfoafterlogin);
        UserShareedpreference.saveUserAvatar(activity, userinfoafterlogin.getUsername(), userinfoafterlogin.getAvatar());
        UserShareedpreference.saveScryptName(activity, Utils.getUserShowName(new String[] {
            userinfoafterlogin.getUsername()
        }));
        // The service is started through the application instance with action 65570, so the start
        // does not depend on the calling activity.
        Intent intent = new Intent(QianbaoApplication.getInstance(), QianBaoService.class);
        intent.setAction("65570");
        QianbaoApplication.getInstance().startService(intent);
        LoginManager.getInstance();
        LoginManager.checkAppUpdate();
        // These starts come after the user info and preferences are written, so they run with the
        // new login already stored.
        LoginManager.getInstance().startSyncService();
        LoginManager.getInstance().startFriendsService();
        LoginManager.getInstance().startServiceAction65571();
        LoginResponseReceiver.sendLoginResult(activity, false);
    }
}
