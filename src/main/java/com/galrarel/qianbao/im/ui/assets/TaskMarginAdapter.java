/*
 * List adapter for task margin rows. It holds the caller's list by reference, so changes the
 * fragment makes to that list show up after notifyDataSetChanged. Each row view is inflated once,
 * keeps its text views in a ViewHolder stored as its tag, and on reuse is refilled with the task
 * name, formatted margin, receive time, total count and finished count.
 */
package com.galrarel.qianbao.im.ui.assets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.assets.TaskMargin;
import com.galrarel.qianbao.im.utils.Utils;

import java.util.List;

public final class TaskMarginAdapter extends BaseAdapter {
    /**
     * The list object shared with the owning fragment; this class only reads it and never replaces
     * it.
     */
    private List<TaskMargin.TaskMarginItem> items = null;
    private Context context;
    private LayoutInflater inflater;

    /**
     * Caches a row's five TextViews so recycled rows skip findViewById.
     */
    private final class ViewHolder {
        public TextView finishCountView;
        public TextView marginView;
        public TextView receiveTimeView;
        public TextView taskName;
        public TextView totalCountView;

        public ViewHolder(View view) {
            this.taskName = (TextView) view.findViewById(R.id.task_name);
            this.receiveTimeView = (TextView) view.findViewById(R.id.receive_time_tv);
            this.totalCountView = (TextView) view.findViewById(R.id.total_count_tv);
            this.finishCountView = (TextView) view.findViewById(R.id.finish_count_tv);
            this.marginView = (TextView) view.findViewById(R.id.margin_tv);
        }
    }

    public TaskMarginAdapter(Context context, List<TaskMargin.TaskMarginItem> list) {
        this.context = context;
        this.items = list;
        // The string is the value of Context.LAYOUT_INFLATER_SERVICE.
        this.inflater = (LayoutInflater) context.getSystemService("layout_inflater");
    }

    @Override
    public final Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Position doubles as the id, so ids do not follow an item when the list changes.
        return (long) position;
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // With a null root, the item layout's own layout_ attributes are not applied against a
            // parent.
            convertView = this.inflater.inflate(R.layout.margin_tasklist_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // Reused rows already carry the holder set when they were first inflated.
            holder = (ViewHolder) convertView.getTag();
        }
        TaskMargin.TaskMarginItem info = this.items.get(position);
        String taskName = info.getTaskName();
        String margin = Utils.formatQBB2RMB(info.getMargins(), true, false, false);
        int finishNum = info.getFinishNum();
        int totalNum = info.getTotalNum();
        holder.taskName.setText(taskName);
        holder.marginView.setText(margin);
        holder.receiveTimeView.setText(info.getReceiveTime());
        // Counts are converted to strings because setText(int) would treat an int as a resource
        // id.
        holder.totalCountView.setText(String.valueOf(totalNum));
        holder.finishCountView.setText(String.valueOf(finishNum));
        return convertView;
    }
}
