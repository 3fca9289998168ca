package com.galrarel.qianbao.im.ui.redpacket;

import android.content.Context;
import android.content.Intent;

import com.galrarel.qianbao.im.ui.set.HTMLViewerActivity;

/**
 * 红包活动网页。
 */
public class RedPacketHtmlActivity extends HTMLViewerActivity {

    public static void open2(Context context, String url) {
        Intent intent = new Intent(context, RedPacketHtmlActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("userAgent", true);
        context.startActivity(intent);
    }
}
