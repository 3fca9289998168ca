/*
 * Applies a doctor-search response to the departments screen. The returned data replaces the
 * activity's searchData, and its doctor list either replaces the adapter's contents on a refresh
 * or is appended for a later page. requestParams is the JSON the request was built from; it is
 * read back to find which department ids were asked for. When neither id was set, the department
 * label is updated.
 */
package com.galrarel.qianbao.im.ui.medical.patient.activity;

import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.medical.patient.SearchDoctorInfoModel;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

final class DoctorSearchResponseListener implements Response.Listener {
    final MedicalPatientDepartmentsActivity activity;

    private final boolean refresh;
    private final JSONObject requestParams;

    DoctorSearchResponseListener(MedicalPatientDepartmentsActivity activity, boolean refresh, JSONObject requestParams) {
        this.activity = activity;
        this.refresh = refresh;
        this.requestParams = requestParams;
    }

    public final void onResponse(Request request, Object response) {
        SearchDoctorInfoModel model = (SearchDoctorInfoModel) response;
        // searchData is overwritten even when the result is empty, so later reads such as
        // DepartmentsResponseListener's getSecDeptId see this response's ids.
        this.activity.searchData = model.getData();
        // An empty or missing doctor list on a refresh clears the adapter and switches the empty
        // view to its no-data state; for a further page the loaded list is kept.
        if (this.activity.searchData.getDoctorList() == null || this.activity.searchData.getDoctorList().size() == 0) {
            if (this.refresh) {
                this.activity.doctorAdapter.setData((List) null);
                this.activity.emptyView.setState(2, R.drawable.icon_nolist, "暂无数据");
            }
        } else {
            // The adapter's page number is updated only when doctors came back.
            this.activity.doctorAdapter.setPageNum(this.activity.searchData.getPageNum());
            if (this.refresh) {
                this.activity.doctorAdapter.setData(this.activity.searchData.getDoctorList());
            } else {
                this.activity.doctorAdapter.addData(this.activity.searchData.getDoctorList());
            }
        }
        // Both ids default to "0", so a missing key, for which JSONObject.get throws, counts as no
        // department chosen.
        String firstDeptId = "0";
        String secDeptId = "0";
        try {
            firstDeptId = this.requestParams.get("firstDeptId").toString();
            secDeptId = this.requestParams.get("secDeptId").toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The label changes only when the request sent "0" for both ids. For example, if the
        // response reports first and second ids other than "0" and the keyword is not empty, the
        // label shows the keyword. Otherwise it shows the name of the selected second-level
        // department, or stays as it was if that adapter is empty.
        if ("0".equals(firstDeptId) && "0".equals(secDeptId)) {
            if (!"0".equals(this.activity.searchData.getFirstDeptId()) && !"0".equals(this.activity.searchData.getSecDeptId()) && !TextUtils.isEmpty(this.activity.keyword)) {
                this.activity.departmentsCheck.setText(this.activity.keyword);
            } else if (this.activity.secondDeptAdapter.getCount() != 0) {
                this.activity.departmentsCheck.setText(this.activity.secondDeptAdapter.getDepartment(this.activity.secondDeptAdapter.getSelectedPosition()).getName());
            }
        }
        this.activity.hideWaitingDialog();
    }
}
