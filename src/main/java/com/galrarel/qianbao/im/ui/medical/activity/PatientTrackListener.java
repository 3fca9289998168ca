/*
 * Appends one page of patient tracking items to PatientTrackActivity, then notifies the adapter.
 * The activity's minId string is the cursor, and "0" means the first page.
 */
package com.galrarel.qianbao.im.ui.medical.activity;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.medical.doctor.MedicalItemListModel;
import com.galrarel.qianbao.im.model.medical.doctor.MedicalItemModel;
import com.galrarel.qianbao.im.utils.ShowUtils;

import java.util.List;

final class PatientTrackListener implements com.android.volley.Response.Listener {
	final PatientTrackActivity activity;

	PatientTrackListener(PatientTrackActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResponse(com.android.volley.Request request, Object resultModel) {
		MedicalItemListModel result = (MedicalItemListModel) resultModel;
		activity.hideWaitingDialog();
		List<MedicalItemModel> pageList = result.getData();
		// An empty first page shows the no-data state and an empty later page shows a toast. Both
		// return before the list or the cursor changes, so the last-item lookup below never runs
		// on an empty list.
		if ("0".equals(activity.minId)) {
			if ((pageList == null) || (pageList.size() == 0)) {
				activity.emptyView.setState(2, R.drawable.icon_nolist, "暂无数据");
				return;
			}
		} else if ((pageList == null) || (pageList.size() == 0)) {
			ShowUtils.showToast("暂无更多数据");
			return;
		}
		// The first page and later pages are both appended, never replaced. minId then becomes the
		// last item's problemId: a page with ids 40, 38, 31 leaves the cursor at 31.
		activity.trackItems.addAll(pageList);
		activity.minId = pageList.get(pageList.size() - 1).getProblemId();
		activity.adapter.notifyDataSetChanged();
	}
}
