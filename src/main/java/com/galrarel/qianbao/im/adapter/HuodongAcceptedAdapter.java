/*
 * Shows accepted activity tasks as one list made of two groups: current tasks first, then history
 * tasks, with positions past the current list mapped into the history list. Each row binds the
 * task image through the given ImageFetcher, a title prefixed with an icon chosen by plan type,
 * the reward, an optional extra reward, the margin and the finished days. The taskStatus given at
 * construction sets the progress caption and value for every row. After enableStatusRow has been
 * called, taskStatus also sets the tag on the first row of each group.
 */
package com.galrarel.qianbao.im.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.bitmapfun.RecyclingImageView;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.huodong.HuodongAccepted;
import com.galrarel.qianbao.im.utils.DateUtil;
import com.galrarel.qianbao.im.utils.ScreenUtil;
import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.views.TaskAutoFitTextView;

import java.util.ArrayList;

public final class HuodongAcceptedAdapter extends BaseAdapter {

    private Activity activity;
    private LayoutInflater inflater;
    private com.android.bitmapfun.ImageFetcher imageFetcher;

    /**
     * Both lists are held by reference and indexed directly, so neither may be null. Positions
     * below currentTasks.size() address currentTasks, and the rest address historyTasks.
     */
    private ArrayList<HuodongAccepted> currentTasks;
    private ArrayList<HuodongAccepted> historyTasks;

    /**
     * Stays false until enableStatusRow is called; it controls the group tags at the top of each
     * list.
     */
    private boolean showStatusRow = false;
    private int taskStatus = 0;

    public HuodongAcceptedAdapter(Activity activity, int taskStatus, ArrayList<HuodongAccepted> currentTasks, ArrayList<HuodongAccepted> historyTasks, com.android.bitmapfun.ImageFetcher imageFetcher) {
        this.activity = activity;
        this.currentTasks = currentTasks;
        this.historyTasks = historyTasks;
        this.imageFetcher = imageFetcher;
        inflater = LayoutInflater.from(activity);
        this.taskStatus = taskStatus;
    }

    @Override
    public int getCount() {
        return currentTasks.size() + historyTasks.size();
    }

    public void enableStatusRow() {
        this.showStatusRow = true;
    }

