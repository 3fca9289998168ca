/*
 * Appends one page of patients from the server reply to the activity's list and refreshes the
 * adapter. A lastModifyTime of 0 marks the first page, so an empty first page switches the empty
 * view to state 2. An empty later page only shows a "no more data" toast.
 */
package com.galrarel.qianbao.im.ui.medical.activity;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.medical.doctor.PatientListModel;
import com.galrarel.qianbao.im.model.medical.doctor.PatientModel;
import com.galrarel.qianbao.im.utils.ShowUtils;

import java.util.List;

final class MyPatientsLoadResponseListener implements com.android.volley.Response.Listener {

    final MyPatientsActivity activity;

    MyPatientsLoadResponseListener(MyPatientsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(com.android.volley.Request request, Object response) {
        PatientListModel obj = (PatientListModel) response;
        this.activity.hideWaitingDialog();
        List<PatientModel> list = obj.getData();
        if (0 == this.activity.lastModifyTime) {
            if (list == null || list.size() == 0) {
                this.activity.emptyView.setState(2, R.drawable.icon_nolist, "暂无数据");
                // Returning before addAll keeps lastModifyTime at 0, so the next load still counts
                // as a first page.
                return;
            }
        } else if (list == null || list.size() == 0) {
            ShowUtils.showToast( "暂无更多数据");
            return;
        }
        this.activity.patients.addAll(list);
        // The last item's modify time is the cursor for the next page
        this.activity.lastModifyTime = list.get(list.size() - 1).getModifyTime();
        this.activity.adapter.notifyDataSetChanged();
    }
}
