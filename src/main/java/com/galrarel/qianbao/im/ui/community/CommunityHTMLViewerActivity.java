package com.galrarel.qianbao.im.ui.community;

import android.content.Context;
import android.content.Intent;

import com.galrarel.qianbao.im.ui.set.HTMLViewerActivity;

/**
 * Community (forum) pages: a web page screen opened with the page in "url" (and "userAgent" to
 * send the app's own user agent). Opened from community entries, shared links, posts and the
 * subscribe URL route.
 */
public class CommunityHTMLViewerActivity extends HTMLViewerActivity {

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, CommunityHTMLViewerActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("userAgent", true);
        context.startActivity(intent);
    }
}
