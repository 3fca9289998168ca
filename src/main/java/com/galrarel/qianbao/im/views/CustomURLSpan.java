package com.galrarel.qianbao.im.views;

import android.net.Uri;
import android.text.style.URLSpan;

/**
 * A link span, with a helper that reads one query parameter of a link.
 */
public class CustomURLSpan extends URLSpan {

    public CustomURLSpan(String url) {
        super(url);
    }

    /** The value of the query parameter key in url, or null. */
    public static String getQueryValue(String key, String url) {
        if (url == null || key == null) {
            return null;
        }
        int q = url.indexOf('?');
        String query = q >= 0 ? url.substring(q + 1) : url;
        int hash = query.indexOf('#');
        if (hash >= 0) {
            query = query.substring(0, hash);
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq >= 0 ? pair.substring(0, eq) : pair;
            if (key.equals(Uri.decode(name))) {
                return eq >= 0 ? Uri.decode(pair.substring(eq + 1)) : "";
            }
        }
        return null;
    }
}
