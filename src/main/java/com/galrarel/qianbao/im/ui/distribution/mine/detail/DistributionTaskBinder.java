/*
 * Renders one row per DistriTaskBinderModel in the sub-task list of a distribution detail screen.
 * The owner supplies the rows through setTaskModels, the parent goods detail through
 * setGoodsDetail and a TaskCallback through setCallback. bindViewHolder combines each row model
 * with the goods detail to choose the labels, the income visibility and the action button state.
 * Each row's container gets a TaskItemClickListener that reports the row's task id to the
 * callback.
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
import com.galrarel.qianbao.im.model.distribution.DistributionGoodsDetailModel;
import com.galrarel.qianbao.im.model.distribution.databinder.DistriTaskBinderModel;
import com.galrarel.qianbao.im.ui.task.helper.distribution.DistributionType;
import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.views.LeftEdgeRounderImageView;
import com.galrarel.qianbao.im.views.recycleViewBinder.DataBindAdapter;
import com.galrarel.qianbao.im.views.recycleViewBinder.DataBinder;

import java.util.ArrayList;

public final class DistributionTaskBinder extends DataBinder {

    /**
     * Read by TaskItemClickListener at click time; while it is null, row taps are ignored.
     */
    TaskCallback callback;

    public interface TaskCallback {
        void onTaskClick(int taskId);
    }

    private com.android.bitmapfun.ImageFetcher imageFetcher;

    private Context context;

    private ArrayList<DistriTaskBinderModel> taskModels;

    /**
     * Optional. When it is null, the type labels, the long-custom hiding and the disabling of
     * completed rows are all skipped.
     */
    private DistributionGoodsDetailModel goodsDetail;

    public DistributionTaskBinder(DataBindAdapter dataBindAdapter, com.android.bitmapfun.ImageFetcher imageFetcher, Context context) {
        super(dataBindAdapter);
        this.imageFetcher = imageFetcher;
        this.context = context;
    }

    static final class DistributionTaskViewHolder extends RecyclerView.ViewHolder {
        LinearLayout container;
        LeftEdgeRounderImageView taskImage;
        TextView taskName;
        TextView incomeRmbTag;
        TextView incomeRmb;
        TextView incomeBaoquanTag;
        TextView incomeBaoquan;
        LinearLayout rmbParent;
        LinearLayout bqParent;
        TextView doDistribution;

        public DistributionTaskViewHolder(View itemView) {
            super(itemView);
            container = (LinearLayout) itemView.findViewById(R.id.container);
            taskImage = (LeftEdgeRounderImageView) itemView.findViewById(R.id.distribution_task_image);
            taskImage.setRound((int) (5 * RuntimeSettings.scale));
            taskName = (TextView) itemView.findViewById(R.id.task_name);
            incomeRmbTag = (TextView) itemView.findViewById(R.id.income_rmb_tag);
            incomeRmb = (TextView) itemView.findViewById(R.id.income_rmb);
            incomeBaoquanTag = (TextView) itemView.findViewById(R.id.income_baoquan_tag);
            incomeBaoquan = (TextView) itemView.findViewById(R.id.income_baoquan);
            rmbParent = (LinearLayout) itemView.findViewById(R.id.rmb_parent);
            bqParent = (LinearLayout) itemView.findViewById(R.id.bq_parent);
            doDistribution = (TextView) itemView.findViewById(R.id.do_distribution);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return taskModels == null ? 0 : taskModels.size();
    }

    @Override
    public RecyclerView.ViewHolder newViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.distributon_task_item_info, parent, false);
        return new DistributionTaskViewHolder(view);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DistributionTaskViewHolder tasksHolder = (DistributionTaskViewHolder) holder;
        if (this.taskModels == null || position > taskModels.size()) {
            return;
        }
        final DistriTaskBinderModel task = taskModels.get(position);
        // taskUrl holds a drawable resource id, which is loaded from the app resources and set
        // directly on the image.
        Drawable drawable = context.getResources().getDrawable(task.taskUrl);
        tasksHolder.taskImage.setImageDrawable(drawable);
        // Both income rows are made visible first because holders are reused; the checks below may
        // hide them again for this row.
        tasksHolder.rmbParent.setVisibility(View.VISIBLE);
        tasksHolder.bqParent.setVisibility(View.VISIBLE);
        if (goodsDetail != null) {
            DistributionType taskType = DistributionType.fromCode(goodsDetail.getTaskType());
            // Uses the same label rule as the progress card: isAdArt first, then isAd, otherwise
            // "补贴". The label is written to both the RMB tag and the bao-quan tag.
            String taskTypeName = "补贴";
            if (taskType.isAdArt()) {
                taskTypeName = "推广工资";
            } else if (taskType.isAd()) {
                taskTypeName = "工资";
            }
            tasksHolder.incomeRmbTag.setText(taskTypeName);
            tasksHolder.incomeBaoquanTag.setText(taskTypeName);
            boolean isLongCustom = taskType == DistributionType.DISTRIBUTION_LONG_CUSTOM;
            // Long custom tasks hide both income rows.
            if (isLongCustom) {
                tasksHolder.rmbParent.setVisibility(View.GONE);
                tasksHolder.bqParent.setVisibility(View.GONE);
            }
        }
        tasksHolder.taskName.setText(task.taskName);
        tasksHolder.incomeRmb.setText(Utils.formatRMB(task.taskIncome) + "元");
        tasksHolder.incomeBaoquan.setText(Utils.format(task.taskBaoquanIncome) + "宝券");
        // A free-custom row hides both income rows whatever the goods detail says.
        if (task.taskFreeCustom) {
            tasksHolder.rmbParent.setVisibility(View.GONE);
            tasksHolder.bqParent.setVisibility(View.GONE);
        }
        // taskStatus 0 means the task is not done yet. The button then invites sharing on
        // free-custom rows and completing on others, and the row stays enabled. Any other status
        // shows "已完成" with the completion icon on a transparent background.
        if (task.taskStatus == 0) {
            if (task.taskFreeCustom) {
                tasksHolder.doDistribution.setText("去分享");
            } else {
                tasksHolder.doDistribution.setText("去完成");
            }
            tasksHolder.doDistribution.setTextColor(context.getResources().getColor(R.color.distribution_subtask_do));
            tasksHolder.doDistribution.setBackgroundResource(R.drawable.btn_dailytasks);
            // Removes any icon left on this reused holder by a completed row bound earlier.
            tasksHolder.doDistribution.setCompoundDrawables(null, null, null, null);
            tasksHolder.container.setEnabled(true);
        } else {
            tasksHolder.doDistribution.setText("已完成");
            tasksHolder.doDistribution.setTextColor(context.getResources().getColor(R.color.distribution_subtask_done));
            tasksHolder.doDistribution.setBackgroundResource(R.drawable.transparent);
            Drawable complete = context.getResources().getDrawable(R.drawable.icon_task_wancheng);
            // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
            // minimum size first; without bounds the icon would not show.
            complete.setBounds(0, 0, complete.getMinimumWidth(), complete.getMinimumHeight());
            tasksHolder.doDistribution.setCompoundDrawables(complete, null, null, null);
            // Completed rows are disabled only when the goods detail is of the new distribution
            // type; with other types they stay enabled.
            if (goodsDetail != null && goodsDetail.isNewDistributionType()) {
                tasksHolder.container.setEnabled(false);
            } else {
                tasksHolder.container.setEnabled(true);
            }
        }
        // A fresh listener is created on every bind and carries this row's model; a disabled
        // container does not deliver taps to it.
        tasksHolder.container.setOnClickListener(new TaskItemClickListener(this, task));
    }

    public final void setCallback(TaskCallback  callback) {
        this.callback = callback;
    }

    public final void setGoodsDetail(DistributionGoodsDetailModel goodsDetail1) {
        this.goodsDetail = goodsDetail1;
    }

    /**
     * The list is stored as given, and getItemCount and bindViewHolder read it directly, so later
     * changes to it show on the next bind.
     */
    public final void setTaskModels(ArrayList<DistriTaskBinderModel> taskModels1) {
        this.taskModels = taskModels1;
    }

    public final ArrayList<DistriTaskBinderModel> getTaskModels() {
        return this.taskModels;
    }
}
