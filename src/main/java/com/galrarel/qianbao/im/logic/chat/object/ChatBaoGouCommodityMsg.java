/*
 * Holds a goods card in a chat and carries it through Parcels and JSON on top of ChatMsg's fields.
 * Parcels carry the twelve strings, then sent, sendToBuyer and preview as ints, in the same order
 * on both sides. JSON carries the strings plus sent and sendToBuyer but not preview, so a card
 * rebuilt by parseJson keeps whatever preview value it already had.
 */
package com.galrarel.qianbao.im.logic.chat.object;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 宝购商品消息: the goods card sent to (or previewed for) a seller in a chat.
 */
public class ChatBaoGouCommodityMsg extends ChatMsg {
    public String productName;
    public String title;
    public String desc;
    public String imageUrl;
    public String price;
    public String url;
    public String name;
    public String picUrl;
    public String linkUrl;
    public String shareTitle;
    public String shareContent;
    public String sourceName;
    /**
     * All three flags start false; only the Parcel constructor sets preview, while sent and
     * sendToBuyer can also come from JSON.
     */
    public boolean sent = false;
    public boolean sendToBuyer = false;
    public boolean preview = false;

    public ChatBaoGouCommodityMsg() {
        super();
    }

    @Override
    public String getShowContent() {
        // Uses the title, or productName when the title is null or empty: title "" with
        // productName "Tea" gives "[商品]Tea".
        return "[商品]" + (title == null || title.length() == 0 ? productName : title);
    }

    /** Reads in the order writeToParcel writes. */
    public ChatBaoGouCommodityMsg(Parcel in) {
        // Base fields first, as super.writeToParcel writes them, then the twelve strings and the
        // three flags.
        super(in);
        productName = in.readString();
        title = in.readString();
        desc = in.readString();
        imageUrl = in.readString();
        price = in.readString();
        url = in.readString();
        name = in.readString();
        picUrl = in.readString();
        linkUrl = in.readString();
        shareTitle = in.readString();
        shareContent = in.readString();
        sourceName = in.readString();
        // Each boolean travels as an int: 1 reads as true and any other value as false.
        sent = in.readInt() == 1;
        sendToBuyer = in.readInt() == 1;
        preview = in.readInt() == 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(productName);
        dest.writeString(title);
        dest.writeString(desc);
        dest.writeString(imageUrl);
        dest.writeString(price);
        dest.writeString(url);
        dest.writeString(name);
        dest.writeString(picUrl);
        dest.writeString(linkUrl);
        dest.writeString(shareTitle);
        dest.writeString(shareContent);
        dest.writeString(sourceName);
        // Written as 1 or 0 to match the readInt() == 1 checks in the Parcel constructor.
        dest.writeInt(sent ? 1 : 0);
        dest.writeInt(sendToBuyer ? 1 : 0);
        dest.writeInt(preview ? 1 : 0);
    }

    @Override
    public Object toJson(boolean isSimple) {
        JSONObject json = new JSONObject();
        try {
            json.put("productName", productName);
            json.put("title", title);
            json.put("desc", desc);
            json.put("imageUrl", imageUrl);
            json.put("price", price);
            json.put("url", url);
            json.put("name", name);
            json.put("picUrl", picUrl);
            json.put("linkUrl", linkUrl);
            json.put("shareTitle", shareTitle);
            json.put("shareContent", shareContent);
            json.put("sourceName", sourceName);
            // The flags go out as JSON true or false; preview is not written.
            json.put("sent", sent);
            json.put("sendToBuyer", sendToBuyer);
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
            productName = json.optString("productName");
            title = json.optString("title");
            desc = json.optString("desc");
            imageUrl = json.optString("imageUrl");
            price = json.optString("price");
            url = json.optString("url");
            name = json.optString("name");
            picUrl = json.optString("picUrl");
            linkUrl = json.optString("linkUrl");
            shareTitle = json.optString("shareTitle");
            shareContent = json.optString("shareContent");
            sourceName = json.optString("sourceName");
            // optBoolean returns false for a missing key.
            sent = json.optBoolean("sent");
            sendToBuyer = json.optBoolean("sendToBuyer");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Android looks up this static CREATOR field by name when the message is read back from a
     * Parcel.
     */
    public static final Parcelable.Creator<ChatBaoGouCommodityMsg> CREATOR = new ChatBaoGouCommodityMsgCreator();
}
