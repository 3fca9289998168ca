/*
 * Click handler that records the click with the tracing agent and opens the scanning screen from
 * the homepage fragment's activity.
 */
package com.galrarel.qianbao.im.ui.homepage;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.ui.scan.CaptureActivity;

final class ScanClickListener implements View.OnClickListener {
	final HomepageFragment fragment;

	ScanClickListener(HomepageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		CaptureActivity.launch(fragment.getActivity());
	}
}
