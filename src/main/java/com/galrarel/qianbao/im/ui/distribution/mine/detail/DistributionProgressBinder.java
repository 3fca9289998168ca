/*
 * Renders the single progress card of a distribution detail list from a DistriStatusBinderModel.
 * The owner stores the model with setStatusModel and a ProgressCallback with setCallback.
 * bindViewHolder then derives the result text, delay notice, day counter, share-reward block, end
 * time and rent rows from disStatus, processStatus and taskType. Click listeners are rebuilt on
 * every bind and read callback and statusModel from the binder when tapped, so later setter calls
 * still reach them.
 */
package com.galrarel.qianbao.im.ui.distribution.mine.detail;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.distribution.databinder.DistriStatusBinderModel;
import com.galrarel.qianbao.im.ui.task.helper.distribution.DistributionType;
import com.galrarel.qianbao.im.utils.DateUtil;
import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.views.recycleViewBinder.DataBindAdapter;
import com.galrarel.qianbao.im.views.recycleViewBinder.DataBinder;

import java.math.BigDecimal;

public final class DistributionProgressBinder extends DataBinder {

    /**
     * Receives taps on the progress layout through ProgressClickListener; while it is null, those
     * taps do nothing.
     */
    ProgressCallback callback = null;

    public interface ProgressCallback {
        public void onProgressClick();
    }

    Context context;

    /**
     * Source of every bound value. When it is null, bindViewHolder returns without touching the
     * views. ArtCenterClickListener also reads it at click time.
     */
    DistriStatusBinderModel statusModel;

    public DistributionProgressBinder(DataBindAdapter dataBindAdapter, Context context) {
        super(dataBindAdapter);
        this.context = context;
    }

    static final class DistributionProgressViewHolder extends RecyclerView.ViewHolder {
        LinearLayout resultLayout;//任务结果布局
        TextView stateDesc;//任务状态描述

        LinearLayout progressLayout;
        TextView statusTips;// 任务状态
        TextView remainDays;// 剩余天数
        TextView settlementTips;// 结算提示
        View shareContainer;// 转发信息布局
        TextView shareProfit;//转发奖励
        TextView shareClickCount;//转发点击次数
        RelativeLayout endTimeLayout;
        TextView endTimeTitle;//标题结束或完成
        TextView endTimeValue;

        RelativeLayout rentLayout, tuoguanfeeLayout;
        RelativeLayout selectArtLayout;
        TextView rentMoney, tuoguanfeeMoney;

        public DistributionProgressViewHolder(View itemView) {
            super(itemView);
            resultLayout = (LinearLayout) itemView.findViewById(R.id.distribution_state_result_layout);
            stateDesc = (TextView) itemView.findViewById(R.id.distribution_state_des_tv);
            progressLayout = (LinearLayout) itemView.findViewById(R.id.distribution_progress_parent_layout);
            statusTips = (TextView) itemView.findViewById(R.id.status_tips);
            remainDays = (TextView) itemView.findViewById(R.id.remainer_days);
            settlementTips = (TextView) itemView.findViewById(R.id.settlement_tips);
            shareContainer = itemView.findViewById(R.id.share_show_container);
            shareProfit = (TextView) itemView.findViewById(R.id.share_profit_tv);
            shareClickCount = (TextView) itemView.findViewById(R.id.share_click_count_tv);
            endTimeLayout = (RelativeLayout) itemView.findViewById(R.id.distribution_endtime_parent);
            endTimeTitle = (TextView) itemView.findViewById(R.id.end_time_title);
            endTimeValue = (TextView) itemView.findViewById(R.id.end_time_tv);
            rentLayout = (RelativeLayout) itemView.findViewById(R.id.rent_layout);
            selectArtLayout = (RelativeLayout) itemView.findViewById(R.id.select_art_layout);
            tuoguanfeeLayout = (RelativeLayout) itemView.findViewById(R.id.tuoguanfee_layout);
            rentMoney = (TextView) itemView.findViewById(R.id.rent_money);
            tuoguanfeeMoney = (TextView) itemView.findViewById(R.id.tuoguanfee_money);
        }
    }

