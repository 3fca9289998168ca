/*
 * Shows tasks as one list with two sections: the in-progress items first, then the finished ones.
 * Any position past the first list maps into the second by subtracting the first list's size.
 * getView reuses rows through a ViewHolder and shows a section tag on the first row of each
 * section when setMyTaskMode(true) was called. It fills the progress line by taskType: types 0 and
 * 5 show the remaining count and days, and types 1 and 3 show the end date. Both lists are held by
 * reference, not copied.
 */
package com.galrarel.qianbao.im.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.bitmapfun.ImageFetcher;
import com.android.bitmapfun.RecyclingImageView;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.task.MyTaskDetailItem;
import com.galrarel.qianbao.im.utils.DateUtil;
import com.galrarel.qianbao.im.utils.ScreenUtil;
import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.views.TaskAutoFitTextView;

import java.math.BigDecimal;
import java.util.ArrayList;

public final class MyTaskListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Activity activity;
    /**
     * In-progress tasks, always listed before the finished ones.
     */
    private ArrayList<MyTaskDetailItem> doingItems;
    private ArrayList<MyTaskDetailItem> finishedItems;
    private ImageFetcher imageLoader;
    /**
     * When true, the first row of each section shows a tag label. It is set through setMyTaskMode.
     */
    private boolean showTag = false;
    /**
     * Selects the tag texts and the progress line format: 0 and 5, 1 and 3 are handled; any other
     * value leaves them unset.
     */
    private int taskType = 0;

    public MyTaskListAdapter(Activity activity, int taskType, ArrayList<MyTaskDetailItem> doingItems, ArrayList<MyTaskDetailItem> finishedItems,
            ImageFetcher imageLoader) {
        this.activity = activity;
        this.doingItems = doingItems;
        this.finishedItems = finishedItems;
        this.imageLoader = imageLoader;
        inflater = LayoutInflater.from(activity);
        this.taskType = taskType;
    }

    @Override
    public int getCount() {
        // Total rows, e.g. 2 doing and 3 finished give 5 rows: positions 0–1 are doing and 2–4 are
        // finished.
        return doingItems.size() + finishedItems.size();
    }

    /**
     * Only rows bound after this call pick up the new setting.
     */
    public void setMyTaskMode(boolean show) {
        showTag = show;
    }

    @Override
    public Object getItem(int position) {
        if (position < doingItems.size()) {
            return doingItems.get(position);
        } else {
            // With 2 doing items, position 3 maps to finished index 1.
            return finishedItems.get(position - doingItems.size());
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they shift whenever either list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.my_task_list_item, null);
            holder = new ViewHolder();
            holder.image = (RecyclingImageView) convertView.findViewById(R.id.task_img);
            holder.taskName = (TextView) convertView.findViewById(R.id.task_name);
            holder.income = (TaskAutoFitTextView) convertView.findViewById(R.id.task_income);
            holder.baojuanIncome = (TaskAutoFitTextView) convertView.findViewById(R.id.task_income_baojuan);
            holder.adCount = (TextView) convertView.findViewById(R.id.ad_count_tv);
            holder.marginTv = (TextView) convertView.findViewById(R.id.task_margin_tv);
            holder.totalProgressTv = (TextView) convertView.findViewById(R.id.total_progress_tv);
            // Default caption. The taskType switch below overwrites it for types 0, 1, 3 and 5, so
            // only other types keep this text.
            holder.totalProgressTv.setText("总进度");
            holder.receiveCount = (TextView) convertView.findViewById(R.id.receive_count_tv);
            holder.tagTv = (TextView) convertView.findViewById(R.id.tag_tv);
            holder.parentLayout = convertView.findViewById(R.id.taskitem_parent_ly);
            holder.recommendIcon = (ImageView) convertView.findViewById(R.id.recommod_icon);
            holder.baojuanLayout = convertView.findViewById(R.id.baojuan_layout);
            holder.vLayout = convertView.findViewById(R.id.v_latout);
            holder.tagLayout = convertView.findViewById(R.id.tag_latout);
            // narrow screens get smaller maximum widths for the income texts
            if (ScreenUtil.getWidth() <= 480) {
                // Each cap is set both as the view's max width and as the auto-fit show width, in
                // dp converted to pixels.
                holder.income.setMaxWidth(Utils.dpToPixel(activity, 83));
                holder.income.setMaxShowWidth(Utils.dpToPixel(activity, 83));
                holder.baojuanIncome.setMaxWidth(Utils.dpToPixel(activity, 93));
                holder.baojuanIncome.setMaxShowWidth(Utils.dpToPixel(activity, 93));
            } else {
                holder.income.setMaxWidth(Utils.dpToPixel(activity, 120));
                holder.income.setMaxShowWidth(Utils.dpToPixel(activity, 120));
                holder.baojuanIncome.setMaxWidth(Utils.dpToPixel(activity, 130));
                holder.baojuanIncome.setMaxShowWidth(Utils.dpToPixel(activity, 130));
            }
            // The holder is stored on the row, so recycled rows skip the findViewById lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Reset first because a recycled row may have shown a tag; only a section's first row
        // turns it back on.
        holder.tagLayout.setVisibility(View.GONE);
        MyTaskDetailItem taskModel;
        if (position < doingItems.size()) {
            taskModel = doingItems.get(position);
            // Only the first doing row can carry the section tag.
            if (position == 0) {
                if (showTag) {
                    holder.tagLayout.setVisibility(View.VISIBLE);
                    // Types 0 and 5 label the row as unfinished today and type 1 as reward not
                    // received. Type 3 shows the tag area but sets no text or background here.
                    if (taskType == 0 || taskType == 5) {
                        holder.vLayout.setVisibility(View.VISIBLE);
                        holder.tagTv.setText("今日未完成");
                        holder.tagTv.setBackgroundResource(R.drawable.bg_mission_ing);
                    } else if (taskType == 1) {
                        holder.vLayout.setVisibility(View.VISIBLE);
                        holder.tagTv.setText(R.string.reward_not_received);
                        holder.tagTv.setBackgroundResource(R.drawable.bg_mission_ing);
                    } else if (taskType == 3) {
                        holder.vLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    holder.tagLayout.setVisibility(View.GONE);
                    if (taskType == 3) {
                        holder.vLayout.setVisibility(View.VISIBLE);
                    } else {
                        holder.vLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        } else {
            taskModel = finishedItems.get(position - doingItems.size());
            // A finished row starts its section when its offset is 0, e.g. position 2 when there
            // are 2 doing items.
            if (position - doingItems.size() == 0 && showTag) {
                holder.tagLayout.setVisibility(View.VISIBLE);
                // With nothing in progress, the finished section's first row is also the first row
                // of the whole list.
                if (doingItems.size() == 0) {
                    holder.vLayout.setVisibility(View.VISIBLE);
                }
                // Same type grouping as the doing tag, but with the finished texts and the failure
                // background.
                if (taskType == 0 || taskType == 5) {
                    holder.tagTv.setText("今日已完成");
                    holder.tagTv.setBackgroundResource(R.drawable.bg_mission_failure);
                } else if (taskType == 1) {
                    holder.tagTv.setText("收益已发放");
                    holder.tagTv.setBackgroundResource(R.drawable.bg_mission_failure);
                }
            } else {
                holder.tagLayout.setVisibility(View.GONE);
                holder.vLayout.setVisibility(View.VISIBLE);
            }
        }
        // Sets the caption and value of the progress line from taskType. Types 1 and 3 show the
        // formatted end date.
        switch (taskType) {
            case 1:
                holder.totalProgressTv.setText("结束时间");
                holder.adCount.setText(DateUtil.formatTaskDate(taskModel.getEndDate()));
                break;
            case 0:
            case 5:
                holder.totalProgressTv.setText("剩余");
                //剩余次数
                int number = taskModel.getTotalNum() - taskModel.getFinishNum();
                int remainDay = Utils.getMyTaskRemainDay(taskModel);
                holder.adCount.setText(activity.getString(R.string.task_help_progress_str, number, remainDay));
                break;
            case 3:
                holder.totalProgressTv.setText("结束时间");
                holder.adCount.setText(DateUtil.formatTaskDate(taskModel.getEndDate()));
                break;
            default:
                break;
        }
        // The placeholder bitmap is decoded from resources again on every bind.
        imageLoader.loadImage(taskModel.getImgUrl(), holder.image, NBSBitmapFactoryInstrumentation.decodeResource(activity.getResources(), R.drawable.thumb_bg));
        holder.taskName.setText(taskModel.getTaskName());
        // Reward and margin both go through formatQBB2RMB with the same flags. The leading ""
        // makes the result a String for setText.
        holder.income.setText("" + Utils.formatQBB2RMB(taskModel.getReward(), true, false, false));
        holder.baojuanIncome.setText(Utils.format(taskModel.getBqNum()));
        holder.marginTv.setText("" + Utils.formatQBB2RMB(taskModel.getMargins(), true, false, false));
        // The count is turned into a String so that setText takes it as text and not as a resource
        // id.
        holder.receiveCount.setText(taskModel.getTaskCount() + "");
        // Only the value 1 shows the recommend icon. Both branches set visibility so that a
        // recycled row does not keep an earlier state.
        if (taskModel.getIsRecommandTask() == 1) {
            holder.recommendIcon.setVisibility(View.VISIBLE);
        } else {
            holder.recommendIcon.setVisibility(View.GONE);
        }
        // The baojuan row shows only for an amount above zero; zero or a negative amount hides it.
        if (taskModel.getBqNumBigDecimal().compareTo(BigDecimal.ZERO) <= 0) {
            holder.baojuanLayout.setVisibility(View.GONE);
        } else {
            holder.baojuanLayout.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    /**
     * Holds a row's child views, looked up once when the row is first inflated.
     */
    private static final class ViewHolder {
        public RecyclingImageView image;
        public TextView taskName;
        public TaskAutoFitTextView income;
        public TaskAutoFitTextView baojuanIncome;
        public TextView adCount;
        public TextView marginTv;
        public TextView totalProgressTv;
        public TextView receiveCount;
        public TextView tagTv;
        public ImageView recommendIcon;
        public View baojuanLayout;
        public View parentLayout;
        public View tagLayout;
        public View vLayout;
    }
}
