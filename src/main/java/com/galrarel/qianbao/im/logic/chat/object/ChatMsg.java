/*
 * Base type for every chat message here: it holds the envelope all kinds share, such as ids,
 * sender, statuses, send time and type codes. Subclasses override getShowContent for a preview
 * string, toJson and parseJson for their own body, and the Parcel read/write pair. Each subclass
 * calls super first in both its Parcel constructor and writeToParcel, so the base fields always
 * lead the Parcel. Messages sort by send date through compareTo.
 */
package com.galrarel.qianbao.im.logic.chat.object;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class ChatMsg implements Parcelable, Comparable<ChatMsg> {
    public static final Parcelable.Creator<ChatMsg> CREATOR = new ChatMsgCreator();
    /**
     * 5 * 60 * 1000 = 300000 milliseconds, that is five minutes.
     */
    public static final int TIME_LINE_SPAN = 5 * 60 * 1000; // 分割线相间时间

    public int id = 0;
    public int session = 0;
    /**
     * Neither written to nor read from the Parcel, so a copy rebuilt from a Parcel has 0 here.
     */
    public int jsonDataType;
    public String msgPacketId = "";   // id
    public long seperatorDate = 0;    // 分割线时间
    public String userID = "";        // 收信人
    public String groupID = "";        // 群ID
    public long date = 0;             // 发送时间
    public int msgChannel = 0;        // 消息渠道
    public int sendMsgStatus = 1;     // 发信状态
    public int receivedMsgStatus = 0;     // 收信状态
    public int msgType = 4;           // 消息大类型
    public int contentType = 1;       // 消息类型名称
    public int subType = 1;           // 小类型
    public String sex = "";           // 发表人性别
    public String whoSay = "";        // 发表人昵称
    public String whoSayCard = "";    // 发表人名片
    public String thread = "";         // 消息线程ID
    public String avatarUrl = "";     // 头像地址
    public boolean delayed = false;
    /**
     * Also not parcelled, so an unparcelled copy always has false.
     */
    public boolean reSend = false;     // 消息重发标志
    public String getShowContent() {
        return "";
    }

    public ChatMsg() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. A change on one side needs the
     * same change on the other, and shifts everything that subclasses read after super(in).
     */
    public ChatMsg(Parcel in) {
        id = in.readInt();
        session = in.readInt();
        msgPacketId = in.readString();
        seperatorDate = in.readLong();
        thread = in.readString();
        userID = in.readString();
        groupID = in.readString();
        date = in.readLong();
        msgChannel = in.readInt();
        sendMsgStatus = in.readInt();
        receivedMsgStatus = in.readInt();
        msgType = in.readInt();
        contentType = in.readInt();
        subType = in.readInt();
        sex = in.readString();
        whoSay = in.readString();
        whoSayCard = in.readString();
        avatarUrl = in.readString();
        // The boolean travels as an int: 1 means true, and any other value means false.
        delayed = (in.readInt() == 1);
        // May be null: writeParcelable stores a null marker and readParcelable returns null. The
        // ChatTextMsg class loader is used to rebuild the nested message.
        subChatErrorMsg = in.readParcelable(ChatTextMsg.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(session);
        dest.writeString(msgPacketId);
        dest.writeLong(seperatorDate);
        dest.writeString(thread);
        dest.writeString(userID);
        dest.writeString(groupID);
        dest.writeLong(date);
        dest.writeInt(msgChannel);
        dest.writeInt(sendMsgStatus);
        dest.writeInt(receivedMsgStatus);
        dest.writeInt(msgType);
        dest.writeInt(contentType);
        dest.writeInt(subType);
        dest.writeString(sex);
        dest.writeString(whoSay);
        dest.writeString(whoSayCard);
        dest.writeString(avatarUrl);
        dest.writeInt(delayed ? 1 : 0);
        dest.writeParcelable(subChatErrorMsg, flags);
    }

    /**
     * The base body is an empty JSONObject and the flag is ignored; subclasses supply both the
     * body and any use of the flag.
     */
    public Object toJson(boolean data) {
        return new JSONObject();
    }

    public void parseJson(String json) {
    }

    @Override
    public int compareTo(ChatMsg arg0) {
        if (this.date > arg0.date) {
            return 1;
        } else if (this.date == arg0.date) {
            return 0;
        } else {
            return -1;
        }
    }

    public ChatTextMsg subChatErrorMsg = null;
}
