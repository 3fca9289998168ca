/*
 * Response model for security questions that nests another instance of itself in data and carries
 * a uuid and a list of PasswordProtectQuestion. The getter returns the stored list itself, so
 * changes a caller makes to that list show in this object.
 */
package com.galrarel.qianbao.im.model.security;

import com.galrarel.qianbao.im.net.http.QBDataModel;

import java.util.ArrayList;

/**
 * @desc 密保问题Item
 */
public class PasswordProtectItem extends QBDataModel {
    private PasswordProtectItem data;
    private String uuid;
    private ArrayList<PasswordProtectQuestion> questionList;
    public PasswordProtectItem getData() {
        return data;
    }
    public void setData(PasswordProtectItem data) {
        this.data = data;
    }
    public ArrayList<PasswordProtectQuestion> getQuestionList() {
        return questionList;
    }
    public void setQuestionList(ArrayList<PasswordProtectQuestion> questionList) {
        this.questionList = questionList;
    }
    public String getUuid() {
        return uuid;
    }
    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
    
    

}
