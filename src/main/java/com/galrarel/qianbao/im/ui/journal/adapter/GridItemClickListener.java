/*
 * Click handler for one journal cover in the grid. After tracing the click, it calls
 * VipDialogHelper.showVipDialog, and only when that returns true does it open
 * JournalHtmlViewerActivity for this journal.
 */
package com.galrarel.qianbao.im.ui.journal.adapter;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.model.journal.JournalInfo;
import com.galrarel.qianbao.im.ui.journal.JournalHtmlViewerActivity;
import com.galrarel.qianbao.im.ui.journal.api.JournalApi;
import com.galrarel.qianbao.im.ui.journal.util.VipDialogHelper;

final class GridItemClickListener implements View.OnClickListener {

	final JournalGridAdapter adapter;
	final JournalInfo info;

	GridItemClickListener(final JournalGridAdapter adapter, final JournalInfo info) {
		this.adapter = adapter;
		this.info = info;
	}

	@Override
	public final void onClick(final View v) {
		NBSEventTrace.onClickEvent(v);
		// A false result ends the click here, so nothing is opened.
		if (VipDialogHelper.showVipDialog(adapter.context)) {
			final String url = JournalApi.getDetailsPageUrl(info.getId());
			final Intent intent =
					new Intent(adapter.context, JournalHtmlViewerActivity.class);
			// The viewer receives both the JournalInfo object and the details URL built from its
			// id.
			intent.putExtra("journalInfo", info);
			intent.putExtra("url", url);
			adapter.context.startActivity(intent);
		}
	}

}
