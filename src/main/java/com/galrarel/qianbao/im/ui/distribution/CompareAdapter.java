/*
 * Binds task comparison rows in a RecyclerView. Each row fills its text fields from a
 * DistributionCompareModel, maps the shop's merchant and certification codes to a level label, and
 * styles a join button by task status. Delete and join clicks go to listener objects created on
 * each bind, which receive this adapter and the row position. The list is replaced as a whole
 * through setModels, which redraws every row.
 */
package com.galrarel.qianbao.im.ui.distribution;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.distribution.DistributionCompareModel;
import com.galrarel.qianbao.im.model.distribution.DistributionDetailShopInfo;
import com.galrarel.qianbao.im.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 分销任务对比
 */
public final class CompareAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Starts as an empty list, so getItemCount returns 0 before setModels is called. setModels
     * stores the passed list reference itself.
     */
    List<DistributionCompareModel> models = new ArrayList<DistributionCompareModel>();
    /**
     * Callback for row actions, assigned through setListener. The click listeners built in
     * onBindViewHolder receive this adapter, so they can reach it.
     */
    ItemActionListener listener;
    public CompareAdapter(Context context) {
        this.context = context;
    }
    public final void setModels(List<DistributionCompareModel> models) {
        this.models = models;
        // Redraws every row, because the new list may differ in size and order.
        notifyDataSetChanged();
    }

    public final void setListener(ItemActionListener listener) {
        this.listener = listener;
    }

    /**
     * Looks up every row view once, when the holder is created, so binding only sets text,
     * visibility and listeners.
     */
    static final class CompareViewHolder extends RecyclerView.ViewHolder {
        TextView deleteView = null;
        TextView nameView = null;
        TextView shopNameView = null;
        TextView shopLevelView = null;
        TextView joinFeeView = null;
        TextView rmbSubsidyView = null;
        TextView bqSubsidyView = null;
        TextView taskCycleView = null;
        TextView receiveCountView = null;
        TextView stockView = null;
        TextView onlineTimeView = null;
        TextView recommendView = null;
        Button joinButton;
        public CompareViewHolder(View itemView) {
            super(itemView);
            deleteView = (TextView) itemView.findViewById(R.id.tv_delete);
            nameView = (TextView) itemView.findViewById(R.id.tv_distribution_name);
            shopNameView = (TextView) itemView.findViewById(R.id.tv_shopname);
            shopLevelView = (TextView) itemView.findViewById(R.id.tv_shop_level);
            joinFeeView = (TextView) itemView.findViewById(R.id.tv_joinfee);
            rmbSubsidyView = (TextView) itemView.findViewById(R.id.tv_rmb_subsidy);
            bqSubsidyView = (TextView) itemView.findViewById(R.id.tv_bq_subsidy);
            taskCycleView = (TextView) itemView.findViewById(R.id.tv_task_cycle);
            receiveCountView = (TextView) itemView.findViewById(R.id.tv_receive_count);
            stockView = (TextView) itemView.findViewById(R.id.tv_stock);
            onlineTimeView = (TextView) itemView.findViewById(R.id.tv_onlime_time);
            recommendView = (TextView) itemView.findViewById(R.id.tv_recommend);
            joinButton = (Button) itemView.findViewById(R.id.btn_to_join);
        }

    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent and not attached; the RecyclerView adds the returned view
        // itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.distribution_compare_detail_item, null, false);
        CompareViewHolder viewHolder = new CompareViewHolder(view);
        return viewHolder;
    }

    /**
     * Optional fields are set only when present and cleared otherwise, so a recycled holder
     * shows no text from the last row bound to it.
     */
    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        CompareViewHolder viewHolder = (CompareViewHolder) holder;
        DistributionCompareModel model = models.get(position);
        if (!TextUtils.isEmpty(model.getTaskName())) {
            viewHolder.nameView.setText(model.getTaskName());
        } else {
            viewHolder.nameView.setText("");
        }
        //店铺名称
        if (model.getShopDto() != null && !TextUtils.isEmpty(model.getShopDto().getShopName())) {
            viewHolder.shopNameView.setText( model.getShopDto().getShopName());
        } else {
            viewHolder.shopNameView.setText("");
        }
        SpannableStringBuilder fee = new SpannableStringBuilder() ;
        // The join fee is always shown, even when zero. It is converted to a string and formatted
        // by Utils.formatRMBWithSymbol2 with the 元 unit.
        fee.append(Utils.formatRMBWithSymbol2(String.valueOf(model.getJoinFee()), false, 12, "元"));
        viewHolder.joinFeeView.setText(fee);
        //现金奖励
        if (!TextUtils.isEmpty( model.getRmbSubsidy())) {
            SpannableStringBuilder subsidy = new SpannableStringBuilder();
            subsidy.append(Utils.formatRMBWithSymbol2(model.getRmbSubsidy(), false, 12, "元"));
            viewHolder.rmbSubsidyView.setText(subsidy);
        } else {
            viewHolder.rmbSubsidyView.setText("");
        }
        //宝券
        if (!TextUtils.isEmpty(model.getBqSubsidy())) {
            // The amount goes through Utils.format and gets the 宝券 suffix appended.
            viewHolder.bqSubsidyView.setText(Utils.format(model.getBqSubsidy()) + "宝券");
        } else {
            viewHolder.bqSubsidyView.setText("");
        }
        viewHolder.taskCycleView.setText(model.getTaskCycle() + "天");
        // Appending "" turns the number into a String. A plain int passed to setText would be
        // taken as a string resource id.
        viewHolder.receiveCountView.setText(model.getReceiveCount() + "");
        viewHolder.stockView.setText(model.getStock() + "");
        //上线时间
        if (!TextUtils.isEmpty(model.getOnlineTime())) {
            String time = model.getOnlineTime();
            // Only the first 10 characters are kept. A 19-character value shows as its
            // 10-character prefix, and values of 10 characters or fewer show whole.
            if(time.length() > 10) {
                time = model.getOnlineTime().substring(0, 10);
            }
            viewHolder.onlineTimeView.setText(time);
        } else {
            viewHolder.onlineTimeView.setText("");
        }
        // Only the value 1 shows the recommend tag; any other value hides it.
        if (model.getIsRecommend() == 1) {
            viewHolder.recommendView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.recommendView.setVisibility(View.GONE);
        }
        //店铺等级
        TextView levelView = viewHolder.shopLevelView;
        // Cleared before the mapping, so a recycled holder loses its previous label when shopDto
        // is null.
        levelView.setText("");
        DistributionDetailShopInfo shopDto = model.getShopDto();
        if (shopDto != null) {
            int merchantType = shopDto.getMerchantType();
            int certifyType = shopDto.getCertifyType();
            int certifyLevel = shopDto.getCertifyLevel();
            // Merchant type 1 depends on certification. Certify type 1 with level 2 gives 金牌,
            // certify type 1 with any other level gives 个人, and any other certify type gives 普通.
            // Merchant type 2 gives 企业 whatever the certification.
            if (merchantType == 1) {
                if (certifyType == 1) {
                    if (certifyLevel == 2) {
                        levelView.setText("金牌");
                    } else {
                        levelView.setText("个人");
                    }
                } else {
                    levelView.setText("普通");
                }
            } else if (merchantType == 2) {
                // Any other merchant type leaves the level text empty.
                levelView.setText("企业");
            }
        }
        Button actionBtn = viewHolder.joinButton;
        // Status 4 shows an enabled join button in the highlight colour. Statuses 5 and 6 show a
        // disabled grey button with their own text. Any other status hides the button.
        switch (model.getStatus()) {
            case 4: {//去加盟

                actionBtn.setVisibility(View.VISIBLE);
                actionBtn.setText("去加盟");
                actionBtn.setTextColor(Color.parseColor("#fd472b"));
                actionBtn.setEnabled(true);
                break;
            }
            case 5: {//已下架
                actionBtn.setVisibility(View.VISIBLE);
                actionBtn.setText("已下架");
                actionBtn.setTextColor(Color.parseColor("#888888"));
                actionBtn.setEnabled(false);
                break;
            }
            case 6: {//已结束
                actionBtn.setVisibility(View.VISIBLE);
                actionBtn.setText("已结束");
                actionBtn.setTextColor(Color.parseColor("#888888"));
                actionBtn.setEnabled(false);
                break;
            }
            default: {
                // Only visibility changes here. Text, colour and enabled state from an earlier
                // bind stay on the hidden button until a later status 4, 5 or 6 sets them again.
                actionBtn.setVisibility(View.GONE);
            }
        }
        // New listeners are made on every bind. They capture this bind's position, and for delete
        // also the model, so a click refers to the row as it was last bound.
        viewHolder.deleteView.setOnClickListener(new CompareAdapterRemoveClickListener(this, position, model));
        viewHolder.joinButton.setOnClickListener(new CompareRecommendClickListener(this, position));
    }
    @Override
    public final int getItemCount() {
        return models.size();
    }
}
