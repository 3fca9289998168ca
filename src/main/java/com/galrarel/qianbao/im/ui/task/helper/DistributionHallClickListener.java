/*
 * Button handler for an EmptyLayout in TaskListFragment that opens the distribution hall, ignoring
 * the view and position; the fragment's activity must be a BaseActivity for the cast.
 */
package com.galrarel.qianbao.im.ui.task.helper;

import android.view.View;

import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.distribution.DistributionHallActivity;
import com.galrarel.qianbao.im.views.EmptyLayout;

/**
 * 派单大厅
 */
final class DistributionHallClickListener implements EmptyLayout.OnButtonClickListener {

	final TaskListFragment fragment;

	DistributionHallClickListener(TaskListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View clickView, int position) {
		DistributionHallActivity.start((BaseActivity) fragment.getActivity());
	}

}
