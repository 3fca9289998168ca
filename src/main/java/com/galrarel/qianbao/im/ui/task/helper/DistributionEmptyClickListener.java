/*
 * Button handler for the newest-task fragment's empty state. A click opens the distribution hall
 * screen, using the fragment's host activity cast to BaseActivity as the launch context.
 */
package com.galrarel.qianbao.im.ui.task.helper;

import android.view.View;

import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.distribution.DistributionHallActivity;
import com.galrarel.qianbao.im.views.EmptyLayout;

final class DistributionEmptyClickListener implements EmptyLayout.OnButtonClickListener {
	final NewestTaskFragment fragment;

	DistributionEmptyClickListener(NewestTaskFragment newestTaskFragment) {
		fragment = newestTaskFragment;
	}

	public final void onClick(View view, int position) {
		DistributionHallActivity.start((BaseActivity)fragment.getActivity());
	}

}
