/*
 * Volley success handler for the city request. It ends the pull-to-refresh, rebuilds the hot-city
 * row as one clickable TextView per city that calls selectCity, and then replaces the activity's
 * city list and notifies its adapter. It writes mHotLayout, mCities and mCityAdapter directly, and
 * the search watcher filters the same mCities.
 */
package com.galrarel.qianbao.im.ui.baoyue;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrarel.qianbao.im.model.baoyue.BaoyueCity;
import com.galrarel.qianbao.im.model.baoyue.BaoyueCityResponse;

import java.util.List;

/**
 * The city list arrived: the hot cities become buttons in the header, all cities fill the list.
 */
final class CityLoadListener implements com.android.volley.Response.Listener<BaoyueCityResponse> {
    final BaoyueCiySelectActivity activity;

    CityLoadListener(BaoyueCiySelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(com.android.volley.Request<?> request, BaoyueCityResponse response) {
        // Ended first, so the refresh indicator stops even when the response carries no data.
        activity.mPullListView.onRefreshComplete();
        BaoyueCityResponse data = response == null ? null : response.getData();
        if (data == null) {
            // A null response or null data leaves both the hot row and the list as they were.
            return;
        }
        // Cleared so that a repeated load does not add a second set of buttons.
        activity.mHotLayout.removeAllViews();
        List<BaoyueCity> hot = data.getHot();
        if (hot != null) {
            for (final BaoyueCity city : hot) {
                TextView item = new TextView(activity);
                item.setText(city.getCity());
                item.setGravity(Gravity.CENTER);
                item.setPadding(16, 16, 16, 16);
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        activity.selectCity(city);
                    }
                });
                // Width 0 with weight 1 splits the row evenly, so four hot cities get a quarter
                // each.
                activity.mHotLayout.addView(item, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            }
        }
        activity.mCities.clear();
        if (data.getCitys() != null) {
            activity.mCities.addAll(data.getCitys());
        }
        activity.mCityAdapter.notifyDataSetChanged();
    }
}
