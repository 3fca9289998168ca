/*
 * Handles the sub-department list returned for one top-level department. It puts a synthetic entry
 * with id "0" at the front of the list and gives the list to the second-level adapter. It then
 * caches the list under cacheKey in the first-level adapter's cache and reselects the entry that
 * matches the current search's secondary department id.
 */
package com.galrarel.qianbao.im.ui.medical.patient.activity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.model.medical.patient.DepartmentsParamModel;

final class DepartmentsResponseListener implements Response.Listener {
    final MedicalPatientDepartmentsActivity activity;

    private final String cacheKey;

    DepartmentsResponseListener(MedicalPatientDepartmentsActivity activity, String cacheKey) {
        this.activity = activity;
        this.cacheKey = cacheKey;
    }

    public final void onResponse(Request request, Object response) {
        DepartmentsParamModel model = (DepartmentsParamModel) response;
        // A null list hides the waiting dialog before the early return.
        if (model.getData() == null) {
            this.activity.hideWaitingDialog();
            return;
        }
        DepartmentsParamModel.Data data = new DepartmentsParamModel.Data();
        data.setName("全部");
        data.setId("0");
        model.getData().add(0, data);
        // Position 0, the prepended entry, stays selected until selectById below runs.
        this.activity.secondDeptAdapter.setSelectedPosition(0);
        this.activity.secondDeptAdapter.setData(model.getData());
        // The cached list is the one with the prepended entry, so every cached list already starts
        // with id "0".
        this.activity.firstDeptAdapter.getSubDeptCache().put(this.cacheKey, model.getData());
        MedicalPatientDepartmentsActivity.selectById(this.activity.secondDeptAdapter, this.activity.searchData.getSecDeptId());
        this.activity.hideWaitingDialog();
    }
}
