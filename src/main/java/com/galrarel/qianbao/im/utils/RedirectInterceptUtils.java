/*
 * Maps the interceptType query parameter of a URI to a screen and starts that screen with the
 * given url as its "url" extra. It returns whether a screen was opened. Types 1, 2, 3, 4 and 6
 * each open an activity, and types 2 and 3 open the same HTML viewer.
 */
package com.galrarel.qianbao.im.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.galrarel.qianbao.im.ui.ShoppingCartSupportActivity;
import com.galrarel.qianbao.im.ui.rebate.RebateChannelActivity;
import com.galrarel.qianbao.im.ui.rebate.RebateStatisticsActivity;
import com.galrarel.qianbao.im.ui.set.HTMLViewerActivity;

/**
 * 跳转拦截页面统一处理
 */
public class RedirectInterceptUtils {

    /**
     * Returns false when the parameter is absent, is not an integer (the NumberFormatException is
     * caught) or has an unhandled value such as 5. For example, interceptType=4 opens
     * RebateStatisticsActivity and returns true.
     */
    public static boolean handleIntercept(Context context, Uri data, String url) {
        String interceptType = data.getQueryParameter("interceptType");
        int type = 0;
        try {
            if (interceptType != null) {
                type = Integer.parseInt(interceptType);
                switch (type) {
                    case 1://购物车跳转
                        Intent intent = new Intent(context, ShoppingCartSupportActivity.class);
                        intent.putExtra("url", url);
                        context.startActivity(intent);
                        return true;
                    case 2:
                        // The intent variable declared in case 1 stays in scope for the whole
                        // switch, so the later cases reassign it rather than declare it again.
                        intent = new Intent(context, HTMLViewerActivity.class);
                        intent.putExtra("url", url);
                        context.startActivity(intent);
                        return true;
                    case 3:
                        intent = new Intent(context, HTMLViewerActivity.class);
                        intent.putExtra("url", url);
                        context.startActivity(intent);
                        return true;
                    case 4://返利统计页
                        intent = new Intent(context, RebateStatisticsActivity.class);
                        intent.putExtra("url", url);
                        context.startActivity(intent);
                        return true;
                    case 6://返利频道页
                        intent = new Intent(context, RebateChannelActivity.class);
                        intent.putExtra("url", url);
                        context.startActivity(intent);
                        return true;
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // Reached for a missing, malformed or unmatched type, so the caller knows no screen was
        // started.
        return false;
    }

}
