/*
 * Ends the region picker when a second-level row is tapped. It marks that row in the city adapter,
 * puts the chosen city and, if a province row is selected, that province into a result intent, and
 * finishes the activity with RESULT_OK.
 */
package com.galrarel.qianbao.im.ui.medical.view;

import android.app.Activity;
import android.content.Intent;

import com.galrarel.qianbao.im.ui.medical.adapter.RegionAdapter;

/**
 * A tapped city (or second-level department) is handed back with its province as the result.
 */
final class CityClickListener implements RegionAdapter.OnRegionSelectedListener {

    final ChooseRegionActivity activity;

    CityClickListener(ChooseRegionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRegionSelected(int position) {
        activity.cityAdapter.setSelectedIndex(position);
        Intent intent = new Intent();
        int province = activity.provinceAdapter.getSelectedIndex();
        // A negative or out-of-range province index only drops the parent extra; the city is still
        // returned.
        if (province >= 0 && province < activity.provinces.size()) {
            intent.putExtra(ChooseRegionActivity.EXTRA_PARENT_MODEL, activity.provinces.get(province));
        }
        intent.putExtra(ChooseRegionActivity.EXTRA_REGION_MODEL, activity.cities.get(position));
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
