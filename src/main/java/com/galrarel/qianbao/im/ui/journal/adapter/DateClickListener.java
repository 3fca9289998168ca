/*
 * Click handler for one month row. It records the click with NBSEventTrace, then opens
 * JournalHistoryListActivity with the row's date string in the date extra.
 */
package com.galrarel.qianbao.im.ui.journal.adapter;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.ui.journal.JournalHistoryListActivity;

final class DateClickListener implements View.OnClickListener {

	final JournalDateAdapter adapter;
	final String date;

	DateClickListener(final JournalDateAdapter adapter, final String date) {
		this.adapter = adapter;
		this.date = date;
	}

	@Override
	public final void onClick(final View v) {
		NBSEventTrace.onClickEvent(v);
		final Intent intent =
				new Intent(adapter.context, JournalHistoryListActivity.class);
		// The raw string is passed here, not the 本月 label that the current month's row displays.
		intent.putExtra("date", date);
		adapter.context.startActivity(intent);
	}

}
