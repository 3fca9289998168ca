/*
 * Applies one page of the service list to the active tab, paging by a cursor that holds the last
 * item's problem id. A cursor of "0" marks the first page, whose data replaces the adapter
 * contents, and later pages are appended.
 */
package com.galrarel.qianbao.im.ui.medical.activity.patient;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.medical.doctor.MedicalItemListModel;
import com.galrarel.qianbao.im.model.medical.doctor.MedicalItemModel;
import com.galrarel.qianbao.im.utils.ShowUtils;

import java.util.List;

final class MyServiceListResponseListener implements Response.Listener {
    final MyServiceActivity activity;

    MyServiceListResponseListener(MyServiceActivity myServiceActivity) {
        this.activity = myServiceActivity;
    }

    @Override
    public final void onResponse(Request request, Object obj) {
        MedicalItemListModel medicalItemListModel = (MedicalItemListModel) obj;
        this.activity.hideWaitingDialog();
        List<MedicalItemModel> data = medicalItemListModel.getData();
        // tabMode 0 uses currentMinId and currentAdapter, and any other value uses the history
        // cursor and adapter.
        if (this.activity.tabMode == 0) {
            if ("0".equals(this.activity.currentMinId)) {
                // An empty first page shows the no-data state, but the empty or null list is still
                // handed to setData.
                if (data == null || data.size() == 0) {
                    this.activity.emptyView.setState(2, R.drawable.icon_nolist, "暂无数据");
                }
                this.activity.currentAdapter.setData(data);
            } else if (data == null || data.size() == 0) {
                ShowUtils.showToast("暂无更多数据");
            } else {
                this.activity.currentAdapter.addData(data);
            }
        } else if ("0".equals(this.activity.historyMinId)) {
            if (data == null || data.size() == 0) {
                this.activity.emptyView.setState(2, R.drawable.icon_nolist, "暂无数据");
            }
            this.activity.historyAdapter.setData(data);
        } else if (data == null || data.size() == 0) {
            ShowUtils.showToast("暂无更多数据");
        } else {
            this.activity.historyAdapter.addData(data);
        }
        // The cursor moves only on a non-empty page: if the last item has problem id 57, the
        // cursor becomes "57"; an empty page leaves it unchanged.
        if (data != null && data.size() > 0) {
            if (this.activity.tabMode == 0) {
                this.activity.currentMinId = data.get(data.size() - 1).getProblemId();
            } else {
                this.activity.historyMinId = data.get(data.size() - 1).getProblemId();
            }
        }
    }
}