    @Override
    public Object getItem(int position) {
        // Example: with 2 current and 3 history tasks, position 3 returns historyTasks.get(1).
        if (position < currentTasks.size()) {
            return currentTasks.get(position);
        } else {
            return historyTasks.get(position - currentTasks.size());
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.my_task_list_item, null);
            holder = new ViewHolder();
            holder.image = (RecyclingImageView) convertView.findViewById(R.id.task_img);
            holder.title = (TextView) convertView
                    .findViewById(R.id.task_name);
            holder.income = (TaskAutoFitTextView) convertView
                    .findViewById(R.id.task_income);
            holder.baojuanIncome = (TaskAutoFitTextView) convertView.findViewById(R.id.task_income_baojuan);
            holder.countLabel = (TextView) convertView.findViewById(R.id.ad_count_tv);
            holder.marginLabel = (TextView) convertView.findViewById(R.id.task_margin_tv);
            holder.progressLabel = (TextView) convertView
                    .findViewById(R.id.total_progress_tv);
            holder.progressLabel.setText("总进度");
            holder.receiveCountLabel = (TextView) convertView
                    .findViewById(R.id.receive_count_tv);
            ((TextView) convertView.findViewById(R.id.receive_count_word)).setText(R.string.huodong_detail_finish_days);
            holder.tagLabel = (TextView) convertView.findViewById(R.id.tag_tv);
            holder.itemLayout = convertView.findViewById(R.id.taskitem_parent_ly);
            holder.recommendIcon = (ImageView) convertView.findViewById(R.id.recommod_icon);
            holder.baojuanLayout = convertView.findViewById(R.id.baojuan_layout);
            holder.statusLayout = convertView.findViewById(R.id.v_latout);
            holder.tagLayout = convertView.findViewById(R.id.tag_latout);
            // Screens at most 480 wide get smaller width caps on the two income views (83 and 93
            // dp instead of 120 and 130). The caps are set once, when the row is inflated.
            if (ScreenUtil.getWidth() <= 480) {
                holder.income.setMaxWidth(Utils.dpToPixel(activity, 83));
                holder.income.setMaxShowWidth(Utils.dpToPixel(activity,
                        83));
                holder.baojuanIncome.setMaxWidth(Utils.dpToPixel(activity, 93));
                holder.baojuanIncome.setMaxShowWidth(Utils.dpToPixel(activity, 93));
            } else {
                holder.income.setMaxWidth(Utils.dpToPixel(activity, 120));
                holder.income.setMaxShowWidth(Utils.dpToPixel(activity,
                        120));
                holder.baojuanIncome.setMaxWidth(Utils.dpToPixel(activity, 130));
                holder.baojuanIncome.setMaxShowWidth(Utils.dpToPixel(activity, 130));
            }
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Rows are recycled, so the tag is hidden first, and only the first row of a group can
        // turn it back on.
        holder.tagLayout.setVisibility(View.GONE);
        HuodongAccepted task = null;
        if (position < this.currentTasks.size()) {
            task = (HuodongAccepted) this.currentTasks.get(position);
            // Only the first current task can carry the group tag, and only after enableStatusRow
            // has been called. Status 3 sets no label text here.
            if (position == 0) {
                if (showStatusRow) {
                    holder.tagLayout.setVisibility(View.VISIBLE);
                    if (taskStatus == 5 || taskStatus == 0) { // 状态为进行中显示"未完成"
                        holder.statusLayout.setVisibility(View.VISIBLE);
                        holder.tagLabel.setText("今日未完成");
                        holder.tagLabel.setBackgroundResource(R.drawable.bg_mission_ing);
                    } else if (taskStatus == 1) {// 状态为未领取时显示"未领取"
                        holder.statusLayout.setVisibility(View.VISIBLE);
                        holder.tagLabel.setText(R.string.reward_not_received);
                        holder.tagLabel.setBackgroundResource(R.drawable.bg_mission_ing);
                    } else if (taskStatus == 3) {
                        holder.statusLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    holder.tagLayout.setVisibility(View.GONE);
                    if (taskStatus == 3) {
                        holder.statusLayout.setVisibility(View.VISIBLE);
                    } else {
                        holder.statusLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        } else {
            // i is the index within historyTasks; for example, position 4 with 3 current tasks
            // gives i = 1.
            int i = position - this.currentTasks.size();
            task = (HuodongAccepted) this.historyTasks.get(i);
            if (i == 0 && showStatusRow) {
                holder.tagLayout.setVisibility(View.VISIBLE);
                // With no current tasks, the first history row is also the first row of the list,
                // so its status layout is shown.
                if (currentTasks.size() == 0) {
                    holder.statusLayout.setVisibility(View.VISIBLE);
                }
                if (taskStatus == 5 || taskStatus == 0) {
                    holder.tagLabel.setText("今日已完成");
                    holder.tagLabel.setBackgroundResource(R.drawable.bg_mission_failure);
                } else if (taskStatus == 1) {
                    holder.tagLabel.setText("收益已发放");
                    holder.tagLabel.setBackgroundResource(R.drawable.bg_mission_failure);
                }
            } else {
                holder.tagLayout.setVisibility(View.GONE);
                holder.statusLayout.setVisibility(View.VISIBLE);
            }
        }
        // Statuses 5 and 0 share one branch. Any status other than 0, 1, 3 and 5 leaves the
        // progress caption as the inflation or an earlier bind set it.
        switch (taskStatus) {
            case 5:
            case 0: // 进行中
                holder.progressLabel.setText("剩余");
                int days = task.getDays();
                int finishDays = task.getFinishDays();
                // Example: days 10 and finishDays 4 give leftDays 6, which is passed twice to the
                // task_help_progress_str format.
                int leftDays = days - finishDays;
                holder.countLabel.setText(activity.getString(R.string.task_help_progress_str, leftDays, leftDays));
                break;
            case 1://已完成未领取
                holder.progressLabel.setText("结束时间");
                holder.countLabel.setText(DateUtil.formatTaskDate(task
                        .getCompleteTime()));
                break;
            case 3:
                holder.progressLabel.setText("结束时间");
                holder.countLabel.setText(DateUtil.formatTaskDate(task.getCloseTime()));
                break;
            default:
                break;
        }

        // The placeholder bitmap is decoded from resources on every bind and handed to the fetcher
        // for display while the task image loads.
        imageFetcher.loadImage(task.getActivityImg(),
                holder.image, NBSBitmapFactoryInstrumentation.decodeResource(activity.getResources(),
                        R.drawable.thumb_bg));

        // 福利任务显示
        if (task.getPlanType() == 1 || task.getPlanType() == 3) {
            Bitmap b = NBSBitmapFactoryInstrumentation.decodeResource(activity
                    .getResources(), R.drawable.icon_detailsicon_fuli);
            ImageSpan imageSpan = new ImageSpan(activity, b,
                    ImageSpan.ALIGN_BOTTOM);
            // Both branches build the same text and differ only in the icon. The ImageSpan covers
            // the first four characters, so the bracketed marker is drawn as the icon and the task
            // name follows after the space.
            SpannableString spanString = new SpannableString("[分享] " + task.getActivityName());
            spanString.setSpan(imageSpan, 0, "[分享]".length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.title.setText(spanString);
        } else {
            // 显示分享
            Bitmap b = NBSBitmapFactoryInstrumentation.decodeResource(activity
                    .getResources(), R.drawable.icon_detailsicon_share);
            ImageSpan imageSpan = new ImageSpan(activity, b,
                    ImageSpan.ALIGN_BOTTOM);
            SpannableString spanString = new SpannableString("[分享] " + task.getActivityName());
            spanString.setSpan(imageSpan, 0, "[分享]".length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.title.setText(spanString);
        }
        holder.income.setText("" + Utils.formatQBB2RMB("" + task.getReward(), true, false, false));
        // A zero extra reward hides the extra-reward layout with INVISIBLE, which, unlike GONE,
        // keeps its space in the row.
        if (task.getExtraReward() != 0) {
            holder.baojuanLayout.setVisibility(View.VISIBLE);
            holder.baojuanIncome.setText(Utils.format(task.getExtraReward()));
        } else {
            holder.baojuanLayout.setVisibility(View.INVISIBLE);
        }
        holder.marginLabel.setText(""
                + Utils.formatQBB2RMB("" + task.getMargins(), true, false, false));
        holder.receiveCountLabel.setText(""
                + task.getFinishDays());
        // The recommend icon is hidden on every row.
        holder.recommendIcon.setVisibility(View.GONE);

        return convertView;
    }

    private static final class ViewHolder {
        public RecyclingImageView image;
        public TextView title;
        public TextView countLabel;
        public TextView marginLabel;
        public TextView progressLabel;
        public TextView receiveCountLabel;
        public TextView tagLabel;
        public TaskAutoFitTextView income;
        public TaskAutoFitTextView baojuanIncome;
        public View itemLayout;
        public ImageView recommendIcon;
        public View baojuanLayout;
        public View statusLayout;
        public View tagLayout;
    }
}
