/*
 * Builds an ActionElement for a URL and picks which screen opens it based on the URL's host and
 * first path segment.
 */
package com.galrarel.qianbao.im.model.homepage.nodebean;

import android.net.Uri;
import android.support.annotation.NonNull;

import com.galrarel.qianbao.im.model.action.ActionElement;

import java.util.List;

public class BusinessActionElement extends ActionElement {
    public BusinessActionElement(@NonNull String url) {
        // The fixed arguments 4, null, null and 0 pass straight to ActionElement; only the URL and
        // the chosen class path vary per instance.
        super(4, null, url, getSupportClassPath(url), null, 0);
    }

    private static String getSupportClassPath(@NonNull String url) {
        Uri uri = Uri.parse(url);
        List<String> pathSegments = uri.getPathSegments();
        String host = uri.getHost();
        if (host != null) {
            if( host.equals("paipai.qbao.com") ){
                return "com.galrarel.qianbao.im.ui.set.HTMLViewerActivity";
            }else if( host.equals("qbao.com") ){
                if (pathSegments != null && pathSegments.size() > 0) {
                    String path = pathSegments.get(0);
                    if( path.equals("bcwap") ){
                        return "com.galrarel.qianbao.im.ui.set.HTMLViewerActivity";
                    }
                }
            }
        }
        return "com.galrarel.qianbao.im.ui.ShoppingCartSupportActivity";
    }
}
