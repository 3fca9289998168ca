/*
 * Handles the reply to the second-level request that ProvinceDataListener sends: it hides the
 * waiting dialog, and if the reply has data it replaces cities and refreshes cityAdapter.
 */
package com.galrarel.qianbao.im.ui.medical.view;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.model.medical.doctor.RegionListModel;
import com.galrarel.qianbao.im.model.medical.doctor.RegionModel;

import java.util.List;

final class CityDataListener implements Response.Listener {
    final ChooseRegionActivity activity;

    CityDataListener(ChooseRegionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Request request, Object response) {
        RegionListModel model = (RegionListModel) response;
        // The dialog is hidden even when data is null; in that case the previous second-level rows
        // stay on screen.
        activity.hideWaitingDialog();
        List<RegionModel> data = model.getData();
        if (data != null) {
            activity.cities.clear();
            activity.cities.addAll(data);
            activity.cityAdapter.setRegions(activity.cities);
            activity.cityAdapter.notifyDataSetChanged();
        }
    }
}
