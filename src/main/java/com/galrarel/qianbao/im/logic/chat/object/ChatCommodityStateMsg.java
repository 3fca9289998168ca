/*
 * Holds a notice about one goods item and carries it through Parcels and JSON on top of ChatMsg's
 * fields. Parcels carry six strings, then the int state, then checkFailReason, in the same order
 * on both sides. JSON uses the same key for each field, and getShowContent puts a fixed label
 * before the title.
 */
package com.galrarel.qianbao.im.logic.chat.object;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品状态消息 (subType 801, json data type 1001): a goods item was taken down or failed its check.
 */
public class ChatCommodityStateMsg extends ChatMsg {
    public String goodsId;
    public String title;
    public String description;
    public String imgUrl;
    public String inventory;
    public String price;
    /**
     * state is an int in both Parcels and JSON; 0 is its default, and parseJson also reads 0 when
     * the key is missing.
     */
    public int state = 0;
    public String checkFailReason;

    public ChatCommodityStateMsg() {
        super();
    }

    @Override
    public String getShowContent() {
        // The title is appended as it is; after parseJson it is never null, because optString
        // falls back to an empty string.
        return "[商品通知]" + title;
    }

    /** Reads in the order writeToParcel writes. */
    public ChatCommodityStateMsg(Parcel in) {
        super(in);
        goodsId = in.readString();
        title = in.readString();
        description = in.readString();
        imgUrl = in.readString();
        inventory = in.readString();
        price = in.readString();
        // state is read between price and checkFailReason, the same place writeToParcel writes it.
        state = in.readInt();
        checkFailReason = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(goodsId);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(imgUrl);
        dest.writeString(inventory);
        dest.writeString(price);
        dest.writeInt(state);
        dest.writeString(checkFailReason);
    }

    @Override
    public Object toJson(boolean isSimple) {
        JSONObject json = new JSONObject();
        try {
            json.put("goodsId", goodsId);
            json.put("title", title);
            json.put("description", description);
            json.put("imgUrl", imgUrl);
            json.put("inventory", inventory);
            json.put("price", price);
            // state is written as a JSON number, and parseJson reads it back with optInt.
            json.put("state", state);
            json.put("checkFailReason", checkFailReason);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    @Override
    public void parseJson(String content) {
        try {
            // Malformed content throws here and leaves every field unchanged.
            JSONObject json = new JSONObject(content);
            goodsId = json.optString("goodsId");
            title = json.optString("title");
            description = json.optString("description");
            imgUrl = json.optString("imgUrl");
            inventory = json.optString("inventory");
            price = json.optString("price");
            state = json.optInt("state");
            checkFailReason = json.optString("checkFailReason");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Android looks up this static CREATOR field by name when the message is read back from a
     * Parcel.
     */
    public static final Parcelable.Creator<ChatCommodityStateMsg> CREATOR = new ChatCommodityStateMsgCreator();
}
