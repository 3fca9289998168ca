package com.galrarel.qianbao.im.ui.login.thirdlogin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.galrarel.qianbao.im.model.login.ThirdLoginModel;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.ui.set.HTMLViewerActivity;

/**
 * The sign-in page for an account of another platform (QQ, Weibo, WeChat): once that platform has
 * handed over the user's id, name and picture, the server's page signs in, or binds or registers
 * the account.
 */
public class ThirdLoginHtmlActivity extends HTMLViewerActivity {

    public static final String EXTRA_THIRD_LOGIN = "third_login";

    public static void start3(Context context, ThirdLoginModel model) {
        String url = Uri.parse(ServerUrl.URL_3PART_LOGIN).buildUpon()
                .appendQueryParameter("openid", model.getOpenid())
                .appendQueryParameter("unionid", model.getUnionid())
                .appendQueryParameter("nickname", model.getNickname())
                .appendQueryParameter("headimgurl", model.getHeadimgurl())
                .appendQueryParameter("platform", model.getPlatform())
                .appendQueryParameter("token", model.getToken())
                .appendQueryParameter("sign", model.getSign())
                .build().toString();
        Intent intent = new Intent(context, ThirdLoginHtmlActivity.class);
        intent.putExtra("url", url);
        intent.putExtra(EXTRA_THIRD_LOGIN, model);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
