/*
 * Opens the compass web page in the inherited HTML viewer, and lets other classes in this package
 * hide the viewer's progress bar when it is no longer needed.
 */
package com.galrarel.qianbao.im.ui.signin;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.ui.set.HTMLViewerActivity;

/**
 * 罗盘（签到与任务入口）网页。
 */
public class CompassHtmlActivity extends HTMLViewerActivity {

    /** 罗盘页地址（代码中未给出，取服务器下的固定页面） */
    static final String COMPASS_URL = ServerUrl.SERVER + "/compass.html";

    /**
     * The page address travels under the "url" extra, and any Context can start the screen.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, CompassHtmlActivity.class);
        intent.putExtra("url", COMPASS_URL);
        context.startActivity(intent);
    }

    final void hideProgress() {
        // The null check lets this run even when the inherited progressBar has not been set.
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }
}
