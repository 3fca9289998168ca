/*
 * Copies the listing fields of a distribution goods model into public fields for a goods item
 * view. update takes shop, name, image, maximum rewards, ids, status, join and period data from
 * the model. It does nothing at all when the model is null.
 */
package com.galrarel.qianbao.im.model.distribution.databinder;

import com.galrarel.qianbao.im.model.distribution.DistributionGoodsModel;
import com.galrarel.qianbao.im.model.distribution.custom.DisPeriodIncome;

import java.util.List;

/**
 * Comment :赚钱模块商品
 */
public class GoodsBinderModel extends DistriBaseModel {
    public int merchantType;//商户认证
    public String disShopName;//店铺名称
    public String disGoodsName;//商品名称
    public String disGoodsUrl;//商品图片地址
    public String disGoodsReward;//商品人民币奖励
    public String disGoodsBaoQuanReward;//商品宝券奖励
    public String JoiningFee;
    public String JoiningTime;
    public int taskType;
    public String period;
    public String settleCycle;
    public List<DisPeriodIncome> subsidyList;//定制化自由补贴

    public void update(DistributionGoodsModel goodsModel) {
        if (goodsModel != null) {
            // Shop name and merchant level are set only when a shop object is present, so without
            // one they keep their earlier values.
            if (null != goodsModel.getShopDto()) {
                this.disShopName = goodsModel.getShopDto().shopName;
                this.merchantType = goodsModel.getMerchantAuthLevel();
            }
            this.disGoodsName = goodsModel.getTaskName();
            this.disGoodsUrl = goodsModel.getLogoSmallUrl();

            // The reward fields hold the model's maximum subsidies, not an amount already earned.
            this.disGoodsReward = goodsModel.getMaxRmbSub();
            this.disGoodsBaoQuanReward = goodsModel.getMaxBqSub();
            this.disStatus = goodsModel.getStatus();

            this.disId = goodsModel.getTaskId();
            this.id = goodsModel.getId();
            this.taskType = goodsModel.getTaskType();
            this.settleStatus = goodsModel.getSettleStatus();

            this.JoiningFee = goodsModel.getJoinFee();
            this.JoiningTime = goodsModel.getBeginTime();
            this.period=goodsModel.getPeriod();
            this.settleCycle=goodsModel.getSettleCycle();
            this.subsidyList = goodsModel.getSubsidyList();
        }
    }


}
