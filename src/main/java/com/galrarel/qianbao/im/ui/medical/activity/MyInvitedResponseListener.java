/*
 * Applies a page of invited doctors, using lastRealId as a paging cursor: "-1" marks the first
 * request, and a non-empty page moves the cursor to its last doctor's real id before the adapter
 * is refreshed.
 */
package com.galrarel.qianbao.im.ui.medical.activity;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.medical.doctor.DoctorInfoListModel;
import com.galrarel.qianbao.im.model.medical.doctor.DoctorInfoModel;
import com.galrarel.qianbao.im.utils.ShowUtils;

import java.util.List;

final class MyInvitedResponseListener implements com.android.volley.Response.Listener{
    final MyInvitedListActivity activity;
    MyInvitedResponseListener(MyInvitedListActivity myInvitedListActivity){activity = myInvitedListActivity;}

    @Override
    public final void onResponse(com.android.volley.Request request, Object response) {
        DoctorInfoListModel model = (DoctorInfoListModel) response;
        List<DoctorInfoModel> list = model.getData();
        // An empty first page shows the no-data empty state and an empty later page a toast; both
        // return early, so the cursor stays put and no rows are added.
        if ("-1".equals(activity.lastRealId) ) {
            if (list == null || list.size() == 0){
                activity.emptyLayout.setState(2, R.drawable.icon_nolist, "暂无数据");
                return;
            }
        } else {
            if (list == null || list.size() == 0){
                ShowUtils.showToast("暂无更多数据");
                return;// 这里加return表示下面的addAll不处理。
            }
        }
        activity.invitedList.addAll(list);
        activity.lastRealId = list.get(list.size() -1).getRealId();
        if (activity.invitedList != null) {
            activity.adapter.dataList.addAll(activity.invitedList);
        }
        activity.adapter.notifyDataSetChanged();
    }
}
