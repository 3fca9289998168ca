package com.galrarel.qianbao.im.ui.recommend;

import android.content.Context;
import android.content.Intent;

import com.galrarel.qianbao.im.ui.set.HTMLViewerActivity;

/**
 * 推荐（推广）网页。
 */
public class RecommendHtmlActivity extends HTMLViewerActivity {

    public static void launch(Context context, String url) {
        Intent intent = new Intent(context, RecommendHtmlActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }
}
