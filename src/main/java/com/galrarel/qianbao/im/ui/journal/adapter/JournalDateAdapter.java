/*
 * RecyclerView adapter that lists month strings in yyyy.MM form. Each bound row parses its string
 * and compares the year and month with the current date. It shows 本月 for the current month and the
 * raw string otherwise, and the last row hides its divider. Tapping a row passes the raw string to
 * DateClickListener.
 */
package com.galrarel.qianbao.im.ui.journal.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.journal.util.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public final class JournalDateAdapter extends RecyclerView.Adapter {

	/**
	 * Holds the date label and divider found in journal_item_date, so a bind does not look them up
	 * again.
	 */
	public static final class DateViewHolder extends RecyclerView.ViewHolder {
		public TextView title;
		public View divider;
		public DateViewHolder(final View itemView) {
			super(itemView);

			title = (TextView) itemView.findViewById(R.id.tv_date);
			divider = itemView.findViewById(R.id.v_divider);
		}
	}

	/**
	 * Package-private so that DateClickListener can start activities from it.
	 */
	Context context;

	private ArrayList<String> dates;

	public JournalDateAdapter(final Context context,
			final ArrayList<String> dates) {
		this.context = context;
		this.dates = dates;
	}

	@Override
	public final int getItemCount() {
		return dates.size();
	}

	@Override
	public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
		final DateViewHolder dateHolder = (DateViewHolder) holder;
		final String dateStr = dates.get(position);

		// If parsing yields null, sameMonth stays false and the row shows the string unchanged.
		final Date record = DateUtils.parseDate(dateStr, "yyyy.MM");
		final Date today = new Date();
		boolean sameMonth = false;
		if (record != null) {
			final Calendar rcd = Calendar.getInstance();
			rcd.setTime(record);
			final int year0 = rcd.get(Calendar.YEAR);
			final int month0 = rcd.get(Calendar.MONTH);

			final Calendar tdy = Calendar.getInstance();
			tdy.setTime(today);
			final int year1 = tdy.get(Calendar.YEAR);
			final int month1 = tdy.get(Calendar.MONTH);
			// Year and month must both match; the same month of another year does not count.
			if (year0 == year1 && month0 == month1) {
				sameMonth = true;
			}
		}

		final String dateString = sameMonth ? "本月" : dateStr;
		dateHolder.title.setText(dateString);
		dateHolder.divider
				.setVisibility(position == getItemCount() - 1 ? View.GONE : View.VISIBLE);

		// A new listener is set on each bind, so a recycled view opens the date it now shows.
		dateHolder.itemView.setOnClickListener(new DateClickListener(this, dateStr));
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
		final View v = LayoutInflater.from(context).inflate(R.layout.journal_item_date, parent, false);
		final RecyclerView.ViewHolder vh = new DateViewHolder(v);
		return vh;
	}

}
