package com.galrarel.qianbao.im.logic.city;

import com.android.volley.q;
import com.android.volley.u;
import com.galrarel.qianbao.im.model.QBListResponse;

import java.util.List;

/**
 * Replaces the hot cities and rebuilds the list. An empty or missing list keeps the previous hot
 * cities.
 */
final class HotCitiesResponseListener implements u.b_2 {
    final O2OCityManager manager;

    HotCitiesResponseListener(O2OCityManager cityManager) {
        this.manager = cityManager;
    }

    @Override
    public final void onResponse(q request, Object result) {
        QBListResponse response = (QBListResponse) result;
        if (response != null) {
            List data = response.getData();
            if (data != null && data.size() > 0) {
                this.manager.hotCities = data;
                this.manager.rebuildItems();
            }
        }
    }
}
