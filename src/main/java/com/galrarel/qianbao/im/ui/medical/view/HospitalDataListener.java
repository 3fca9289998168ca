/*
 * Handles a successful hospital-list reply for ChooseHospitalActivity: it hides the waiting
 * dialog, replaces the full hospitals list and pushes that list into the adapter.
 */
package com.galrarel.qianbao.im.ui.medical.view;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.model.medical.doctor.HospitalListModel;
import com.galrarel.qianbao.im.model.medical.doctor.HospitalModel;

import java.util.List;

final class HospitalDataListener implements Response.Listener {
    final ChooseHospitalActivity activity;

    HospitalDataListener(ChooseHospitalActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onResponse(Request request, Object response) {
        HospitalListModel model = (HospitalListModel) response;
        activity.hideWaitingDialog();
        List<HospitalModel> data = model.getData();
        // A null data list keeps the old rows. filteredHospitals is not changed here; the next
        // edit of the search box rebuilds it from the new list.
        if (data != null) {
            activity.hospitals.clear();
            activity.hospitals.addAll(data);
            activity.adapter.setHospitals(activity.hospitals);
            activity.adapter.notifyDataSetChanged();
        }
    }
}
