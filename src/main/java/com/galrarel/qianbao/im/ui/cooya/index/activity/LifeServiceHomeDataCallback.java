/*
 * Receives the home-data result from CooyaRequests, counts it toward the activity's load state,
 * and puts the banners, icon list, news and advertisement into one list in that order for the
 * activity to show. Null sections are skipped, so the list can hold anywhere from none to all four
 * of them.
 */
package com.galrarel.qianbao.im.ui.cooya.index.activity;

import com.galrarel.qianbao.im.ui.cooya.model.HomeData;
import com.galrarel.qianbao.im.ui.cooya.request.CooyaRequests;

import java.util.ArrayList;

final class LifeServiceHomeDataCallback implements CooyaRequests.ResultCallback {
    final LifeServiceActivity activity;

    LifeServiceHomeDataCallback(LifeServiceActivity lifeServiceActivity) {
        activity = lifeServiceActivity;
    }

    @Override
    public final void onResult(Object obj) {
        HomeData homeData = (HomeData) obj;
        // The counter is raised before the null check. A null result therefore still counts as a
        // finished request, even though nothing is handed to the activity.
        ++activity.loadState;
        if (homeData != null) {
            ArrayList arrayList = new ArrayList();
            // Copies getIcons into the icon-list field, so the null check and add below read the
            // icons through getIconList.
            homeData.setIconList(homeData.getIcons());

            if(homeData.getBanners() != null) {
                arrayList.add(homeData.getBanners());
            }

            if(homeData.getIconList() != null) {
                arrayList.add(homeData.getIconList());
            }

            if(homeData.getNews() != null) {
                arrayList.add(homeData.getNews());
            }
            if(homeData.getAdvertisement() != null) {
                arrayList.add(homeData.getAdvertisement());
            }

            activity.pendingItems = arrayList;
            LifeServiceActivity.showDataIfLoaded(activity);
        }
    }
}
