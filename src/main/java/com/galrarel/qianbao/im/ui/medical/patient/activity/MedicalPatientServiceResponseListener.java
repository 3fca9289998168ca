/*
 * Applies one page of inquiry records to the current or history adapter, chosen at construction. A
 * refresh replaces the adapter's items, and a non-refresh appends them.
 */
package com.galrarel.qianbao.im.ui.medical.patient.activity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.medical.patient.MedicalPatientServiceModel;
import com.galrarel.qianbao.im.utils.ShowUtils;

import java.util.List;

/**
 * ==========
 * 我的问诊
 * 服务端正确返回事件监听器
 */
final class MedicalPatientServiceResponseListener implements Response.Listener {

	final MedicalPatientServiceActivity activity;

	final boolean refresh;
	final boolean isCurrentService;


	MedicalPatientServiceResponseListener(MedicalPatientServiceActivity activity, boolean refresh, boolean isCurrentService) {
		super();
		this.activity = activity;
		this.refresh = refresh;
		this.isCurrentService = isCurrentService;
	}

	@Override
	public final void onResponse(Request request, Object obj) {
		List<MedicalPatientServiceModel.Data> dataList = ((MedicalPatientServiceModel) obj).getData();

		// On refresh, an empty or null page switches the empty view to its no-data state and
		// leaves the adapter's old items in place; on a load-more, it only shows a no-more-data
		// toast.
		if (refresh) {
			if (dataList == null || dataList.size() == 0) {
				activity.emptyView.setState(2, R.drawable.icon_nolist, "暂无数据");
			} else {
				if(isCurrentService) {
					activity.currentAdapter.setItems(dataList);
				} else {
					activity.historyAdapter.setItems(dataList);
				}
			}
		} else {
			if (dataList == null || dataList.size() == 0) {
				ShowUtils.showToast("暂无更多数据");
			} else {
				if(isCurrentService) {
					activity.currentAdapter.addItems(dataList);
				} else {
					activity.historyAdapter.addItems(dataList);
				}
			}
		}

		// The waiting dialog is dismissed in every branch.
		activity.hideWaitingDialog();
	}

}
