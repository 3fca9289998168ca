/*
 * Applies one page of doctor evaluations to the doctor-info screen. The counter text always shows
 * the total count. With refresh set, the page replaces the adapter's evaluations; otherwise it is
 * appended, or a toast reports that nothing more came back. The same headView sits either in
 * headLayout above the empty view when a refresh returns nothing, or in the list as its header
 * when a refresh returns items.
 */
package com.galrarel.qianbao.im.ui.medical.patient.activity;

import android.view.View;
import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.medical.doctor.MedicalEvaluateListModel;
import com.galrarel.qianbao.im.model.medical.doctor.MedicalEvaluateModel;
import com.galrarel.qianbao.im.utils.ShowUtils;

import java.util.List;

final class EvaluateListResponseListener implements Response.Listener {
    final MedicalPatientDoctorInfoActivity activity;

    private final boolean refresh;

    EvaluateListResponseListener(MedicalPatientDoctorInfoActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    public final void onResponse(Request request, Object response) {
        MedicalEvaluateListModel model = (MedicalEvaluateListModel) response;
        MedicalEvaluateListModel data = model.getData();
        // For example, an evaluateCount of 12 is shown as "(12)".
        this.activity.evaluateCountText.setText(String.format("(%s)", new Object[] {Integer.valueOf(data.getEvaluateCount())}));
        List<MedicalEvaluateModel> datas = data.getEvaluateList();
        if (this.refresh) {
            if (datas == null || datas.size() == 0) {
                this.activity.emptyView.setState(2, R.drawable.icon_nolist, "暂无数据");
                // The view is added only when it has no parent, since ViewGroup.addView throws for
                // a child that already has one.
                if (this.activity.headView.getParent() == null) {
                    this.activity.headLayout.addView(this.activity.headView);
                }
                this.activity.headLayout.setVisibility(View.VISIBLE);
            } else {
                this.activity.emptyView.setVisibility(View.GONE);
                // The head view is moved out of the head layout and added as a list header once.
                this.activity.headLayout.removeView(this.activity.headView);
                // Checking the header count keeps repeated refreshes from adding the header more
                // than once.
                if (this.activity.listView.getHeaderViewsCount() == 0) {
                    this.activity.listView.addHeaderView(this.activity.headView);
                }
                this.activity.listView.setAdapter(this.activity.adapter);
            }
            // On a refresh the adapter receives the page even when it is null or empty.
            this.activity.adapter.setEvaluates(datas);
        } else if (datas == null || datas.size() == 0) {
            ShowUtils.showToast("暂无更多数据");
        } else {
            this.activity.adapter.addEvaluates(datas);
        }
    }
}
