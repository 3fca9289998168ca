package com.galrarel.qianbao.im.logic.label;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.model.QBListResponse;
import com.galrarel.qianbao.im.ui.BaseActivity;

final class SyncLabelResponseListener implements Response.Listener {
	final LabelManager labelManager;
	final BaseActivity activity;
	SyncLabelResponseListener(LabelManager labelmanager, BaseActivity baseactivity)
    {
        labelManager = labelmanager;
        activity = baseactivity;
    }
	@Override
	public final void onResponse(Request request, Object obj) {
		QBListResponse qblistresponse = (QBListResponse)obj;
		labelManager.saveSyncLabels(qblistresponse.getData());
        activity.hideWaitingDialog();
	}

}
