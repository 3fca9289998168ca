/*
 * Holds a friend request or answer as message text plus a relation code, and carries both through
 * Parcels and JSON after ChatMsg's fields; getShowContent shows the text alone.
 */
package com.galrarel.qianbao.im.logic.chat.object;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 好友请求消息 (subType -800201): a friend request or its answer in the new-friends thread; relation is the friend event (10 request, 1 agreed, 2 and 3 the other answers).
 */
public class ChatFriendMsg extends ChatMsg {
    public String content;
    /**
     * 0 matches none of the relation codes in the class comment; parseJson also gives 0 when
     * relation is missing or not a number.
     */
    public int relation = 0;

    public ChatFriendMsg() {
        super();
    }

    @Override
    public String getShowContent() {
        return content;
    }

    /** Reads in the order writeToParcel writes. */
    public ChatFriendMsg(Parcel in) {
        super(in);
        // Base fields first, then content and relation, in the order writeToParcel writes them.
        content = in.readString();
        relation = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(content);
        dest.writeInt(relation);
    }

    @Override
    public Object toJson(boolean isSimple) {
        JSONObject json = new JSONObject();
        try {
            json.put("content", content);
            json.put("relation", relation);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    @Override
    public void parseJson(String content) {
        try {
            JSONObject json = new JSONObject(content);
            // The parameter content is the raw JSON text and hides the field, so the stored text
            // needs this.content.
            this.content = json.optString("content");
            relation = json.optInt("relation");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Android looks up this static CREATOR field by name when the message is read back from a
     * Parcel.
     */
    public static final Parcelable.Creator<ChatFriendMsg> CREATOR = new ChatFriendMsgCreator();
}
