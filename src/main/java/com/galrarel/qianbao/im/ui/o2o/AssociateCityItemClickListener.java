package com.galrarel.qianbao.im.ui.o2o;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.galrarel.qianbao.im.model.o2o.O2OSupportCity;

/**
 * The chosen city goes back to the caller as choosen_city_id / choosen_city_name.
 */
final class AssociateCityItemClickListener implements AdapterView.OnItemClickListener {

    final O2OSearchAssociateCitiesActivity activity;

    AssociateCityItemClickListener(O2OSearchAssociateCitiesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position < 0 || position >= activity.cities.size()) {
            return;
        }
        O2OSupportCity city = activity.cities.get(position);
        Intent data = new Intent();
        data.putExtra("choosen_city_id", city.getCityId());
        data.putExtra("choosen_city_name", city.getCityName());
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }
}
