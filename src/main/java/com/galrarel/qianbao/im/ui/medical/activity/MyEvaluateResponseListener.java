/*
 * Applies a page of evaluations to the list, using lastEvaluateId as a paging cursor: "0" marks
 * the first page, and after any non-empty page the cursor moves to that page's last evaluate id.
 */
package com.galrarel.qianbao.im.ui.medical.activity;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.medical.doctor.MedicalEvaluateListModel;
import com.galrarel.qianbao.im.model.medical.doctor.MedicalEvaluateModel;
import com.galrarel.qianbao.im.utils.ShowUtils;

import java.util.List;

final class MyEvaluateResponseListener implements com.android.volley.Response.Listener{
    final MyEvaluateActivity activity;
    MyEvaluateResponseListener(MyEvaluateActivity activity2){activity = activity2;}

    @Override
    public final void onResponse(com.android.volley.Request request, Object response) {
        MedicalEvaluateListModel model = (MedicalEvaluateListModel) response;
        List<MedicalEvaluateModel> data = model.getData().getEvaluateList();
        // First page: a null or empty result switches the empty view to its no-data state, state 2
        // with the no-list icon.
        if ( "0".equals(activity.lastEvaluateId) ) {
            if (data == null || data.size() == 0){
                activity.emptyLayout.setState(2, R.drawable.icon_nolist, "暂无数据");
            }
            // 首次加载时先清空旧列表
            if (data != null) {
                activity.evaluateList.clear();
                activity.adapter.setData(data);
            }
        } else {
            // Later pages: an empty result only shows a no-more-data toast and leaves both the
            // list and the cursor unchanged.
            if (data == null || data.size() == 0){
                ShowUtils.showToast("暂无更多数据");
            } else {
                activity.adapter.setData(data);
            }
        }
        if (data != null && data.size() > 0) {
            activity.lastEvaluateId = data.get(data.size()-1).getEvaluateId();
        }
    }

}
