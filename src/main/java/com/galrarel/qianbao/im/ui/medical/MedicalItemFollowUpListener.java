package com.galrarel.qianbao.im.ui.medical;

import com.android.volley.q;
import com.android.volley.u;

/**
 * The result of the auto-accept request is ignored.
 */
final class MedicalItemFollowUpListener implements u.b_2 {
	
	final MedicalItemResponseListener parentListener;
	
	MedicalItemFollowUpListener(MedicalItemResponseListener parentListener) {
		this.parentListener = parentListener;
	}

	@Override
	public final void onResponse(q request, Object result) {
	}
	
}
