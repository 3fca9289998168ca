/*
 * Routes links met in a web page that are not ordinary web addresses. Links with the app's own
 * schemes go to this app's activities. intent-scheme links are parsed and started as Intents that
 * may only reach browsable targets. The return value of handleAppUrl tells the caller whether the
 * link was taken here.
 */
package com.galrarel.qianbao.im.ui.signin;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.galrarel.qianbao.im.ui.BaseActivity;

import java.net.URISyntaxException;

/**
 * 网页里的非网页链接：应用自己的协议交给能打开它的页面，"intent://"链接按Intent打开。
 */
public final class DeepLinkHandler {

    private DeepLinkHandler() {
    }

    /** 返回true表示已处理；http、https和intent://不在这里处理 */
    public static boolean handleAppUrl(BaseActivity activity, String url) {
        if (activity == null || TextUtils.isEmpty(url)) {
            return false;
        }
        String scheme = Uri.parse(url).getScheme();
        if (scheme == null || "http".equals(scheme) || "https".equals(scheme) || "intent".equals(scheme)
                || "file".equals(scheme) || "javascript".equals(scheme) || "about".equals(scheme)) {
            return false;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // setPackage keeps the view intent inside this app, and true comes back even when
            // startActivity threw because nothing matched.
            intent.setPackage(activity.getPackageName());
            activity.startActivity(intent);
        } catch (RuntimeException e) {
            // 本应用没有能打开该协议的页面
        }
        return true;
    }

    public static void openIntentUri(Activity activity, String url) {
        if (activity == null) {
            return;
        }
        try {
            Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            // Clearing the component and the selector leaves only the action, data and categories
            // (with BROWSABLE added) to pick the target, so the link cannot name a specific
            // component.
            intent.setComponent(null);
            intent.setSelector(null);
            activity.startActivity(intent);
        } catch (URISyntaxException e) {
            // 链接格式不对
        } catch (RuntimeException e) {
            // 没有能打开它的应用
        }
    }
}
