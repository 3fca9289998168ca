/*
 * Binds the menu list to square grid cells that show a name and an icon, loaded through Fresco
 * with GIF support. It keeps the caller's list rather than a copy, so the activity refreshes the
 * grid by changing that list and calling notifyDataSetChanged. Each bound cell gets a
 * PositionClickListener carrying its position, which forwards taps to the listener set through
 * setOnItemClickListener.
 */
package com.galrarel.qianbao.im.ui.xiaozhi;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.ash.AshInfo;
import com.galrarel.qianbao.im.utils.ScreenUtil;
import com.galrarel.qianbao.im.views.FrescoImageControllerFactory;

import java.util.List;

public final class AshInfoAdapter extends RecyclerView.Adapter {

	private List<AshInfo> infos;
	private Context context;
	private LayoutInflater inflater;
	private int itemWidth;

	public AshInfoAdapter(Context context, List<AshInfo> ads) {
		this.context = context;
		infos = ads;
		inflater = LayoutInflater.from(context);
		int screenWidth = ScreenUtil.getWidth();
		int hSpace = 3;
		// The cell side is a third of the width ScreenUtil reports, minus 3 pixels; for a width of
		// 1080 that is 360 - 3 = 357. It is computed once, in the constructor.
		itemWidth = screenWidth / 3 - hSpace;
	}

	interface OnItemClickListener {
		void onItemClick(int position);
	}

	/**
	 * PositionClickListener reads this at click time, so a listener set after binding still takes
	 * effect; it may be null.
	 */
	OnItemClickListener itemClickListener;

	public final void setOnItemClickListener(OnItemClickListener listener) {
		this.itemClickListener = listener;
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = inflater.inflate(R.layout.ash_item_home_list, parent, false);
		return new AshInfoViewHolder(view);
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		AshInfoViewHolder viewHolder = (AshInfoViewHolder) holder;
		// Makes every cell square, with the side computed in the constructor.
		viewHolder.container.setLayoutParams(new LinearLayout.LayoutParams(itemWidth, itemWidth));
		// Alternates two backgrounds by position parity; with three columns, row 0 starts even and
		// row 1 starts at 3, which is odd, so the pattern comes out checkered.
		if (position % 2 == 0) {
			viewHolder.container.setBackgroundColor(0xfffafefd);
		} else {
			viewHolder.container.setBackgroundColor(0xffffffff);
		}

		AshInfo asInfo = infos.get(position);
		if (asInfo != null) {
			viewHolder.nameView.setText(asInfo.getName());
			((AshInfoViewHolder) holder).cover.setController(FrescoImageControllerFactory.gifSupportInstance(asInfo.getIconUrl()));
			// The position is captured at bind time, and the item listener uses it to index the
			// activity's list.
			viewHolder.container.setOnClickListener(new PositionClickListener(this, position));
		}
	}

	@Override
	public final int getItemCount() {
		return infos.size();
	}

	final class AshInfoViewHolder extends RecyclerView.ViewHolder {

		private LinearLayout container;
		private SimpleDraweeView cover;
		private TextView nameView;

		public AshInfoViewHolder(View itemView) {
			super(itemView);
			container = (LinearLayout) itemView.findViewById(R.id.ll_root);
			cover = (SimpleDraweeView) itemView.findViewById(R.id.iv_cover);
			nameView = (TextView) itemView.findViewById(R.id.tv_name);
		}
	}

}
