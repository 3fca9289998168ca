/*
 * Binds the single goods-info row of a distribution task detail list. newViewHolder inflates the
 * layout into a GoodsInfoHolder, and bindViewHolder fills it from goodsModel, which the caller
 * sets before binding. The task type from DistributionType.fromCode, together with merchantType,
 * disStatus and settleStatus, picks the shop badge, the image, the title icon, the tag wording and
 * which views show. Row taps go through GoodsClickListener to the listener given to setListener.
 * The extended-reward button gets an ExtendedRewardClickListener built with this binder and the
 * holder.
 */
package com.galrarel.qianbao.im.ui.distribution.mine.detail;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.bitmapfun.RecyclingImageView;
import com.android.bitmapfun.ImageFetcher;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.distribution.custom.DisPeriodIncome;
import com.galrarel.qianbao.im.model.distribution.databinder.GoodsBinderModel;
import com.galrarel.qianbao.im.ui.task.helper.distribution.DistributionType;
import com.galrarel.qianbao.im.utils.BitmapUtil;
import com.galrarel.qianbao.im.utils.DateUtil;
import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.views.recycleViewBinder.DataBindAdapter;
import com.galrarel.qianbao.im.views.recycleViewBinder.DataBinder;

import java.util.List;

public final class GoodsInfoBinder extends DataBinder {
    /**
     * When this is null, bindViewHolder writes nothing, so the holder keeps whatever an earlier
     * bind put there.
     */
    public GoodsBinderModel goodsModel;
    /**
     * May be null; GoodsClickListener then ignores row taps.
     */
    OnGoodsClickListener listener;
    private ImageFetcher imageLoader;
    Context context;
    /**
     * Height in pixels of the reward detail list: one 32dp row per subsidy entry plus one leading
     * row, or 0 when there are no entries or the task is not long-custom.
     */
    private int rewardLayoutHeight;

    public GoodsInfoBinder(DataBindAdapter dataBindAdapter, ImageFetcher imageLoader, Context context) {
        super(dataBindAdapter);
        this.imageLoader = imageLoader;
        this.context = context;
    }

