/*
 * Routes URLs to native activities by host. hostActivities maps each known host to an activity
 * class. redirectIfNeeded lets an HTML activity forward its "url" extra to the mapped class and
 * finish itself. openUrl starts the mapped activity for a given URL. Both paths copy the URL into
 * the new intent and pass it through addUserAgentExtra. Hosts come from extractHost, which adds an
 * https scheme when the string does not start with "http".
 */
package com.galrarel.qianbao.im.ui.urlrouter;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.BaseHtmlActivity;
import com.galrarel.qianbao.im.ui.signin.SignActivity;
import com.galrarel.qianbao.im.ui.tv.QBaoTVHtmlViewerActivity;

import java.util.LinkedHashMap;
import java.util.Map;

public final class UrlRouter {

    /**
     * Public, static and mutable. A LinkedHashMap keeps the insertion order of the registered
     * hosts.
     */
    public static Map<String, Class<?>> hostActivities = new LinkedHashMap<String, Class<?>>();

    static {
        hostActivities.put("sign.app.example", SignActivity.class);
        hostActivities.put("live.app.example", QBaoTVHtmlViewerActivity.class);
    }

    /**
     * Returns true when the caller should go on loading the page itself. Returns false only after
     * it has started the mapped activity and finished the caller.
     */
    public static boolean redirectIfNeeded(BaseHtmlActivity base) {
        if (base.getIntent() == null) {
            return true;
        }

        String targetUrl = base.getIntent().getStringExtra("url");

        if (TextUtils.isEmpty(targetUrl)) {
            return true;
        }

        String host = extractHost(targetUrl);

        if (hostActivities.keySet().contains(host)) {
            Class<?> targetActivityClass = hostActivities.get(host);
            // Canonical names are compared so that an activity that already is the mapped class
            // does not redirect to itself over and over.
            if (!targetActivityClass.getCanonicalName().equals(base.getClass().getCanonicalName())) {
                Intent targetIntent = new Intent(base, targetActivityClass);
                targetIntent.putExtra("url", targetUrl);
                addUserAgentExtra(targetIntent);
                base.startActivity(targetIntent);
                base.finish();
                return false;
            }
        }
        return true;
    }

    /**
     * A finishStyle of 1 finishes base even when the URL is empty or its host has no mapping.
     */
    public static void openUrl(BaseActivity base, String url, int finishStyle) {
        if (!TextUtils.isEmpty(url)) {
            String host = extractHost(url);
            if (hostActivities.keySet().contains(host)) {
                Class<?> targetActivityClass = hostActivities.get(host);
                Intent targetIntent = new Intent(base, targetActivityClass);
                targetIntent.putExtra("url", url);
                addUserAgentExtra(targetIntent);
                base.startActivity(targetIntent);
            }
        }
        if (finishStyle == 1) {
            base.finish();
        }
    }

    private static Intent addUserAgentExtra(Intent intent) {

        // The component is never null here, because both callers build the intent from a class.
        String className = intent.getComponent().getClassName();
        try {
            Class<?> cls = Class.forName(className);

            if (cls.equals(SignActivity.class)) {
                // the sign page gets no extra flag

            } else if (cls.equals(QBaoTVHtmlViewerActivity.class)) {
                // Only the live host's activity gets userAgent=true. The sign activity's intent is
                // returned unchanged.
                intent.putExtra("userAgent", true);
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        return intent;
    }

    /**********************************************************************
     *@功能描述 抽取host
     *
     *@参数 url
     *@返回值 String
     ***********************************************************************
     */
    public static String extractHost(String url) {

        if (TextUtils.isEmpty(url)) {
            return null;
        }

        if (!url.toLowerCase().startsWith("http")) {
            url = "https://" + url;
        }
        Uri uri = Uri.parse(url);
        // Can be null for a URL with no host. A null host matches no map key, so no redirect
        // happens.
        return uri.getHost();
    }

}
