/*
 * Commodity (product) chat message. Its fields move through a Parcel in a fixed order and through
 * JSON under snake_case keys for the image URL. The displayed text is a resource prefix followed
 * by the title. The valid and visible flags exist only in the Parcel and in equals; JSON carries
 * neither, so after parseJson they stay at their current values. equals compares the descriptive
 * fields but not unit.
 */
package com.galrarel.qianbao.im.logic.chat.object;

import android.os.Parcel;
import android.os.Parcelable;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.QianbaoApplication;

import org.json.JSONObject;

/**
 * 
 * 商品消息类
**/
public class ChatCommodityMsg extends ChatMsg {
	public String id;
	public String title;
	public String imgUrl;
	public String price;
	public boolean valid = false;
	public boolean visible = false;
	public String inventory;
	public int unit = 0;
	public String url;


	
	@Override
	public String getShowContent() {
		// A null title is appended as the text "null".
		return QianbaoApplication.getInstance().getResources().getString(R.string.msg_center_msg_commodity) + title;
	}
	
	public ChatCommodityMsg() {
	}
	
	public ChatCommodityMsg(Parcel in) {
		// Field order must match writeToParcel exactly, including the ints for unit, valid and
		// visible at the end.
		super(in);
		id = in.readString();
		title = in.readString();
		imgUrl = in.readString();
		price = in.readString();
		inventory = in.readString();
		url = in.readString();
		unit = in.readInt();
		// Booleans are stored as ints: 1 means true, and any other value means false.
		valid = in.readInt() == 1;
		visible = in.readInt() == 1;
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
		dest.writeString(title);
		dest.writeString(imgUrl);
		dest.writeString(price);
		dest.writeString(inventory);
		dest.writeString(url);
		dest.writeInt(unit);
		dest.writeInt(valid?1:0);
		dest.writeInt(visible?1:0);
	}
	
	@Override
	public Object toJson(boolean isSimple) {
		// JSON uses the key img_url for imgUrl, and leaves out valid and visible.
		JSONObject json = new JSONObject();
		try {
			json.put("id", id);
			json.put("title", title);
			json.put("price", price);
			json.put("inventory", inventory);
			json.put("img_url", imgUrl);
			json.put("url", url);
			json.put("unit", unit);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}

	@Override
	public void parseJson(String content) {
		try {
			// Missing keys become an empty string (unit becomes 0), not null. If parsing throws,
			// the fields assigned before the failure keep their new values.
			JSONObject json = NBSJSONObjectInstrumentation.init(content);
			id = json.optString("id");
			title = json.optString("title");
			price = json.optString("price");
			inventory = json.optString("inventory");
			imgUrl = json.optString("img_url");
			url = json.optString("url");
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
		// getClass rather than instanceof means a subclass instance never equals a
		// ChatCommodityMsg.
		if (getClass() != obj.getClass()) {
			return false;
		}
		ChatCommodityMsg other = (ChatCommodityMsg)obj;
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
		if (inventory == null) {
			if (other.inventory != null) {
				return false;
			}
		} else if (!inventory.equals(other.inventory)) {
			return false;
		}
		if (valid != other.valid) {
			return false;
		}
		if (visible != other.visible) {
			return false;
		}
		if (price == null) {
			if (other.price != null) {
				return false;
			}
		} else if (!price.equals(other.price)) {
			return false;
		}
		if (title == null) {
			if (other.title != null) {
				return false;
			}
		} else if (!title.equals(other.title)) {
			return false;
		}
		if (url == null) {
			if (other.url != null) {
				return false;
			}
		} else if (!url.equals(other.url)) {
			return false;
		}
		return true;
	}
	
	/**
	 * Parcelable接口的Creator实现.
	 * 
	 */
	public static final Parcelable.Creator<ChatCommodityMsg> CREATOR = new ChatCommodityMsgCreator();
}
