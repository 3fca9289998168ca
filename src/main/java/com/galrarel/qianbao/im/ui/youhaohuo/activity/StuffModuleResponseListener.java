/*
 * Rebuilds StuffActivity's module section from a response of StuffModuleItemInfo entries. Each
 * entry becomes a StuffInfo row whose view type depends on its style id, and a banner row may
 * follow it. The finished list replaces recommendList, and then the screen is refreshed.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.activity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.ui.youhaohuo.model.StuffInfo;
import com.galrarel.qianbao.im.ui.youhaohuo.model.StuffModuleItemInfo;

import java.util.ArrayList;
import java.util.List;

final class StuffModuleResponseListener implements Response.Listener {
    final StuffActivity activity;

    StuffModuleResponseListener(StuffActivity stuffActivity) {
        this.activity = stuffActivity;
    }

    @Override
    public final void onResponse(Request request, Object obj) {
        QBDataResponse qBDataResponse = (QBDataResponse) obj;
        if (qBDataResponse != null) {
            List<StuffModuleItemInfo> infos = (List) qBDataResponse.getData();
            // A null or empty response keeps the previous recommendList and skips the refresh.
            if (infos != null && infos.size() > 0) {
                // A new list is assigned instead of clearing the old one, so each response fully
                // replaces the module rows.
                this.activity.recommendList = new ArrayList();
                // Style ids 1..4 map to view types 3..6, each followed by its banners (type 7)
                for (StuffModuleItemInfo info : infos) {
                    List banners = info.getBanners();
                    // Entries whose style id is outside 1 to 4 add no rows. For example, style 2
                    // with banners followed by style 5 gives just two rows, of types 4 and 7.
                    if (info.getStyleId() == 1) {
                        this.activity.recommendList.add(new StuffInfo(3, info));
                        // The banner row is added only for a non-empty banner list, so a module
                        // without banners gives a single row.
                        if (banners != null && banners.size() > 0) {
                            this.activity.recommendList.add(new StuffInfo(7, banners));
                        }
                    } else if (info.getStyleId() == 2) {
                        this.activity.recommendList.add(new StuffInfo(4, info));
                        if (banners != null && banners.size() > 0) {
                            this.activity.recommendList.add(new StuffInfo(7, banners));
                        }
                    } else if (info.getStyleId() == 3) {
                        this.activity.recommendList.add(new StuffInfo(5, info));
                        if (banners != null && banners.size() > 0) {
                            this.activity.recommendList.add(new StuffInfo(7, banners));
                        }
                    } else if (info.getStyleId() == 4) {
                        this.activity.recommendList.add(new StuffInfo(6, info));
                        if (banners != null && banners.size() > 0) {
                            this.activity.recommendList.add(new StuffInfo(7, banners));
                        }
                    }
                }
                // The refresh runs once, after all rows are built.
                StuffActivity.refreshList(this.activity);
            }
        }
    }
}
