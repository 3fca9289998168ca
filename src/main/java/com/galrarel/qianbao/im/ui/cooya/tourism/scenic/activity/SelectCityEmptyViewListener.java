/*
 * Reloads the city list from the city screen's empty-state view; the load-failure and no-data
 * buttons both call loadCities.
 */
package com.galrarel.qianbao.im.ui.cooya.tourism.scenic.activity;

import android.view.View;

import com.galrarel.qianbao.im.views.EmptyViewLayout;

final class SelectCityEmptyViewListener implements EmptyViewLayout.ButtonClickListener {
    
    final SelectCityActivity activity;

    SelectCityEmptyViewListener(SelectCityActivity a) {
        activity = a;
    }

    @Override
    public final void loadFailClickListener(View view) {
        activity.loadCities();
    }

    @Override
    public final void noDataClickListener(View view) {
        activity.loadCities();
    }

}
