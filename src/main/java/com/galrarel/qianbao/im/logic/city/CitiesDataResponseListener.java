/*
 * Handles the supported-cities response. When the payload and its generated pinyin index are both
 * non-null, it stores the index and the response remark in the local store, gives the index to the
 * manager, and rebuilds the list.
 */
package com.galrarel.qianbao.im.logic.city;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.o2o.O2OCitiesData;
import com.galrarel.qianbao.im.model.o2o.O2OCityAssociateBaidu;

import java.util.List;

final class CitiesDataResponseListener implements Response.Listener {
    final O2OCityManager manager;

    CitiesDataResponseListener(O2OCityManager cityManager) {
        this.manager = cityManager;
    }

    @Override
    public final void onResponse(Request request, Object result) {
        O2OCitiesData citiesData = (O2OCitiesData) ((QBDataResponse) result).getData();
        // A null payload or a null index leaves both the stored list and the manager's index as
        // they were.
        if (citiesData != null) {
            List<O2OCityAssociateBaidu> pinyinIndexDatas = citiesData.generatePinyinIndexDatas();
            if (pinyinIndexDatas != null) {
                O2OLocalStore.getInstance().replaceSupportCities(pinyinIndexDatas, citiesData.getCitiesRemark());
                this.manager.pinyinIndex = pinyinIndexDatas;
                this.manager.rebuildItems();
            }
        }
    }
}
