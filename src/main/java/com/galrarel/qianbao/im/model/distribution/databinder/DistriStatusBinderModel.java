/*
 * Flattens a distribution goods model into public fields that a status view can bind to, covering
 * rent, deposit, day progress, rewards and timing. Callers create an instance and call update. It
 * copies the basic task fields from any DistributionGoodsModel. Only when the argument is a
 * DistributionGoodsDetailModel does it also copy the penalty, join, reward, click and time fields;
 * otherwise those fields keep their previous values. The two type checks decode taskType through
 * DistributionType, so they reflect whatever update last stored.
 */
package com.galrarel.qianbao.im.model.distribution.databinder;

import com.galrarel.qianbao.im.model.distribution.DistributionGoodsDetailModel;
import com.galrarel.qianbao.im.model.distribution.DistributionGoodsModel;
import com.galrarel.qianbao.im.ui.task.helper.distribution.DistributionType;

/**
 * Comment :任务状态
 */
public class DistriStatusBinderModel extends DistriBaseModel {

    public String rent;//租金
    public String depositCost;//保证金单价
    public int deposit;//保证金数量
    public int totalDays = 0;// 任务天数
    public int finishedDays = 0;  // 当前完成天数
    public String artCenterForwardUrl;//文案中心地址

    public String penalty;//违约金
    public String completeTime;//完成时间
    public String closeTime;//关闭时间
    public String JoiningFee;
    public String JoiningTime;
    public String disGoodsReward;//商品人民币奖励
    public String disGoodsBaoQuanReward;//商品宝券奖励
    public String expectSettleTime;//预计返现时间
    public int orderNum;//推广订单个数
    public int shareClickNum;//分享点击数
    public int shareClickTarget;//分享点击目标
    public String lastFinshTime;//最后一次推广结束时间
    public int taskType;
    public String extraSubsidy;//定制化商品人民币总补贴
    public String extraActualGain;//定制化商品人民币实际获得


    /**
     * True when the DistributionType decoded from taskType reports itself as an ad type; taskType
     * is 0 until update sets it.
     */
    public boolean isNewTaskType(){
        return DistributionType.fromCode(taskType).isAd();
    }

    /**
     * 判断是否是自定义自由的任务
     * @return
     */
    public boolean isFreeCostomType(){
        // Compares the decoded type by reference against DISTRIBUTION_FREE_CUSTOM.
        return DistributionType.DISTRIBUTION_FREE_CUSTOM == DistributionType.fromCode(taskType);
    }

    /**
     * A null argument leaves every field unchanged. Fields are overwritten, not merged, so a
     * second call with another model replaces all the shared fields; disStatus takes the goods
     * model's status.
     */
    public void update(DistributionGoodsModel goodsModel) {
        if (goodsModel != null) {
            this.disId = goodsModel.getTaskId();
            this.id = goodsModel.getId();
            this.processStatus = goodsModel.getProcessStatus();
            this.disStatus=goodsModel.getStatus();
            this.taskType = goodsModel.getTaskType();
            this.rent = goodsModel.getRent();
            this.depositCost = goodsModel.getDepositCost();
            this.deposit = goodsModel.getDeposit();
            this.totalDays = goodsModel.getDays();
            this.finishedDays = goodsModel.getFinishDays();
            this.artCenterForwardUrl = goodsModel.getArtCenterForwardUrl();
            // Detail-only fields are copied only for the detail subtype; a plain goods model
            // leaves them as an earlier update set them, or null and 0 on a fresh instance.
            if (goodsModel instanceof DistributionGoodsDetailModel){
                this.penalty = ((DistributionGoodsDetailModel) goodsModel).getPenalty();
                this.JoiningFee = ((DistributionGoodsDetailModel) goodsModel).getJoinFee();
                this.JoiningTime = ((DistributionGoodsDetailModel) goodsModel).getBeginTime();
                this.disGoodsReward = ((DistributionGoodsDetailModel) goodsModel).getRmbActualGain();
                this.disGoodsBaoQuanReward = ((DistributionGoodsDetailModel) goodsModel).getBqActualGain();
                this.expectSettleTime = ((DistributionGoodsDetailModel) goodsModel).getExpectSettleTime();
                this.completeTime = ((DistributionGoodsDetailModel) goodsModel).getCompleteTime();
                this.closeTime = ((DistributionGoodsDetailModel) goodsModel).getCloseTime();
                this.lastFinshTime = ((DistributionGoodsDetailModel) goodsModel).getLastFinshTime();
                // The order and click counts are ints taken straight from the detail model, so
                // progress such as 3 of 10 clicks is shareClickNum 3 against shareClickTarget 10.
                this.orderNum = ((DistributionGoodsDetailModel) goodsModel).getOrderNum();
                this.shareClickNum = ((DistributionGoodsDetailModel) goodsModel).getShareClickNum();
                this.shareClickTarget = ((DistributionGoodsDetailModel) goodsModel).getShareClickTarget();
                this.extraSubsidy = ((DistributionGoodsDetailModel) goodsModel).getExtraSubsidy();
                this.extraActualGain = ((DistributionGoodsDetailModel) goodsModel).getExtraActualGain();
            }
        }
    }
}
