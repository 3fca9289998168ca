package com.galrarel.qianbao.im.ui.medical.diagnosis;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.medical.doctor.MedicalItemListModel;
import com.galrarel.qianbao.im.model.medical.doctor.MedicalItemModel;
import com.galrarel.qianbao.im.utils.ShowUtils;

import java.util.List;

/**
 * Handles pages of the mine tab.
 */
final class MyDiagnosisResponseListener implements com.android.volley.Response.Listener {
	final MedicalListFragment owner;

	MyDiagnosisResponseListener(MedicalListFragment owner) {
		this.owner = owner;
	}

	public final void onResponse(com.android.volley.Request paramq, Object paramObject) {
		MedicalItemListModel model = (MedicalItemListModel) paramObject;
		this.owner.hideWaitingDialog();
		List items = model.getData();
		// On the first page the data is replaced, and an empty list shows the empty state. On
		// later pages an empty result only shows a toast.
		if ("0".equals(this.owner.lastTime)) {
			if ((items == null) || (items.size() == 0))
				this.owner.emptyView.setState(2, R.drawable.icon_nolist, "暂无数据");

			this.owner.mineAdapter.setItems(items);
		} else if ((items != null) && (items.size() != 0)) {
			this.owner.mineAdapter.addItems(items);
		} else {
			ShowUtils.showToast("暂无更多数据");
		}

		// The accept time of the last item becomes the key for the next page. For example, a last
		// item with accept time 1700 sends minTime "1700".
		if ((items != null) && (items.size() > 0))
			this.owner.lastTime = (""
					+ ((MedicalItemModel) items.get(-1
							+ items.size())).getAcceptTimeTrans());
	}
}
