/*
 * Shows ticket conditions as a single-choice list. The row at selectedIndex is tinted green with
 * its check icon shown, and every other row is grey with the icon gone.
 */
package com.galrarel.qianbao.im.ui.cooya.tourism.scenic.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.adapter.BaseListAdapter;
import com.galrarel.qianbao.im.model.tourism.scenic.ScenicTicketCondition;

public final class TicketConditionAdapter extends BaseListAdapter {

	public static final class TicketConditionViewHolder extends ViewHolder<ScenicTicketCondition> {
		TextView nameText;
		ImageView checkIcon;
	}

	/**
	 * Starts at 0, so the first row is highlighted before any selection; an index outside the list
	 * highlights nothing.
	 */
	private int selectedIndex = 0;

	@Override
	public final ViewHolder createViewHolder(View view, int position) {
		TicketConditionViewHolder holder = new TicketConditionViewHolder();
		// Forces a white background on each new row view.
		view.setBackgroundColor(0xffffffff);
		holder.nameText = (TextView) view.findViewById(R.id.text);
		holder.checkIcon = (ImageView) view.findViewById(R.id.image);
		return holder;
	}

	/**
	 * Both branches set the colour and the icon visibility, so a recycled row never keeps the
	 * previous selection look.
	 */
	@Override
	protected final void onItemBound(int position, ViewHolder viewHolder) {
		TicketConditionViewHolder holder = (TicketConditionViewHolder) viewHolder;
		if (position == selectedIndex) {
			holder.nameText.setTextColor(0xff42be76);
			holder.checkIcon.setVisibility(View.VISIBLE);
		} else {
			holder.nameText.setTextColor(0xff666666);
			holder.checkIcon.setVisibility(View.GONE);
		}
	}

	@Override
	public final void bindViewHolder(Object objItem, ViewHolder viewHolder, int position) {
		ScenicTicketCondition item = (ScenicTicketCondition) objItem;
		TicketConditionViewHolder holder = (TicketConditionViewHolder) viewHolder;
		holder.nameText.setText(item.getName());
	}

	/**
	 * Refreshes the list only when the index actually changes; setting the current value again
	 * does nothing.
	 */
	public final void setSelectedIndex(int selectedIndex) {
		if (this.selectedIndex != selectedIndex) {
			this.selectedIndex = selectedIndex;
			notifyDataSetChanged();
		}
	}

	public final int getSelectedIndex() {
		return selectedIndex;
	}

	@Override
	public final int getViewType(int position) {
		return R.layout.tourism_scenic_ticket_condition_list_item;
	}

}
