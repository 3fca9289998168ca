/*
 * Models one entry in the user's gift box: counts received, exchanged and unused, a point amount,
 * and a nested Gift used for display and exchange. setGiftName and setGiftPicUrl write through to
 * the nested Gift at once. Exchange type, amount and unit reach it only when initGiftData runs, so
 * call that after all fields are set. reduceUnUsedNum lowers the unused count as gifts are used.
 */
package com.galrarel.qianbao.im.model.near;

import com.galrarel.qianbao.im.net.http.QBDataModel;
import com.galrarel.qianbao.im.utils.Utils;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 备注：礼品盒的实体
 */
public class GiftBox extends QBDataModel implements Serializable {

	private static final long serialVersionUID = 161016595879466617L;
	private String giftName; //礼物名称
	private String giftPicUrl; //礼物图片Url
	/**
	 * Created at construction so the write-through setters never meet null. setGift replaces it,
	 * and later writes go to the new object.
	 */
	private Gift gift = new Gift(); //礼物实体
	private int typeCode; //礼物类型, 1: 玫瑰花,2: 钻石,3: 钻戒,4: 金戒指
	private int receiveGiftNum; //收到和赠送礼物的个数
	private int amount; //消耗积分
	private int exchangedNum; // 已兑换礼物的个数
	private int unUsedNum; // 未使用礼物的个数
	private int support_exchange_type; //礼物兑换类型，见Gift.GIFT_*常量

	public int getGiftTypeCode() {
		return typeCode;
	}

	public void setGiftTypeCode(int giftTypeCode) {
		this.typeCode = giftTypeCode;
	}

	public String getGiftName() {
		return giftName;
	}

	public void setGiftName(String giftName) {
		this.giftName = giftName;
		gift.setGiftName(giftName);
	}

	public String getGiftPicUrl() {
		return giftPicUrl;
	}

	public void setGiftPicUrl(String giftPicUrl) {
		this.giftPicUrl = giftPicUrl;
		gift.setGiftIcon(giftPicUrl);
	}

	public int getSupport_exchange_type() {
		return support_exchange_type;
	}

	public void setSupport_exchange_type(int support_exchange_type) {
		this.support_exchange_type = support_exchange_type;
	}

	public int getReceiveGiftNum() {
		return receiveGiftNum;
	}

	public void setReceiveGiftNum(int getReceiveGiftNum) {
		this.receiveGiftNum = getReceiveGiftNum;
	}

	public int getExchangedNum() {
		return exchangedNum;
	}

	public void setExchangedNum(int exchangedNum) {
		this.exchangedNum = exchangedNum;
	}

	public Gift getGift() {
		return gift;
	}

	public void setGift(Gift gift) {
		this.gift = gift;
	}


	/**
	 * Copies the box's fields into the nested Gift, with the price taken from amount and the
	 * exchange type also setting the currency unit. The unit follows typeCode: 1 gives 朵, 2 gives
	 * 颗, and any other value (3, 4 or an unset 0) gives 只.
	 */
	public void initGiftData() {
		gift.setGiftName(this.giftName);
		gift.setGiftIcon(this.giftPicUrl);
		gift.setGift_exchange_type(this.support_exchange_type);
		gift.setGiftExchagePrice(this.getAmount());
		if (typeCode == 1) {
			this.gift.setGiftUnit("朵");//礼物单位 朵,颗,只
		} else if (typeCode == 2) {
			this.gift.setGiftUnit("颗");
		} else {
			this.gift.setGiftUnit("只");
		}
	}

	public int getUnUsedNum() {
		return unUsedNum;
	}

	public void setUnUsedNum(int unUsedNum) {
		this.unUsedNum = unUsedNum;
	}

	/**
	 * Subtracts with no lower bound: unUsedNum 5 minus 2 gives 3, but 1 minus 3 gives -2.
	 */
	public void reduceUnUsedNum(int giftNum){
		BigDecimal num = new BigDecimal(this.unUsedNum);  // 未使用的个数
		BigDecimal sum = new BigDecimal(giftNum);       //减少的礼物个数
		this.unUsedNum = num.subtract(sum).intValue();
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public String getFormatAmount() {
		return Utils.format(amount);
	};
	public String getFormatRMBAmount(){
		  return Utils.formatQB2RMB(new BigDecimal(amount));
	}
	/**
	 * These codes match the literals 1 and 2 that initGiftData compares typeCode against.
	 */
	private static final int GIFT_ROSE = 1; //玫瑰花
	private static final int GIFT_DIAMOND = 2;	//钻石
	private static final int GIFT_DIAMOND_RING = 3; //钻戒
	private static final int GIFT_GOLD_RING = 4; //金戒指
}
