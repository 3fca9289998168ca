/*
 * Models a friend list entry built on person info: relationship codes, a friendship type,
 * selection state, a record and a card type. getInitial derives the index letter used to group and
 * sort friends from the pinyin name. Parcelling writes and reads only friendType and isSelected,
 * in that order, so the other fields come back at their defaults after a round trip.
 */
package com.galrarel.qianbao.im.model.friends;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.galrarel.qianbao.im.model.vcard.PersonInfoItem;

/**
 * 分页条目(好友)实体类
 */
public class Friend extends PersonInfoItem {
    /**
     * 没有关系
     */
    public static final int ATTENTIONFLAG_NONE = 0;
    /**
     * 我关注他
     */
    public static final int ATTENTIONFLAG_SELF = 1;
    /**
     * 他关注我
     */
    public static final int ATTENTIONFLAG_TO = 3;

    /**
     * 互相关注
     */
    public static final int ATTENTIONFLAG_BOTH = 2;
    /**
     * 他关注我
     */
    public static final int ATTENTIONFLAG_FROM = 4;

    /**
     * 好友来源于通讯录
     */
    public static final int FRIENDS_INVOLVED_FROM_CONTACTS = 5;


    public static final Parcelable.Creator<Friend> CREATOR = new Parcelable.Creator<Friend>() {
        @Override
        public final Friend createFromParcel(Parcel source) {
            return new Friend(source);
        }

        @Override
        public final Friend[] newArray(int size) {
            return new Friend[size];
        }
    };
    public final String DEFAULT_INITIAL="#";
    /**
     *  搜索昵称存在于好友
     */
    public String nickNameExisted;
    @SerializedName("friendship")
    public int friendType;
    public boolean isSelected;


    /**
     * 好友记录表
     */
    public FriendsRecoder recoder;

    /**
     * 好友(名片)类型
     */
    public int vcardType;

    public Friend() {
    }

    /**
     * Reads the fields in the same order writeToParcel writes them; changing one side without the
     * other shifts every value.
     */
    public Friend(Parcel parcel) {
        friendType = parcel.readInt();
        isSelected = (parcel.readInt() == 1);
    }

    /**
     * 排序策略，
     *@return String
     */
    public String getInitial(){
        // Returns the upper-cased first letter of the trimmed pinyin name, or "#" when the name is
        // null, empty or blank, or starts with a non-letter. For example, " li" gives "L" and
        // "3ab" gives "#".
        String name=pinYinName;
        if (TextUtils.isEmpty(name)){
            return DEFAULT_INITIAL;
        }else {
             String trimmed = name.trim();
             if (TextUtils.isEmpty(trimmed)){
                return DEFAULT_INITIAL;
             }
             char   firstChar = trimmed.charAt(0);
             // Character.isLetter also accepts non-Latin letters, such as a Chinese character;
             // these have no upper case and are returned unchanged.
             if (Character.isLetter(firstChar)){
                return Character.toString(firstChar).toUpperCase();
            }else {
                return DEFAULT_INITIAL;
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(friendType);
        // The boolean travels as an int, 1 for true and 0 for false, matching the == 1 test on
        // read.
        parcel.writeInt(isSelected ? 1 : 0);
    }

}