    @Override
    public final RecyclerView.ViewHolder newViewHolder(ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the item view itself; the parent is
        // passed only so layout params are resolved.
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.distribution_goods_info, parent, false);
        return new GoodsInfoHolder(layout);
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GoodsInfoHolder distributionHolder = (GoodsInfoHolder) holder;
        if (null != goodsModel) {
            // A fresh GoodsClickListener is set on each bind; it reads goodsModel at tap time
            // rather than copying it.
            distributionHolder.rootView.setOnClickListener(new GoodsClickListener(this));
            Drawable shopShau = null;
            // merchantType 2, 3 and 4 each pick a badge. Any other value leaves shopShau null,
            // which clears a badge left on a recycled holder.
            if (goodsModel.merchantType == 2) {
                shopShau = context.getResources().getDrawable(R.drawable.icon_enterprise);
            } else if (goodsModel.merchantType == 3) {
                shopShau = context.getResources().getDrawable(R.drawable.icon_certification);
            } else if (goodsModel.merchantType == 4) {
                shopShau = context.getResources().getDrawable(R.drawable.icon_gold);
            }
            if (shopShau != null) {
                // setCompoundDrawables draws a drawable only within its bounds, so the bounds are
                // set to the drawable's minimum size first.
                shopShau.setBounds(0, 0, shopShau.getMinimumWidth(), shopShau.getMinimumHeight());
            }
            distributionHolder.shopNameTv.setText(goodsModel.disShopName);
            distributionHolder.shopNameTv.setCompoundDrawables(null, null, shopShau, null);
            String goodsName = goodsModel.disGoodsName;
            DistributionType distributionType = DistributionType.fromCode(goodsModel.taskType);
            if (distributionType == DistributionType.DISTRIBUTION_FREE_CUSTOM) {
                // Free-custom tasks pass a null URL, with the custom default drawable as the
                // placeholder, instead of loading disGoodsUrl.
                imageLoader.loadImage(null, distributionHolder.goodsImg, R.drawable.custom_dis_default);
            } else {
                // 显示商品图片
                String imageUrl = goodsModel.disGoodsUrl;
                imageLoader.loadImage(imageUrl, distributionHolder.goodsImg, BitmapUtil.getDefaultBitmap());
            }
            if (distributionType == DistributionType.DISTRIBUTION_AD_APPOINT || distributionType == DistributionType.DISTRIBUTION_FREE_CUSTOM) {
                // Hidden for these types and shown again for the others, so a recycled holder
                // matches the current task type.
                distributionHolder.desDetailBtn.setVisibility(View.INVISIBLE);
            } else {
                distributionHolder.desDetailBtn.setVisibility(View.VISIBLE);
            }
            // Only long-custom tasks show the extended-reward button and build the subsidy rows.
            // Every other type hides the button and the plan layout, clears the rows and zeroes
            // the height, so a recycled holder shows nothing stale.
            if (distributionType == DistributionType.DISTRIBUTION_LONG_CUSTOM) {
                distributionHolder.extendedRewardBtn.setVisibility(View.VISIBLE);
                distributionHolder.rewardCountTv.setText(goodsModel.period);
                // settleCycle is passed twice to fill both format arguments of the string
                // resource.
                distributionHolder.rewardCountHintTv.setText(context.getString(R.string.extended_custom_reward_des, goodsModel.settleCycle, goodsModel.settleCycle));

                final ViewGroup rewardDetailLayout = distributionHolder.rewardDetailLayout;
                final List<DisPeriodIncome> rewardList = goodsModel.subsidyList;
                // Cleared first so that binding the same holder again replaces the rows instead of
                // adding a second set.
                rewardDetailLayout.removeAllViews();
                if (rewardList != null && rewardList.size() > 0) {
                    final int rewardListSize = rewardList.size();

                    // This first row is added without setting its texts, as a leading row ahead of
                    // the entries; that is why the height counts rewardListSize + 1 rows.
                    // Inflating with a null parent drops the layout_* attributes of the row's
                    // root.
                    View layout = LayoutInflater.from(context).inflate(R.layout.extended_custom_reward_flowing, null);
                    // For example, three entries give (3 + 1) * dpToPixel(32), the pixel size of
                    // 128dp.
                    rewardLayoutHeight = (rewardListSize + 1) * Utils.dpToPixel(context, 32);
                    rewardDetailLayout.addView(layout);
                    TextView tvPeriods;
                    TextView tvReward;
                    View lineBottom;
                    DisPeriodIncome reward;
                    for (int i = 0; i < rewardListSize; i++) {
                        layout = LayoutInflater.from(context).inflate(R.layout.extended_custom_reward_flowing, null);
                        tvPeriods = (TextView) layout.findViewById(R.id.tv_periods);
                        tvReward = (TextView) layout.findViewById(R.id.tv_reward);
                        lineBottom = layout.findViewById(R.id.line_bottom);
                        reward = rewardList.get(i);
                        tvPeriods.setText(reward.getPeriod());
                        // The amount is joined with the yuan suffix "元" as plain text.
                        tvReward.setText(reward.getAmount() + "元");
                        // Only the last entry row shows its bottom line; earlier rows keep the
                        // visibility set in the row layout.
                        if (i == rewardListSize - 1) {
                            lineBottom.setVisibility(View.VISIBLE);
                        }
                        rewardDetailLayout.addView(layout);
                    }

                } else {
                    // A null or empty subsidy list gives no rows and a height of 0.
                    rewardLayoutHeight = 0;
                }
            } else {
                distributionHolder.extendedRewardBtn.setVisibility(View.GONE);
                distributionHolder.rewardPlanLayout.setVisibility(View.GONE);
                distributionHolder.rewardDetailLayout.removeAllViews();
                rewardLayoutHeight = 0;
            }
            // When the task type has no icon id, the plain goods name is shown.
            CharSequence ssb = goodsName;
            // With an icon, the text becomes the title, a space and the goods name, and the
            // ImageSpan covers the title characters. For example, title "AB" and name "Pen" give
            // "AB Pen" with the span over 0 to 2, so the icon is drawn in place of "AB".
            if (distributionType.getIconId() != 0) {
                // A new bitmap is decoded from the resource on every bind.
                Bitmap bmp = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), distributionType.getIconId());
                ImageSpan imgSpan = new ImageSpan(context, bmp, ImageSpan.ALIGN_BOTTOM);
                ssb = new SpannableString(distributionType.getTitle() + " " + goodsName);
                ((SpannableString) ssb).setSpan(imgSpan, 0, distributionType.getTitle().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            distributionHolder.goodsNameTv.setText(ssb);

            Spannable rewardPrice =
                    Utils.formatRMBWithSymbol2(goodsModel.disGoodsReward, false, 12, "元");
            distributionHolder.incomeTv.setText(rewardPrice);
            String disGoodsReward = Utils.format(goodsModel.disGoodsBaoQuanReward);
            // The baoquan reward is formatted by Utils.format and followed by the "宝券" suffix.
            distributionHolder.baoquanIncomeTv.setText(disGoodsReward + "宝券");

            // 任务状态（0进行中，1已完成，2已失败）
            String disStatus = "";
            int disResId = 0;
            // Each of disStatus 0, 1 and 2 sets the status text, its background shape and both tag
            // labels, with isAdArt checked before isAd. Only the in-progress state uses the "最高"
            // (maximum) wording. Any other value leaves disStatus empty, which hides stateTv, and
            // leaves the tag labels with their earlier text.
            if (goodsModel.disStatus == 0) {
                disStatus = "进行中";
                disResId = R.drawable.green_corner_square_shape;
                if (distributionType.isAdArt()) {
                    distributionHolder.rmbTagTv.setText("最高推广工资");
                    distributionHolder.bqTagTv.setText("最高推广工资");
                } else if (distributionType.isAd()) {
                    distributionHolder.rmbTagTv.setText("最高工资");
                    distributionHolder.bqTagTv.setText("最高工资");
                } else {
                    distributionHolder.rmbTagTv.setText("最高补贴");
                    distributionHolder.bqTagTv.setText("最高补贴");
                }
            } else if (goodsModel.disStatus == 1) {
                disStatus = "已完成";
                disResId = R.drawable.red_corner_square_shape;
                if (distributionType.isAdArt()) {
                    distributionHolder.rmbTagTv.setText("推广工资");
                    distributionHolder.bqTagTv.setText("推广工资");
                } else if (distributionType.isAd()) {
                    distributionHolder.rmbTagTv.setText("工资");
                    distributionHolder.bqTagTv.setText("工资");
                } else {
                    distributionHolder.rmbTagTv.setText("补贴");
                    distributionHolder.bqTagTv.setText("补贴");
                }
            } else if (goodsModel.disStatus == 2) {
                disStatus = "已失败";
                disResId = R.drawable.gray_corner_square_shape;
                if (distributionType.isAdArt()) {
                    distributionHolder.rmbTagTv.setText("推广工资");
                    distributionHolder.bqTagTv.setText("推广工资");
                } else if (distributionType.isAd()) {
                    distributionHolder.rmbTagTv.setText("工资");
                    distributionHolder.bqTagTv.setText("工资");
                } else {
                    distributionHolder.rmbTagTv.setText("补贴");
                    distributionHolder.bqTagTv.setText("补贴");
                }
            }

            // The fee and start-time labels follow the same order, isAdArt before isAd, and do not
            // depend on disStatus.
            if (distributionType.isAdArt()) {
                distributionHolder.joiningFeeTagTv.setText("押金(元):");
                distributionHolder.startTimeTagTv.setText("开始时间:");
            } else if (distributionType.isAd()) {
                distributionHolder.joiningFeeTagTv.setText("保证金(元):");
                distributionHolder.startTimeTagTv.setText("领取时间:");
            } else {
                distributionHolder.joiningFeeTagTv.setText("加盟费(元):");
                distributionHolder.startTimeTagTv.setText("加盟时间:");
            }

            if (!TextUtils.isEmpty(disStatus)) {
                distributionHolder.stateTv.setText(disStatus);
                distributionHolder.stateTv.setBackgroundResource(disResId);
                distributionHolder.stateTv.setVisibility(View.VISIBLE);
            } else {
                distributionHolder.stateTv.setVisibility(View.GONE);
            }

            String settleStatus = "";
            int settleTextColor = Color.WHITE;
            // A settlement state shows only when disStatus is not 0. settleStatus 1 is pending and
            // 2 is settled; any other value hides settleStatusTv. The white default colour is
            // never applied, because it is used only when a status text is set.
            if (goodsModel.disStatus != 0) {
                if (goodsModel.settleStatus == 1) {
                    settleStatus = "待结算";
                    settleTextColor = context.getResources().getColor(R.color.distribution_status_normal);
                } else if (goodsModel.settleStatus == 2) {
                    settleStatus = "已结算";
                    settleTextColor = context.getResources().getColor(R.color.distribution_sellted);
                }
            }
            if (!TextUtils.isEmpty(settleStatus)) {
                distributionHolder.settleStatusTv.setText(settleStatus);
                distributionHolder.settleStatusTv.setTextColor(settleTextColor);
                distributionHolder.settleStatusTv.setVisibility(View.VISIBLE);
            } else {
                distributionHolder.settleStatusTv.setVisibility(View.GONE);
            }
            // JoiningFee is joined with an empty string so that it is passed as a String, with no
            // unit suffix.
            distributionHolder.joiningFeeTv.setText(Utils.formatRMBWithSymbol2(goodsModel.JoiningFee + "", false, 12, ""));
            distributionHolder.startTimeTv.setText(DateUtil.formatDateYMD(goodsModel.JoiningTime));

            // Set again on each bind, so the button always acts on the holder that was just bound.
            distributionHolder.extendedRewardBtn.setOnClickListener(new ExtendedRewardClickListener(this, distributionHolder));
        }
    }

    @Override
    public final int getItemCount() {
        // Always one row, even while goodsModel is null; the row then stays blank or keeps its
        // earlier content.
        return 1;
    }

    public final void setListener(OnGoodsClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the disId and taskType of the model the binder holds when the row is tapped.
     */
    public static interface OnGoodsClickListener {
        void onGoodsClick(String id, int taskType);
    }

    /**
     * Looks up every child view once by id, so that each bind only writes to the stored
     * references.
     */
    static final class GoodsInfoHolder extends RecyclerView.ViewHolder {
        LinearLayout rootView;
        TextView shopNameTv;
        // 商品图片
        RecyclingImageView goodsImg;
        //商品名称
        TextView goodsNameTv;
        // 商品收益
        TextView incomeTv;
        //任务状态
        TextView stateTv;
        //结算状态
        TextView settleStatusTv;
        // 对应的加息宝券
        TextView baoquanIncomeTv;

        RelativeLayout baobiLayout;
        LinearLayout baojuanLayout;
        //任务状态（RMB赏金，宝券赏金）
        TextView rmbTagTv;
        //任务状态（RMB赏金，宝券赏金）
        TextView bqTagTv;
        // 最低加盟费的标题
        TextView joiningFeeTagTv;
        // 最低加盟费
        TextView joiningFeeTv;
        //起始时间的标题 加盟时间/领取时间
        TextView startTimeTagTv;
        //起始时间 加盟时间/领取时间
        TextView startTimeTv;
        TextView rewardPlanTv;
        // 查看详情
        View desDetailBtn;
        // 延长订单赏金
        View extendedRewardBtn;
        // 延长订单赏金详情
        View rewardPlanLayout;
        /**
         * Private, but GoodsInfoBinder still reads it, because an enclosing class can access the
         * private members of its nested class.
         */
        private ViewGroup rewardDetailLayout;
        TextView rewardCountTv;
        TextView rewardCountHintTv;

        public GoodsInfoHolder(View itemView) {
            super(itemView);
            rootView = (LinearLayout) itemView.findViewById(R.id.root_view);
            shopNameTv = (TextView) itemView.findViewById(R.id.distribution_shop_name);
            goodsImg = (RecyclingImageView) itemView.findViewById(R.id.distribution_img);
            goodsNameTv = (TextView) itemView.findViewById(R.id.goods_name);
            incomeTv = (TextView) itemView.findViewById(R.id.distribution_income);
            stateTv = (TextView) itemView.findViewById(R.id.distribution_state_tv);
            settleStatusTv = (TextView) itemView.findViewById(R.id.distribution_settleStatus_tv);
            baoquanIncomeTv = (TextView) itemView.findViewById(R.id.distribution_income_baojuan);
            baobiLayout = (RelativeLayout) itemView.findViewById(R.id.baobi_layout);
            baojuanLayout = (LinearLayout) itemView.findViewById(R.id.baojuan_layout);
            rmbTagTv = (TextView) itemView.findViewById(R.id.rmb_bt_tag);
            bqTagTv = (TextView) itemView.findViewById(R.id.bq_bt_tag);
            joiningFeeTagTv = (TextView) itemView.findViewById(R.id.joiningfee_tag_tv);
            joiningFeeTv = (TextView) itemView.findViewById(R.id.joiningfee_tv);
            startTimeTagTv = (TextView) itemView.findViewById(R.id.start_time_tag_tv);
            startTimeTv = (TextView) itemView.findViewById(R.id.start_time_tv);
            rewardPlanTv = (TextView) itemView.findViewById(R.id.tv_reward_plan);
            desDetailBtn = itemView.findViewById(R.id.distribution_des_detail_btn);
            extendedRewardBtn = itemView.findViewById(R.id.extended_custom_reward_btn);
            rewardPlanLayout = itemView.findViewById(R.id.reward_plan_layout);
            rewardDetailLayout = (ViewGroup) itemView.findViewById(R.id.reward_detail_layout);
            rewardCountTv = (TextView) itemView.findViewById(R.id.tv_reward_count);
            rewardCountHintTv = (TextView) itemView.findViewById(R.id.tv_reward_count_hint);
        }
    }
}
