/*
 * Adapter for a single-choice list of strings. The row whose text equals the selected value is
 * drawn red with a check icon, and every other row is gray with no icon. Each row's inflated view
 * is reused through a holder stored as the view's tag, so findViewById runs only when a row is
 * first created.
 */
package com.galrarel.qianbao.im.ui.userinfo;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrarel.qianbao.R;

public final class OptionListAdapter extends BaseAdapter {

	private Context context;
	String[] items;

	public OptionListAdapter(Context ctx, String[] items) {
		this.context = ctx;
		this.items = items;
	}

	@Override
	public final int getCount() { return this.items.length; }

	@Override
	public final Object getItem(int i) { return this.items[i]; }

	/**
	 * Every row reports id 0, so callers must tell rows apart by position, not by id.
	 */
	@Override
	public final long getItemId(int i) { return 0; }

	private String selectedValue; // stores the current value; defaults to the first item

	public final void setSelectedValue(String selectedValue) { this.selectedValue = selectedValue; }

	@Override
	public final View getView(int i, View convertView, ViewGroup g) {
		OptionViewHolder holder;
		if (convertView == null) {
			holder = new OptionViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_choose_pro, g, false);
			holder.iconView = (ImageView) convertView.findViewById(R.id.ic_selected);
			holder.nameView = (TextView) convertView.findViewById(R.id.name);

			convertView.setTag(holder);
		} else {
			holder = (OptionViewHolder) convertView.getTag();
		}

		String name = items[i];
		holder.nameView.setText(name);
		// When no selection, or an empty one, has been set, the first item becomes the selection
		// and is stored. Later rows and redraws keep item 0 until setSelectedValue is called
		// again.
		if(TextUtils.isEmpty(selectedValue)){
			selectedValue = items[0];
		}
		// Matching is by string equality, so two equal strings in items would both show as
		// selected.
		if (selectedValue.equals(name)) {
			holder.nameView.setTextColor(context.getResources().getColor(R.color.common_red));
			holder.iconView.setImageResource(R.drawable.actionbar_spinner_item_check);
		} else {
			holder.nameView.setTextColor(context.getResources().getColor(R.color.common_gray_black_text_color));
			// Resource 0 clears any check icon left on a reused row view.
			holder.iconView.setImageResource(0);
		}
		return convertView;
	}

	private final class OptionViewHolder {
		ImageView iconView;
		TextView nameView;
	}
}
