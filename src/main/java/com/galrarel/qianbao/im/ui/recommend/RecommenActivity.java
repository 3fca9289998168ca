package com.galrarel.qianbao.im.ui.recommend;

import android.content.Context;
import android.content.Intent;

import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.ui.set.HTMLViewerActivity;

/**
 * 发现页“优惠活动”：推广活动网页。
 */
public class RecommenActivity extends HTMLViewerActivity {

    public static void launch(Context context) {
        Intent intent = new Intent(context, RecommenActivity.class);
        intent.putExtra("url", ServerUrl.URL_P2C);
        context.startActivity(intent);
    }
}
