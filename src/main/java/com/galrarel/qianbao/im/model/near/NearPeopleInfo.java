/*
 * Describes one person in a nearby list: identity, names, signature, address, pictures, distance,
 * gender, age, a friend flag and a glamour value. Every field is public and has a getter. Only
 * userId and glamorousValue have setters as well, so the other fields change only by direct
 * assignment.
 */
package com.galrarel.qianbao.im.model.near;

import java.io.Serializable;

/**
 * Data object parsed from the server's JSON answers (Gson) and read by its screens.
 */
public class NearPeopleInfo implements Serializable {

    public String userId;
    public String nickName;
    public String userName;
    public String glamorousValue;
    /**
     * Declared as Object rather than String, so a reader must check its runtime type before using
     * it.
     */
    public Object avatarPic300;
    public int distance;
    public int gender;
    /**
     * Age is text here, while distance, gender and isFriend are ints that read 0 when unset.
     */
    public String age;
    public String userImageUrl;
    public int isFriend;
    public String sign;
    public String address;

    public String getAddress() {
        return address;
    }

    public String getAge() {
        return age;
    }

    public Object getAvatarPic300() {
        return avatarPic300;
    }

    public int getDistance() {
        return distance;
    }

    public int getGender() {
        return gender;
    }

    public String getGlamorousValue() {
        return glamorousValue;
    }

    public int getIsFriend() {
        return isFriend;
    }

    public String getNickName() {
        return nickName;
    }

    public String getSign() {
        return sign;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserImageUrl() {
        return userImageUrl;
    }

    public String getUserName() {
        return userName;
    }

    public void setGlamorousValue(String arg0) {
        this.glamorousValue = arg0;
    }

    public void setUserId(String arg0) {
        this.userId = arg0;
    }
}
