/*
 * Trade-order chat message that also holds an optional refund order. Fields move through a Parcel
 * in a fixed order and through JSON under a mix of camelCase and snake_case keys. The simple JSON
 * form puts a usable refund order id in place of the order id. remark, visible and enabled exist
 * only in the Parcel and in equals, so JSON never carries them. equals compares the descriptive
 * and state fields but not refundOrderId, stateValue or unit.
 */
package com.galrarel.qianbao.im.logic.chat.object;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.QianbaoApplication;

import org.json.JSONObject;

/**
 * 
 * 交易单消息类
**/
public class ChatCommodityOrderMsg extends ChatMsg {
	public String id;
	public String refundOrderId;
	public String title;
	public String imgUrl;
	public String total;
	public String refundAmount;
	public String remark;
	public String number;
	/** 订单状态 **/
	public String state;
	/** 退款状态 **/
	public String refundState;
	/** 状态值 **/
	public int stateValue = 0;
	public String buyerId;
	public String guarantee;
	public int unit = 0;
	public boolean visible = false;
	public boolean enabled = false;
	
	@Override
	public String getShowContent() {
		return QianbaoApplication.getInstance().getResources().getString(R.string.msg_center_msg_commodity_order) + title;
	}
	
	public ChatCommodityOrderMsg() {
	}
	
	public ChatCommodityOrderMsg(Parcel in) {
		// Every field is read in the same order writeToParcel writes it, after the ChatMsg fields;
		// adding a field means changing both methods in step.
		super(in);
		id = in.readString();
		refundOrderId = in.readString();
		title = in.readString();
		imgUrl = in.readString();
		total = in.readString();
		refundAmount = in.readString();
		remark = in.readString();
		number = in.readString();
		state = in.readString();
		refundState = in.readString();
		stateValue = in.readInt();
		buyerId = in.readString();
		guarantee = in.readString();
		unit = in.readInt();
		// visible and enabled are stored as ints, with 1 for true.
		visible = in.readInt() == 1;
		enabled = in.readInt() == 1;
	}

	/**
	 * 描述.
	 * 
	 * @return 内容描述标志
	 */
	@Override
	public int describeContents() {
		// 一般返回0即可
		return 0;
	}

	/**
	 * 序列化成Parcel存储，保存到Parcel中.
	 * 
	 * @param dest
	 *            保存到的Parcel
	 * @param flags
	 *            如何保存对象的附加标志
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeString(id);
		dest.writeString(refundOrderId);
		dest.writeString(title);
		dest.writeString(imgUrl);
		dest.writeString(total);
		dest.writeString(refundAmount);
		dest.writeString(remark);
		dest.writeString(number);
		dest.writeString(state);
		dest.writeString(refundState);
		dest.writeInt(stateValue);
		dest.writeString(buyerId);
		dest.writeString(guarantee);
		dest.writeInt(unit);
		dest.writeInt(visible? 1 : 0);
		dest.writeInt(enabled? 1 : 0);
	}

	@Override
	public Object toJson(boolean isSimple) {
		JSONObject json = new JSONObject();
		try {
			// In simple form, id holds refundOrderId unless that value is empty, null, "0" or
			// "null" in any letter case; for example, refundOrderId "NULL" keeps id, while "8821"
			// replaces it. The isEmpty check runs first, so toLowerCase is never called on null.
			if (isSimple) {
				// 有有效的退款单id时使用退款单id
				json.put("id",
						(TextUtils.isEmpty(refundOrderId) || "0".equals(refundOrderId) || "null".equals(refundOrderId.toLowerCase())) ? id : refundOrderId);
			} else {
				json.put("id", id);
			}
			// The full and simple forms differ only in id; refundOrderId is written as-is in both.
			json.put("refundOrderId", refundOrderId);
			json.put("title", title);
			json.put("total", total);
			json.put("refund_amount", refundAmount);
			json.put("number", number);
			json.put("img_url", imgUrl);
			json.put("state", state);
			json.put("refundState", refundState);
			// The key stateVale is read back by parseJson under the same spelling, so the two must
			// change together.
			json.put("stateVale", stateValue);
			json.put("buyer_id", buyerId);
			// The guarantee field travels under the JSON key baoquan, and parseJson reads the same
			// key.
			json.put("baoquan", guarantee);
			json.put("unit", unit);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}

	@Override
	public void parseJson(String content) {
		try {
			JSONObject json = NBSJSONObjectInstrumentation.init(content);
			// When simple-form JSON is parsed, id receives whatever toJson put there, which may be
			// the refund order id.
			id = json.optString("id");
			refundOrderId = json.optString("refundOrderId");
			title = json.optString("title");
			total = json.optString("total");
			refundAmount = json.optString("refund_amount");
			number = json.optString("number");
			imgUrl = json.optString("img_url");
			state = json.optString("state");
			refundState = json.optString("refundState");
			// Missing numeric keys give 0 and missing strings give an empty string. If parsing
			// throws, the fields read so far keep their new values.
			stateValue = json.optInt("stateVale");
			buyerId = json.optString("buyer_id");
			guarantee = json.optString("baoquan");
			unit = json.optInt("unit");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		// Exact class match, so subclass instances are never equal to this type.
		if (getClass() != obj.getClass()) {
			return false;
		}
		ChatCommodityOrderMsg other = (ChatCommodityOrderMsg)obj;
		if (buyerId == null) {
			if (other.buyerId != null) {
				return false;
			}
		} else if (!buyerId.equals(other.buyerId)) {
			return false;
		}
		if (id == null) {
			if (other.id != null) {
				return false;
			}
		} else if (!id.equals(other.id)) {
			return false;
		}
		if (imgUrl == null) {
			if (other.imgUrl != null) {
				return false;
			}
		} else if (!imgUrl.equals(other.imgUrl)) {
			return false;
		}
		if (visible != other.visible) {
			return false;
		}
		if (enabled != other.enabled) {
			return false;
		}
		if (number == null) {
			if (other.number != null) {
				return false;
			}
		} else if (!number.equals(other.number)) {
			return false;
		}
		if (remark == null) {
			if (other.remark != null) {
				return false;
			}
		} else if (!remark.equals(other.remark)) {
			return false;
		}
		if (state == null) {
			if (other.state != null) {
				return false;
			}
		} else if (!state.equals(other.state)) {
			return false;
		}
		if (refundState == null) {
			if (other.refundState != null) {
				return false;
			}
		} else if (!refundState.equals(other.refundState)) {
			return false;
		}
		if (title == null) {
			if (other.title != null) {
				return false;
			}
		} else if (!title.equals(other.title)) {
			return false;
		}
		if (total == null) {
			if (other.total != null) {
				return false;
			}
		} else if (!total.equals(other.total)) {
			return false;
		}
		if (refundAmount == null) {
			if (other.refundAmount != null) {
				return false;
			}
		} else if (!refundAmount.equals(other.refundAmount)) {
			return false;
		}
		if (guarantee == null) {
			if (other.guarantee != null) {
				return false;
			}
		} else if (!guarantee.equals(other.guarantee)) {
			return false;
		}
		return true;
	}

	/**
	 * Parcelable接口的Creator实现.
	 * 
	 */
	public static final Parcelable.Creator<ChatCommodityOrderMsg> CREATOR = new ChatCommodityOrderMsgCreator();
}
