/*
 * Applies the hot-cities response: a non-empty list replaces the manager's hot cities and triggers
 * a rebuild.
 */
package com.galrarel.qianbao.im.logic.city;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.model.QBListResponse;

import java.util.List;

final class HotCitiesResponseListener implements Response.Listener {
    final O2OCityManager manager;

    HotCitiesResponseListener(O2OCityManager cityManager) {
        this.manager = cityManager;
    }

    @Override
    public final void onResponse(Request request, Object result) {
        QBListResponse response = (QBListResponse) result;
        if (response != null) {
            List data = response.getData();
            // A null or empty list keeps the previous hot cities and skips the rebuild, so an
            // empty reply never clears the section.
            if (data != null && data.size() > 0) {
                this.manager.hotCities = data;
                this.manager.rebuildItems();
            }
        }
    }
}
