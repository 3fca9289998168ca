/*
 * Opens a hall row's task by its id, given as a string: ad task types go to the task detail
 * screen, all others to the detail screen started for a result, after the click is recorded.
 */
package com.galrarel.qianbao.im.ui.distribution;

import android.app.Activity;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.model.distribution.DistributionHallInfo;
import com.galrarel.qianbao.im.ui.task.helper.distribution.DistributionType;

/**
 * Listener for clicks on row-items
 */
final class DistributionRowClickListener implements View.OnClickListener {
	final DistributionHallAdapter adapter;
	final DistributionHallInfo.Rows row;

	DistributionRowClickListener(DistributionHallAdapter adapter, DistributionHallInfo.Rows row) {
		this.adapter = adapter;
		this.row = row;
	}

	@Override
	public final void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		if (DistributionType.fromCode(row.getTaskType()).isAd()) {
			DistributionTaskDetailActivity.launch(adapter.context, "" + row.getId());
		} else {
			// Starting for a result casts the adapter's context, so that context must be an
			// Activity or a ClassCastException is thrown.
			DistributionDetailActivity.launchForResult((Activity) adapter.context, "" + row.getId());
		}
	}
}
