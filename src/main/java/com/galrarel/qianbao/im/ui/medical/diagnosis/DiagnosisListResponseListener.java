package com.galrarel.qianbao.im.ui.medical.diagnosis;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.medical.doctor.MedicalItemListModel;
import com.galrarel.qianbao.im.model.medical.doctor.MedicalItemModel;
import com.galrarel.qianbao.im.ui.medical.adapter.MedicalItemAdapter;
import com.galrarel.qianbao.im.utils.ShowUtils;

import java.util.List;

/**
 * Handles pages of the free or charge tab and adds them to the adapter it was given.
 */
final class DiagnosisListResponseListener implements com.android.volley.Response.Listener {
	final MedicalItemAdapter adapter;
	final MedicalListFragment owner;

	DiagnosisListResponseListener(MedicalListFragment owner,	MedicalItemAdapter adapter) {
		this.owner = owner;
		this.adapter = adapter;
	}

	public final void onResponse(com.android.volley.Request paramq, Object paramObject) {
		MedicalItemListModel model = (MedicalItemListModel) paramObject;
		this.owner.hideWaitingDialog();
		List items = model.getData();

		// On the first page the data is replaced, and an empty list shows the empty state. On
		// later pages an empty result only shows a toast.
		if (this.owner.lastId.equals("0")) {
			if ((items == null) || (items.size() == 0))
				this.owner.emptyView.setState(2, R.drawable.icon_nolist, "暂无数据");

			this.adapter.setItems(items);
		} else if ((items != null) && (items.size() != 0)) {
			this.adapter.addItems(items);
		} else {
			ShowUtils.showToast("暂无更多数据");
		}

		// The problem id of the last item becomes minId for the next request. An empty page leaves
		// the key unchanged.
		if ((items != null) && (items.size() > 0))
			this.owner.lastId = ((MedicalItemModel) items
					.get(-1 + items.size())).getProblemId();


	}
}
