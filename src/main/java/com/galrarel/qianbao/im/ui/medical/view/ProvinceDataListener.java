/*
 * Handles the first-level reply for ChooseRegionActivity. It stores the list in provinces,
 * refreshes provinceAdapter, and then requests the second level for the first entry, so the right
 * pane fills without a tap. activity.type decides the endpoint and the body key of that second
 * request.
 */
package com.galrarel.qianbao.im.ui.medical.view;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.model.medical.doctor.RegionListModel;
import com.galrarel.qianbao.im.model.medical.doctor.RegionModel;
import com.galrarel.qianbao.im.net.ServerUrl;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

final class ProvinceDataListener implements Response.Listener {
    final ChooseRegionActivity activity;
    
    ProvinceDataListener(ChooseRegionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Request request, Object response) {
        RegionListModel model = (RegionListModel) response;
        List<RegionModel> data = model.getData();
        // A null data list skips both the list update and the second request.
        if (data != null) {
            activity.provinces.clear();
            activity.provinces.addAll(data);
            activity.provinceAdapter.setRegions(activity.provinces);
            activity.provinceAdapter.notifyDataSetChanged();
            // The first entry's children load at once, so an empty list hides the dialog from
            // initData and stops here.
            if (activity.provinces.isEmpty()) {
                activity.hideWaitingDialog();
                return;
            }
            // Only the first entry is used: for a reply [P1, P2] the right pane shows the children
            // of P1.
            String provinceId = activity.provinces.get(0).getId();
            // The dialog stays up until CityDataListener, or RegionErrorListener on a failure, hides it.
            activity.showWaitingDialog();
            JSONObject info = new JSONObject();
            String url = null;
            try {
                // Type 0 sends provinceId to cityUrl. Every other type sends the same id as
                // parentId to departmentUrl.
                if (activity.type == 0) {
                    info.put("provinceId", provinceId);
                    url = ServerUrl.SERVER + ServerUrl.VC + activity.cityUrl;
                } else {
                    info.put("parentId", provinceId);
                    url = ServerUrl.SERVER + ServerUrl.VC + activity.departmentUrl;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Uses the activity's shared error listener, so a failure here also hides the dialog
            // shown just above.
            activity.getDataFromServer(url, info, RegionListModel.class, new CityDataListener(activity), activity.errorListener);
        }
    }
}
