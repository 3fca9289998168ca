/*
 * Loads the city picker's data on a background thread. It sets the current city from the located
 * city code and reads history and cached supported cities from the local store. It then queues the
 * hot-cities and supported-cities requests and rebuilds the list from what is cached so far. Each
 * response listener later replaces its own part and rebuilds again, so the list updates as each
 * piece arrives.
 */
package com.galrarel.qianbao.im.logic.city;

import android.content.Context;
import android.text.TextUtils;

import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.model.o2o.O2OSupportCity;
import com.galrarel.qianbao.im.net.http.QBaoJsonRequest;
import com.galrarel.qianbao.im.ui.o2o.O2OSupportCitiesActivity;
import com.galrarel.qianbao.im.ui.o2o.search.model.CityRecord;
import com.galrarel.qianbao.im.utils.map.QianbaoMapUtil;

import java.util.HashMap;

final class CityLoadThread extends Thread {
    final Context context;
    final O2OCityManager manager;

    CityLoadThread(O2OCityManager cityManager, Context context) {
        this.manager = cityManager;
        this.context = context;
    }

    @Override
    public final void run() {
        super.run();
        String currentCityCode = QianbaoMapUtil.getCurrentCityCode();
        double longitude = QianbaoMapUtil.qianbaoLocation.getLongitude();
        double latitude = QianbaoMapUtil.qianbaoLocation.getLatitude();
        // A zero longitude or latitude counts as no location. The current city is set only when
        // the code is non-empty and both coordinates are non-zero; otherwise currentCity keeps
        // whatever it held.
        if (!(TextUtils.isEmpty(currentCityCode) || longitude == 0.0d || latitude == 0.0d)) {
            O2OSupportCity city = O2OLocalStore.getCityByBaiduCode(currentCityCode);
            // A code with no matching supported city also leaves currentCity unchanged.
            if (city != null) {
                this.manager.currentCity = new CityRecord(city.getCityName(), city.getCityId());
            }
        }
        this.manager.historyCities = O2OLocalStore.getInstance().getCityHistory(this.context);
        this.manager.pinyinIndex = O2OLocalStore.getInstance().getSupportCities();
        O2OCityManager hotCityManager = this.manager;
        QBaoJsonRequest hotCitiesRequest = new QBaoJsonRequest(1, "https://shop.example/api/search/getHotCitys", new CityListType(hotCityManager), new HotCitiesResponseListener(hotCityManager), null);
        hotCitiesRequest.setTag(O2OSupportCitiesActivity.class.getClass().getName());
        // The listeners call rebuildItems, which is synchronized and posts its result to the main
        // looper, so the list is not touched from the delivery thread.
        hotCitiesRequest.setDeliverOnUIThread(false);
        QianbaoApplication.getInstance().getRequestQueue().add(hotCitiesRequest);
        O2OCityManager citiesManager = this.manager;
        int dataVersion = O2OLocalStore.getInstance().getDataVersion("o2o_support_city");
        HashMap<String, String> hashMap = new HashMap<>();
        // The locally stored data version goes out as the string remark;
        // CitiesDataResponseListener saves the remark returned with a new list.
        hashMap.put("remark", String.valueOf(dataVersion));
        QBaoJsonRequest citiesRequest = new QBaoJsonRequest(1, "https://shop.example/api/search/getCitys", new CitiesDataType(citiesManager), new CitiesDataResponseListener(citiesManager), null);
        citiesRequest.addParams(hashMap);
        citiesRequest.setTag(O2OSupportCitiesActivity.class.getClass().getName());
        citiesRequest.setDeliverOnUIThread(false);
        QianbaoApplication.getInstance().getRequestQueue().add(citiesRequest);
        // Rebuilds at once from cached data without waiting for either request, so history and
        // cached cities appear while the requests are in flight.
        this.manager.rebuildItems();
    }
}
