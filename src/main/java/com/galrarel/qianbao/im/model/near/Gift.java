/*
 * Describes one gift offered for exchange: its icon, name, unit, price, and which currency it can
 * be exchanged into. GiftBox fills one of these from its own fields through initGiftData. Setting
 * the exchange type also sets the matching currency unit text.
 */
package com.galrarel.qianbao.im.model.near;

import com.galrarel.qianbao.im.net.http.QBDataModel;

import java.io.Serializable;

/**
 * 备注：礼物列表数据的实体
 */
public class Gift extends QBDataModel implements Serializable {

	private static final long serialVersionUID = -7725632758976262398L;
	private String giftIcon; // 礼物图片的链接
	private String giftName; // 礼物名称
	private String giftUnit; //礼物单位 朵,颗,只
	private String giftExchangeUnit; //礼物兑换价格的单位 宝券,宝币
	private int giftExchagePrice;  //礼物兑换价格
	private int gift_exchange_type; //礼物兑换类型，见GIFT_*常量

	public String getGiftIcon() {
		return giftIcon;
	}

	public void setGiftIcon(String giftIcon) {
		this.giftIcon = giftIcon;
	}

	public String getGiftName() {
		return giftName;
	}

	public void setGiftName(String giftName) {
		this.giftName = giftName;
	}

	public String getGiftUnit() {
		return giftUnit;
	}

	public void setGiftUnit(String giftUnit) {
		this.giftUnit = giftUnit;
	}

	public String getGiftExchangeUnit() {
		return giftExchangeUnit;
	}

	public void setGiftExchangeUnit(String giftExchangeUnit) {
		this.giftExchangeUnit = giftExchangeUnit;
	}
	
	public int getGiftExchagePrice() {
		return giftExchagePrice;
	}

	public void setGiftExchagePrice(int giftExchagePrice) {
		this.giftExchagePrice = giftExchagePrice;
	}

	public static final int GIFT_NOT_EXCHANGE = 0; //礼物不能兑换
	public static final int GIFT_CAN_EXCHAGNE_BAOBI = 2; //礼物能兑换成宝币
	public static final int GIFT_CAN_EXCHANGE_BAOQUAN = 1; //礼物能兑换成宝券
	public int getGift_exchange_type() {
		return gift_exchange_type;
	}

	public void setGift_exchange_type(int gift_exchange_type) {
		// Also overwrites giftExchangeUnit: type 1 sets 宝券 and type 2 sets 宝币. Type 0, or any
		// other value, leaves the earlier unit in place. A later setGiftExchangeUnit call replaces
		// it, so call order decides which unit wins.
		this.gift_exchange_type = gift_exchange_type;
		if (gift_exchange_type == GIFT_CAN_EXCHANGE_BAOQUAN) {
			this.giftExchangeUnit = "宝券";
		} else if (gift_exchange_type == GIFT_CAN_EXCHAGNE_BAOBI) {
			this.giftExchangeUnit = "宝币";
		}
	}
}
