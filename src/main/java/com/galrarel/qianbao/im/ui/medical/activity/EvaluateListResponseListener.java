/*
 * Applies one page of doctor evaluations to the details screen. The activity's minId string is the
 * paging cursor, and "0" marks the first page.
 */
package com.galrarel.qianbao.im.ui.medical.activity;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.medical.doctor.MedicalEvaluateListModel;
import com.galrarel.qianbao.im.model.medical.doctor.MedicalEvaluateModel;
import com.galrarel.qianbao.im.utils.ShowUtils;

import java.util.List;

final class EvaluateListResponseListener implements com.android.volley.Response.Listener {
	final MedicalDoctorDetailsActivity activity;

	EvaluateListResponseListener(MedicalDoctorDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResponse(com.android.volley.Request request, Object resultModel) {
		MedicalEvaluateListModel result = (MedicalEvaluateListModel) resultModel;
		MedicalEvaluateListModel data = result.getData();
		List<MedicalEvaluateModel> evaluateList = data.getEvaluateList();
		// On the first page, an empty result shows the no-data state and attaches the header view.
		// In every first-page case the total count label is set and the adapter's list is
		// replaced.
		if ("0".equals(activity.minId)) {
			if ((evaluateList == null) || (evaluateList.size() == 0)) {
				activity.emptyView.setState(2, R.drawable.icon_nolist, "暂无数据");
				activity.headerLayout.addView(activity.headerView);
			}

			activity.evaluationNumView.setText("（" + data.getEvaluateCount() + "）");
			activity.adapter.setEvaluations(evaluateList);

		} else if ((evaluateList == null) || (evaluateList.size() == 0)) {
			ShowUtils.showToast("暂无更多数据");
		} else {
			activity.adapter.addEvaluations(evaluateList);
		}

		// The cursor moves to the last item's id: a page with ids 15, 12, 9 sets minId to 9 for
		// the next request. An empty page keeps the cursor, so an empty first page stays at "0".
		if ((evaluateList != null) && (evaluateList.size() > 0)) {
			activity.minId = evaluateList.get(evaluateList.size() - 1).getEvaluateId();
		}
	}
}
