/*
 * RecyclerView adapter that shows journals as a grid of covers with their issue numbers.
 * onCreateViewHolder inflates journal_item_grid into a GridViewHolder. onBindViewHolder loads the
 * cover with Glide and attaches a GridItemClickListener holding that row's JournalInfo, whose
 * clicks use this adapter's context.
 */
package com.galrarel.qianbao.im.ui.journal.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.journal.JournalInfo;

import java.util.ArrayList;

public final class JournalGridAdapter extends RecyclerView.Adapter {

	/**
	 * Holds the cover image and issue-number label of one grid cell.
	 */
	public static final class GridViewHolder extends RecyclerView.ViewHolder {
		public ImageView image;
		public TextView text;
		public GridViewHolder(final View itemView) {
			super(itemView);

			image = (ImageView) itemView.findViewById(R.id.iv_image);
			text = (TextView) itemView.findViewById(R.id.tv_id);
		}
	}

	/**
	 * Used for inflation and for Glide, and read by GridItemClickListener, so it is
	 * package-private.
	 */
	Context context;

	private ArrayList<JournalInfo> items;

	public JournalGridAdapter(final Context context,
			final ArrayList<JournalInfo> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public final int getItemCount() {
		return items.size();
	}

	@Override
	public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
		final GridViewHolder gridHolder = (GridViewHolder) holder;

		final JournalInfo record = items.get(position);
		// The cover is center-cropped, and jour_cover is shown while it loads and also when the
		// load fails.
		Glide.with(context)//
				.load(record.getCoverUrl())//
				.centerCrop()//
				.placeholder(R.drawable.jour_cover)//
				.error(R.drawable.jour_cover)//
				.into(gridHolder.image);
		gridHolder.text.setText(record.getMagNo());

		// Replaced on each bind, so a recycled cell opens the journal it currently shows.
		gridHolder.itemView.setOnClickListener(new GridItemClickListener(this, record));
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
		final View v = LayoutInflater.from(context).inflate(R.layout.journal_item_grid, parent, false);
		final RecyclerView.ViewHolder vh = new GridViewHolder(v);
		return vh;
	}

}
