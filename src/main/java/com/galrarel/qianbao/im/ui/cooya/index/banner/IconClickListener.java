/*
 * Handles a tap on one icon of an icon page. It reads the icon's URL and opens a matching native
 * screen for in-app URLs or a web view for any other. Two click events are then sent. The listener
 * holds the page's icon list, the slot position and the page index, and reaches the activity
 * through the adapter's holder.
 */
package com.galrarel.qianbao.im.ui.cooya.index.banner;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.ui.cooya.CooyaEvents;
import com.galrarel.qianbao.im.ui.cooya.CooyaHtmlViewActivity;
import com.galrarel.qianbao.im.ui.cooya.car.index.CarWashIndexActivity;
import com.galrarel.qianbao.im.ui.cooya.model.Icons;
import com.galrarel.qianbao.im.ui.cooya.tourism.index.TourismActivity;
import com.galrarel.qianbao.im.ui.cooya.tourism.scenic.activity.ScenicActivity;

import java.util.List;

final class IconClickListener implements View.OnClickListener {
    final FunctionViewHolder.BannerPagerAdapter adapter;
    final List icons;
    final int position;
    final int index;
    IconClickListener(FunctionViewHolder.BannerPagerAdapter adapter, List icons, int position, int index) {
        this.adapter = adapter;
        this.icons = icons;
        this.position = position;
        this.index = index;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // The icon is looked up at click time from the page list; getUrl must return non-null,
        // since startsWith is called on it directly.
        String url = ((Icons)icons.get(position)).getUrl();
        if (url.startsWith("qbao://app")) {
            switch (url) {
                case "qbao://app/tourism_online":
                    TourismActivity.launch(adapter.holder.activity);
                    break;
                case "qbao://app/scenic_ticket":
                    ScenicActivity.launch(adapter.holder.activity);
                    break;
                case "qbao://app/car_wash":
                    CarWashIndexActivity.launch(adapter.holder.activity);
                    break;
                // An in-app URL with no known route opens nothing but is still logged below.
                default:
                    break;
            }
        } else {
            CooyaHtmlViewActivity.startWithUrl(adapter.holder.activity, url);
        }
        CooyaEvents.sendClickEvent("首页banner", url);
        // The second event also records the page index and slot position, so taps on the same URL
        // from different slots stay apart.
        CooyaEvents.sendClickEvent("酷雅生活服务首页icon , index : "+ index + " , position : " +position, ((Icons)icons.get(position)).getUrl());
    }
}