    @Override
    public int getItemCount() {
        // The binder always contributes exactly one row, even before a status model is set.
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder newViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.distribution_prgress_info, parent, false);
        return new DistributionProgressViewHolder(view);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DistributionProgressViewHolder progressHolder = (DistributionProgressViewHolder)holder;
        if (statusModel == null) {
            return;
        }
        DistributionType taskType = DistributionType.fromCode(statusModel.taskType);
        // disStatus: 2 = failed, 1 = finished
        if (statusModel.disStatus == 2 ||
                statusModel.disStatus == 1) {
            progressHolder.resultLayout.setVisibility(View.VISIBLE);
            progressHolder.selectArtLayout.setVisibility(View.GONE);
            StringBuilder resultDesc = new StringBuilder();
            // On failure, the two custom types (free and long custom) use the task wording and all
            // other types use the distribution wording. Both are filled with the penalty formatted
            // as RMB.
            if (statusModel.disStatus == 2) {
                if (taskType == DistributionType.DISTRIBUTION_FREE_CUSTOM || taskType == DistributionType.DISTRIBUTION_LONG_CUSTOM){
                    resultDesc.append(context.getResources().getString(R.string.distribution_task_failed_tips, Utils.formatRMB(statusModel.penalty + "")));
                } else {
                    resultDesc.append(context.getResources().getString(R.string.distribution_failed_tips, Utils.formatRMB(statusModel.penalty + "")));
                }
            } else {
                // On a finished task the reward is the sum of disGoodsReward and extraActualGain,
                // each added only when it is non-empty and above zero. For example, "3" and "0.5"
                // give 3.5, "-2" and "0.5" give 0.5, and two empty strings leave zero. A
                // non-numeric string makes the BigDecimal constructor throw NumberFormatException.
                BigDecimal getQB = BigDecimal.ZERO;
                if (!TextUtils.isEmpty(statusModel.disGoodsReward) && new BigDecimal(statusModel.disGoodsReward).compareTo(new BigDecimal(0)) > 0){
                    // Added as a BigDecimal, so a decimal value such as "1.5" counts as it reads.
                    getQB = getQB.add(new BigDecimal(statusModel.disGoodsReward));
                }
                if (!TextUtils.isEmpty(statusModel.extraActualGain) && new BigDecimal(statusModel.extraActualGain).compareTo(new BigDecimal(0)) > 0){
                    getQB = getQB.add(new BigDecimal(statusModel.extraActualGain));
                }
                // Only a positive sum goes through formatQBB2RMB; zero is written directly as
                // "0.00". The bao-quan amount is formatted separately with Utils.format.
                String rmb = getQB.signum() > 0 ? Utils.formatQBB2RMB("" + getQB, true, false, false) : "0.00";
                String jb = Utils.format(statusModel.disGoodsBaoQuanReward);
                if (taskType == DistributionType.DISTRIBUTION_FREE_CUSTOM || taskType == DistributionType.DISTRIBUTION_LONG_CUSTOM){
                    resultDesc.append(context.getResources().getString(R.string.distribution_task_sucess_tips, rmb, jb));
                } else {
                    resultDesc.append(context.getResources().getString(R.string.distribution_sucess_tips, rmb, jb));
                }
            }
            progressHolder.stateDesc.setText(resultDesc.toString());
        } else {
            taskType.isAdArt();
            progressHolder.resultLayout.setVisibility(View.GONE);
        }
        // This label goes into the delay notice. isAdArt is tested before isAd, so a type for
        // which both hold gets "推广工资", and a type matching neither keeps "补贴".
        String taskTypeName = "补贴";
        if (taskType.isAdArt()) {
            taskTypeName = "推广工资";
        } else if (taskType.isAd()) {
            taskTypeName = "工资";
        }
        // The delayed state is processStatus 2 while disStatus is still 0. Non-ad types then show
        // the expected settlement date, the label and lastFinshTime, plus "(已延期)". Ad types hide
        // the notice and blank the tag. Every other combination shows "(正常)". Both branches set
        // the color and the text so a reused view never keeps the previous state.
        if (statusModel.processStatus == 2 &&
                statusModel.disStatus == 0) {
            int fontColor = context.getResources().getColor(R.color.distribution_status_later);
            progressHolder.statusTips.setTextColor(fontColor);
            if (!taskType.isAd()) {
                progressHolder.settlementTips.setVisibility(View.VISIBLE);
                progressHolder.settlementTips.setText(context.getResources().getString(R.string.distribution_later_tips,
                        DateUtil.formatDateYMD(statusModel.expectSettleTime), taskTypeName, statusModel.lastFinshTime));
                progressHolder.statusTips.setText("(已延期)");
            } else {
                progressHolder.settlementTips.setVisibility(View.GONE);
                progressHolder.statusTips.setText("");
            }
        } else {
            progressHolder.settlementTips.setVisibility(View.GONE);
            int fontColor = context.getResources().getColor(R.color.distribution_status_normal);
            progressHolder.statusTips.setTextColor(fontColor);
            progressHolder.statusTips.setText("(正常)");
        }
        progressHolder.progressLayout.setOnClickListener(new ProgressClickListener(this));
        progressHolder.selectArtLayout.setOnClickListener(new ArtCenterClickListener(this));
        // The day counter is built from three spans. For example, finishedDays 3 and totalDays 10
        // give "3" and "/10" at 16dp and "天" at 12dp, with the finished count in its own color.
        SpannableStringBuilder remainStringBuilder = new SpannableStringBuilder();
        remainStringBuilder.append(createSizedColorText("" + statusModel.finishedDays, 0xFF7BCF54, 16));
        remainStringBuilder.append(createSizedColorText("/" + statusModel.totalDays, 0xFF35353F, 16));
        remainStringBuilder.append(createSizedColorText("天", 0xFF35353F, 12));
        progressHolder.remainDays.setText(remainStringBuilder);
        // A subsidy counts only when extraSubsidy is non-empty and not the exact string "0"; a
        // value such as "0.00" still counts.
        boolean hasSubsidy = false;
        String subsidy = statusModel.extraSubsidy;
        if (!TextUtils.isEmpty(subsidy) && !"0".equals(subsidy)) {
            hasSubsidy = true;
        }
        boolean hasActualGain;
        // The share block needs both a click target above zero and a subsidy. extraActualGain,
        // tested like the subsidy, selects the "obtained" wording over the "tips" wording. The
        // else branch clears hasActualGain so it is always assigned for the end-time checks below.
        if (statusModel.shareClickTarget > 0 && hasSubsidy) {
            String showSubsidy = Utils.formatRMB(subsidy);
            hasActualGain = false;
            String actualGain = statusModel.extraActualGain;
            if (!TextUtils.isEmpty(actualGain) && !"0".equals(actualGain)) {
                hasActualGain = true;
            }
            String shareDesc;
            if (hasActualGain) {
                shareDesc = context.getResources().getString(R.string.distribution_share_profit_obtained,
                        "" + statusModel.shareClickTarget, showSubsidy);
            } else {
                shareDesc = context.getResources().getString(R.string.distribution_share_profit_tips,
                        "" + statusModel.shareClickTarget, showSubsidy);
            }
            // The string resources are parsed as HTML, so markup inside them styles the text.
            progressHolder.shareProfit.setText(Html.fromHtml(shareDesc));
            progressHolder.shareClickCount.setText(statusModel.shareClickNum + "次");
            progressHolder.shareContainer.setVisibility(View.VISIBLE);
        } else {
            progressHolder.shareContainer.setVisibility(View.GONE);
            hasActualGain = false;
        }
        // For a failed or finished task, the share block stays visible only when the extra reward
        // was actually gained. Failures show closeTime and finishes show completeTime.
        if (statusModel.disStatus == 2) {
            progressHolder.endTimeLayout.setVisibility(View.VISIBLE);
            progressHolder.endTimeTitle.setText("结束时间");
            progressHolder.endTimeValue.setText(DateUtil.formatDateYMD(statusModel.closeTime));
            if (!hasActualGain) {
                progressHolder.shareContainer.setVisibility(View.GONE);
            }
        } else if (statusModel.disStatus == 1) {
            progressHolder.endTimeLayout.setVisibility(View.VISIBLE);
            progressHolder.endTimeTitle.setText("完成时间");
            progressHolder.endTimeValue.setText(DateUtil.formatDateYMD(statusModel.completeTime));
            if (!hasActualGain) {
                progressHolder.shareContainer.setVisibility(View.GONE);
            }
        } else {
            // Hidden while the task is running; the finished and failed branches show it again.
            progressHolder.endTimeLayout.setVisibility(View.GONE);
        }
        // The rent rows depend on the raw task type code. Code 3 shows the rent, and also the
        // deposit cost when deposit equals 1. Every other code hides the rent, deposit and
        // art-center rows.
        switch (statusModel.taskType) {
            case 3:
                progressHolder.rentLayout.setVisibility(View.VISIBLE);
                progressHolder.rentMoney.setText(statusModel.rent);
                if (statusModel.deposit == 1) {
                    progressHolder.tuoguanfeeLayout.setVisibility(View.VISIBLE);
                    progressHolder.tuoguanfeeMoney.setText(statusModel.depositCost);
                } else {
                    progressHolder.tuoguanfeeLayout.setVisibility(View.GONE);
                }
                break;
            default:
                progressHolder.rentLayout.setVisibility(View.GONE);
                progressHolder.selectArtLayout.setVisibility(View.GONE);
                progressHolder.tuoguanfeeLayout.setVisibility(View.GONE);
                break;
        }
    }

    public final void setCallback(ProgressCallback  callback) {
        this.callback = callback;
    }

    /**
     * Wraps the whole text in one size span, measured in dp because the second argument is true,
     * and one color span. Empty text gets zero-length spans.
     */
    private static SpannableString createSizedColorText(String text, int color, int text_size) {
        SpannableString spannableStr = new SpannableString(text);
        int len = text.length();
        spannableStr.setSpan(new AbsoluteSizeSpan(text_size, true), 0, len, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStr.setSpan(new ForegroundColorSpan(color), 0, len, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableStr;
    }

    /**
     * bindViewHolder reads this model every time it runs, so a newly set model appears on the next
     * bind.
     */
    public final void setStatusModel(DistriStatusBinderModel statusModel1) {
        this.statusModel = statusModel1;
    }

    public final DistriStatusBinderModel getStatusModel() {
        return this.statusModel;
    }
}
