/*
 * Supplies the rows of the extra-task section in the distribution detail list. The activity fills
 * a list of DistriExtraTaskBinderModel through setTasks, and the adapter then calls getItemCount
 * and newViewHolder. bindViewHolder copies one model into an ExtraTaskViewHolder and attaches a
 * per-row click listener. A null or empty list yields zero rows, which is how the activity hides
 * the section.
 */
package com.galrarel.qianbao.im.ui.distribution.mine.detail;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.config.RuntimeSettings;
import com.galrarel.qianbao.im.model.distribution.databinder.DistriExtraTaskBinderModel;
import com.galrarel.qianbao.im.views.LeftEdgeRounderImageView;
import com.galrarel.qianbao.im.views.recycleViewBinder.DataBindAdapter;
import com.galrarel.qianbao.im.views.recycleViewBinder.DataBinder;

import java.util.ArrayList;

public final class DistriExtraTaskBinder extends DataBinder {

	/**
	 * setTasks stores the caller's list by reference. The activity can therefore edit entries it
	 * gets from getTasks in place, and they show after its next notifyDataSetChanged.
	 */
	private ArrayList<DistriExtraTaskBinderModel> tasks;
	private Context context;
	/**
	 * Only set by setClickListener. Rows are wired through ExtraTaskClickListener, which is handed
	 * this binder and the row's model.
	 */
	OnTaskClickListener clickListener;
	
	public DistriExtraTaskBinder(DataBindAdapter adapter, Context context) {
		super(adapter);
		this.context = context;
	}

	@Override
	public final int getItemCount() {
		return tasks == null ? 0 : tasks.size();
	}

	@Override
	public final RecyclerView.ViewHolder newViewHolder(ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		View root = inflater.inflate(R.layout.distributon_extra_task_item_info, parent,
				false);
		ExtraTaskViewHolder holder = new ExtraTaskViewHolder(root);
		return holder;
	}

	public final void setClickListener(OnTaskClickListener listener) {
		this.clickListener = listener;
	}
	@Override
	public final void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
		ExtraTaskViewHolder taskHolder = (ExtraTaskViewHolder) holder;
		// A null list binds nothing, so a holder may be bound before setTasks without failing.
		if (tasks != null && position <= tasks.size()) {
			DistriExtraTaskBinderModel model = tasks.get(position);
			// taskUrl holds a drawable resource id, not an address. The activity assigns it from
			// R.drawable constants.
			Drawable drawable = context.getResources().getDrawable(model.taskUrl);
			taskHolder.imageView.setImageDrawable(drawable);
			taskHolder.nameView.setText(model.taskName);
			taskHolder.subNameView.setText(model.taskSubName);
			
			// Only status 0 restyles the action button as actionable. It uses the share label when
			// taskFreeCustom is set and the choose label otherwise; other statuses leave the
			// button's text and style as they already are.
			if (model.taskStatus == 0) {
				if (model.taskFreeCustom) {
					taskHolder.actionView.setText("去分享");
				} else {
					taskHolder.actionView.setText("去选择");
				}
				taskHolder.actionView.setTextColor(context.getResources().getColor(R.color.distribution_subtask_do));
				taskHolder.actionView.setBackgroundResource(R.drawable.btn_dailytasks);
				taskHolder.actionView.setCompoundDrawables(null, null, null, null);
				taskHolder.container.setEnabled(true);
			}
			taskHolder.container.setOnClickListener(new ExtraTaskClickListener(this, model));
		}
	}
	
	public final void setTasks(ArrayList<DistriExtraTaskBinderModel> list) {
		this.tasks = list;
	}
	
	public final ArrayList<DistriExtraTaskBinderModel> getTasks() {
		return tasks;
	}
	
	static final class ExtraTaskViewHolder extends RecyclerView.ViewHolder {
		LinearLayout container;
		LeftEdgeRounderImageView imageView;
		TextView nameView;
		TextView subNameView;
		TextView actionView;

		public ExtraTaskViewHolder(View itemView) {
			super(itemView);
			container = (LinearLayout) itemView.findViewById(R.id.container);
			imageView = (LeftEdgeRounderImageView) itemView.findViewById(R.id.distribution_task_image);
			// The corner radius is 5 scaled units, e.g. (int)(5.0 * 2.0) = 10 px when
			// RuntimeSettings.scale is 2.0.
			imageView.setRound((int) (5.0F * RuntimeSettings.scale));
			nameView = (TextView) itemView.findViewById(R.id.task_name);
			subNameView = (TextView) itemView.findViewById(R.id.task_sub_name);
			actionView = (TextView) itemView.findViewById(R.id.do_distribution);
		}
	}
	
	/**
	 * Callback type accepted by setClickListener. Its method takes no arguments, so it carries no
	 * row or model.
	 */
	interface OnTaskClickListener {
		void onTaskClick();
	}
}
