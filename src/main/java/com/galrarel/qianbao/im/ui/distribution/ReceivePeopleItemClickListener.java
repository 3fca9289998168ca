/*
 * Receives clicks on rows of the receive-people list and does nothing with them; the activity
 * reference is kept but not read.
 */
package com.galrarel.qianbao.im.ui.distribution;

import android.view.View;
import android.widget.AdapterView;

// 点击listView的某一列,暂时没有任何操作
final class ReceivePeopleItemClickListener implements AdapterView.OnItemClickListener {
	final DistributionReceivePeopleActivity activity;

	ReceivePeopleItemClickListener(DistributionReceivePeopleActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}
}
