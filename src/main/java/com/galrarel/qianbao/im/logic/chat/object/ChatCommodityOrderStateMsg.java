/*
 * Order-status notice for an entrusted order. Its shown text is its title. Fields move through a
 * Parcel in a fixed order and through JSON with mostly matching camelCase keys. parseJson reads
 * the same keys that toJson writes, so a message survives a JSON round trip. The one differently
 * named key is buyerUserNickName for buyerNickName. No equals override is present, so two
 * instances compare by identity.
 */
package com.galrarel.qianbao.im.logic.chat.object;

import android.os.Parcel;
import android.os.Parcelable;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONObject;

/**
 * 
 * 委托订单状态消息
 * 
**/

public class ChatCommodityOrderStateMsg extends ChatMsg {
	
	public String orderId;//委托订单id
	public String refundOrderId;//委托订单退款id
	public String title;//消息头信息
	public String picUrl;//商品图片
	public String productName;//商品名称
	public String buyerNickName;//用户昵称
	public String orderAmount;//委托订单金额
	public String refundAmount;//委托订单退款金额
	public String buyUserId; // 买方id
	public int orderStatus;//委托订单状态
	public int unit = 0;
	
	@Override
	public String getShowContent() {
		// Returns null when no title has been set or parsed.
		return title;
	}
	public ChatCommodityOrderStateMsg() {
	}
	
	public ChatCommodityOrderStateMsg(Parcel in) {
		// Reads fields in the same order writeToParcel writes them, after the ChatMsg fields;
		// orderStatus and unit are the two trailing ints.
		super(in);
		orderId = in.readString();
		refundOrderId = in.readString();
		title = in.readString();
		picUrl = in.readString();
		productName = in.readString();
		buyerNickName = in.readString();
		orderAmount = in.readString();
		refundAmount = in.readString();
		buyUserId = in.readString();
		orderStatus = in.readInt();
		unit = in.readInt();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeString(orderId);
		dest.writeString(refundOrderId);
		dest.writeString(title);
		dest.writeString(picUrl);
		dest.writeString(productName);
		dest.writeString(buyerNickName);
		dest.writeString(orderAmount);
		dest.writeString(refundAmount);
		dest.writeString(buyUserId);
		dest.writeInt(orderStatus);
		dest.writeInt(unit);
	}

	@Override
	public Object toJson(boolean isSimple) {
		JSONObject json = new JSONObject();
		try {
			json.put("orderId", orderId);
			json.put("refundOrderId", refundOrderId);
			json.put("title", title);
			json.put("picUrl", picUrl);
			json.put("productName", productName);
			// The JSON key differs from the field name; parseJson uses the same key.
			json.put("buyerUserNickName", buyerNickName);
			json.put("orderAmount", orderAmount);
			json.put("refundAmount", refundAmount);
			json.put("orderStatus", orderStatus);
			json.put("buyUserId", buyUserId);
			json.put("unit", unit);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}

	@Override
	public void parseJson(String content) {
		try {
			// Missing string keys become an empty string, and a missing orderStatus or unit
			// becomes 0. A parse failure leaves the fields not yet reached unchanged.
			JSONObject json = NBSJSONObjectInstrumentation.init(content);
			this.orderId = json.optString("orderId");
			this.refundOrderId = json.optString("refundOrderId");
			this.title = json.optString("title");
			this.picUrl = json.optString("picUrl");
			this.productName = json.optString("productName");
			this.buyerNickName = json.optString("buyerUserNickName");
			this.orderAmount = json.optString("orderAmount");
			this.refundAmount = json.optString("refundAmount");
			this.orderStatus = json.optInt("orderStatus");
			this.buyUserId = json.optString("buyUserId");
			unit = json.optInt("unit");
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	public static final Parcelable.Creator<ChatCommodityOrderStateMsg> CREATOR = new ChatCommodityOrderStateMsgCreator();
}
