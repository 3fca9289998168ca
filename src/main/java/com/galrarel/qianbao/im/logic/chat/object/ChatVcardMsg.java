/*
 * Carries a contact card as a chat message and moves it through two formats: a Parcel, where the
 * card fields follow the ChatMsg base fields, and a JSON object whose keys equal the field names.
 * The Parcel constructor must read fields in exactly the order writeToParcel writes them.
 */
package com.galrarel.qianbao.im.logic.chat.object;

import android.content.res.Resources;
import android.os.Parcel;
import android.os.Parcelable;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.QianbaoApplication;

import org.json.JSONObject;

/**
 * 名片消息体
 */
public class ChatVcardMsg extends ChatMsg {

    /** 用户id */
    public String userId;
    /**
     * Display nickname; ChatMsgFactory.createVcardMsg fills it from userNickName.
     */
    public String nickName;
    /** 如果有备注，添加备注名称 */
    public String remarkName;
    /** 头像 */
    public String avatarPic;
    /** 签名 */
    public String signature;
    /** 性别 */
    public String sex;
    public String age;
    /**
     * Unlike the string fields, uType is parcelled with writeInt and read from JSON with optInt.
     */
    public int uType;

    /** 用于ChatMsgFactory */
    public ChatVcardMsg() {

    }

    /**
     * Every card shows the same fixed resource string, whatever its fields hold.
     */
    @Override
    public String getShowContent() {

        Resources res = QianbaoApplication.getInstance().getResources();
        return res.getString(R.string.msg_center_msg_vcard);
    }

    public ChatVcardMsg(Parcel in) {

        // super(in) runs first because the ChatMsg fields come first in the Parcel, written by
        // super.writeToParcel.
        super(in);

        userId = in.readString();
        nickName = in.readString();
        avatarPic = in.readString();

        // uType sits between avatarPic and remarkName on both the read and write side; changing
        // one side alone shifts every later value.
        uType = in.readInt();
        remarkName = in.readString();
        sex = in.readString();
        signature = in.readString();
        age = in.readString();

    }

    @Override
    public int describeContents() {

        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        super.writeToParcel(dest, flags);

        dest.writeString(userId);
        dest.writeString(nickName);
        dest.writeString(avatarPic);

        dest.writeInt(uType);
        dest.writeString(remarkName);
        dest.writeString(sex);
        dest.writeString(signature);
        dest.writeString(age);
    }

    /**
     * Android looks up this static CREATOR when unparcelling; ChatVcardMsgCreator calls the Parcel
     * constructor above.
     */
    public static final Parcelable.Creator<ChatVcardMsg> CREATOR = new ChatVcardMsgCreator();

    @Override
    public Object toJson(boolean retweet) {

        // The retweet flag is not used. Android's JSONObject.put with a null value removes the
        // key, so a null nickName is left out and parseJson gives back an empty string.
        JSONObject jsonMsg = new JSONObject();

        try {
            jsonMsg.put("userId", userId);
            jsonMsg.put("nickName", nickName);
            jsonMsg.put("remarkName", remarkName);
            jsonMsg.put("avatarPic", avatarPic);

            jsonMsg.put("signature", signature);

            jsonMsg.put("sex", sex);
            jsonMsg.put("age", age);

            jsonMsg.put("uType", uType);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return jsonMsg;
    }

    @Override
    public void parseJson(String jsonMsg) {

        try {

            // optString and optInt do not throw on missing keys: a missing string becomes "" and a
            // missing uType 0. If init throws, the error is printed and no field changes.
            JSONObject jo = NBSJSONObjectInstrumentation.init(jsonMsg);
            userId = jo.optString("userId");
            nickName = jo.optString("nickName");
            remarkName = jo.optString("remarkName");
            avatarPic = jo.optString("avatarPic");
            signature = jo.optString("signature");
            sex = jo.optString("sex");
            age = jo.optString("age");
            uType = jo.optInt("uType");

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
