/*
 * Serializable user record whose String fields all start as empty strings, with getters and
 * setters, a constructor for the login fields and a toString that hides secrets. equals compares
 * by userId when both sides have one, and otherwise falls back to name. Because hashCode is
 * constant, hash-based collections put every UserItem in the same bucket and compare entries with
 * equals.
 */
package com.galrarel.qianbao.im.model.login;

import android.text.TextUtils;

import java.io.Serializable;

public class UserItem implements Serializable {

    /**
     * The empty-string defaults mean getters return "" until set, but both the setters and the
     * six-argument constructor store null when given null.
     */
    private String userId = "";

    private String name = "";

    private String nickName = "";

    private String scryptName = "";

    private String password = "";

    private String security_code = "";

    private String activation_code = "";

    private String avatar = "";

    private String verifyImageCode = "";

    private String miBaoAnswer = "";

    public String getScryptName() {
        return scryptName;
    }

    public void setScryptName(String scryptName) {
        this.scryptName = scryptName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getActivation_code() {
        return activation_code;
    }

    public void setActivation_code(String activation_code) {
        this.activation_code = activation_code;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getSecurity_code() {
        return security_code;
    }

    public void setSecurity_code(String security_code) {
        this.security_code = security_code;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getVerifyImageCode() {
        return verifyImageCode;
    }

    public void setVerifyImageCode(String verifyImageCode) {
        this.verifyImageCode = verifyImageCode;
    }

    /**
     * The output masks password and security_code.
     */
    @Override
    public String toString() {
        // Shows name, scryptName, activation_code and avatar as stored; userId, nickName,
        // verifyImageCode and miBaoAnswer do not appear at all.
        return "UserItem [name=" + name + ", scryptName=" + scryptName
                + ", password=***, security_code=***"
                + ", activation_code=" + activation_code + "],avatar=" + avatar;
    }

    public UserItem() {
    }

    /**
     * Leaves nickName, avatar, verifyImageCode and miBaoAnswer at their empty defaults.
     */
    public UserItem(String userId, String name, String scryptName,
                    String password, String security_code, String activation_code) {
        super();
        this.userId = userId;
        this.name = name;
        this.scryptName = scryptName;
        this.password = password;
        this.security_code = security_code;
        this.activation_code = activation_code;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj != null && obj instanceof UserItem) {
            UserItem userItem = (UserItem) obj;
            // Compares by userId only when both ids are non-empty; for example, two items with
            // userId "7" are equal whatever their names.
            if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(userItem.getUserId())) {
                return userId.equals(userItem.getUserId());
            } else if (!TextUtils.isEmpty(name)) {
                // Reached when either id is empty, so the names decide: userId "7" and userId ""
                // with the same name "bob" compare as equal.
                return name.equals(userItem.getName());
            }
        }
        // A null or non-UserItem argument ends here, and so does an empty name on this object when
        // the ids cannot decide.
        return false;
    }

    /**
     * equals may match on userId or on name, so no single field gives a consistent hash.
     */
    @Override
    public int hashCode() {
        return 0;
    }

    /**
     * Neither constructor sets this field, and it plays no part in toString or equals.
     */
    public String getMiBaoAnswer() {
        return miBaoAnswer;
    }

    public void setMiBaoAnswer(String miBaoAnswer) {
        this.miBaoAnswer = miBaoAnswer;
    }
}
