/*
 * Backs the compare list: setItems swaps the whole model list and redraws, getView binds each row
 * through a recycled ViewHolder and gives its select and delete buttons fresh listeners holding
 * this adapter, the model and the position, and notifyItemAction forwards position and action
 * pairs to the one ItemActionListener the owner sets.
 */
package com.galrarel.qianbao.im.ui.distribution;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.distribution.DistributionCompareModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 买手任务对比列表适配器
 */
public final class DistributionCompareAdapter extends BaseAdapter {

	private Context context;

	/**
	 * Starts as an empty list so getCount returns 0 before setItems is called.
	 */
	List<DistributionCompareModel> items = new ArrayList<DistributionCompareModel>();
	ItemActionListener listener;
	
	/**
	 * 通知监听器列表项的操作
	 */
	static void notifyItemAction(DistributionCompareAdapter adapter, int position, int action) {
		// With no listener set, item actions are dropped without effect.
		if (adapter.listener != null) {
			adapter.listener.onItemAction(position, action);
		}
	}

	public DistributionCompareAdapter(Context context) {
		super();
		this.context = context;
	}



	/**
	 * @param items the items to set
	 */
	public void setItems(List<DistributionCompareModel> items) {
		// The list is kept by reference, not copied, so changes the caller makes to it later
		// appear on the next redraw.
		this.items = items;
		notifyDataSetChanged();
	}



	/**
	 * @param listener the listener to set
	 */
	public void setListener(ItemActionListener listener) {
		this.listener = listener;
	}



	/** 
	 * @see android.widget.Adapter#getCount() 
	 */
	@Override
	public int getCount() {
		return items.size();
	}

	/** 
	 * @see android.widget.Adapter#getItem(int) 
	 */
	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	/** 
	 * @see android.widget.Adapter#getItemId(int) 
	 */
	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids do not follow an item when the list changes.
		return position;
	}

	/** 
	 * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup) 
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.distribution_compare_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		//是否显示线条
		if (position == items.size() - 1) {
			holder.lineView.setVisibility(View.GONE);
		} else {
			holder.lineView.setVisibility(View.VISIBLE);
		}
		
		final DistributionCompareModel model = items.get(position);
		//是否选中对比
		if (model.isCompare()) {
			holder.selectView.setBackgroundResource(R.drawable.icon_distribution_checked);
		} else {
			holder.selectView.setBackgroundResource(R.drawable.icon_distribution_unchecked);
		}
		
		holder.nameView.setText(model.getTaskName());
		
		// Listeners are recreated on every bind because a recycled row may now show a different
		// model and position; keeping the old ones would act on the wrong item.
		holder.selectView.setOnClickListener(new CompareCheckClickListener(this, model,holder,position));
		
		holder.deleteView.setOnClickListener(new CompareRemoveClickListener(this, model, position));
		return convertView;
	}

	/**
	 * Caches the four child views of a row so findViewById runs only once per inflated view.
	 */
	static final class ViewHolder {
		
		TextView selectView;
		TextView nameView;
		TextView deleteView;
		View lineView;

		public ViewHolder(View view) {
			this.selectView = (TextView) view.findViewById(R.id.tv_selected_confirm);
			this.nameView = (TextView) view.findViewById(R.id.tv_distribution_name);
			this.deleteView = (TextView) view.findViewById(R.id.tv_distribution_delete);
			this.lineView = view.findViewById(R.id.view_line);
		}
	}
}
