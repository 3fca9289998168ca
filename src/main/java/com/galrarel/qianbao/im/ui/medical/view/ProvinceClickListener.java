/*
 * Handles a tap in the first-level list by marking the row and requesting the matching
 * second-level list from the server. The reply goes to CityDataListener and failures go to the
 * activity's errorListener.
 */
package com.galrarel.qianbao.im.ui.medical.view;

import com.galrarel.qianbao.im.model.medical.doctor.RegionListModel;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.ui.medical.adapter.RegionAdapter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A tapped province (or first-level department) is marked and its second level is loaded, as
 * ProvinceDataListener does for the first entry.
 */
final class ProvinceClickListener implements RegionAdapter.OnRegionSelectedListener {

    final ChooseRegionActivity activity;

    ProvinceClickListener(ChooseRegionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRegionSelected(int position) {
        activity.provinceAdapter.setSelectedIndex(position);
        String parentId = activity.provinces.get(position).getId();
        JSONObject info = new JSONObject();
        String url;
        try {
            // Type 0 asks for the cities of a province, keyed by provinceId, on cityUrl; any other
            // type asks for sub-departments, keyed by parentId, on departmentUrl.
            if (activity.type == 0) {
                info.put("provinceId", parentId);
                url = ServerUrl.SERVER + ServerUrl.VC + activity.cityUrl;
            } else {
                info.put("parentId", parentId);
                url = ServerUrl.SERVER + ServerUrl.VC + activity.departmentUrl;
            }
        } catch (JSONException e) {
            // If the request body cannot be built, nothing is requested and no waiting dialog
            // appears.
            e.printStackTrace();
            return;
        }
        activity.showWaitingDialog();
        activity.getDataFromServer(url, info, RegionListModel.class, new CityDataListener(activity), activity.errorListener);
    }
}
