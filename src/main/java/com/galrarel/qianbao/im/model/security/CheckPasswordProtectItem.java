/*
 * Response model for the password-protection check, extending QBDataModel. It nests another
 * instance of itself in data, so the question and the binding flag can sit either on the outer
 * object or on the one held in data. All three fields are plain getter and setter pairs with no
 * checks.
 */
package com.galrarel.qianbao.im.model.security;

import com.galrarel.qianbao.im.net.http.QBDataModel;

/**
 * @desc 检查是否设置过密保
 */
public class CheckPasswordProtectItem extends QBDataModel {
    private CheckPasswordProtectItem data;
    private PasswordProtectQuestion ucMibaoQuestion;
    private int bindMibao;//0-未绑定，1.已绑定

    public class BINDMIBAO {
        
    }

    public CheckPasswordProtectItem getData() {
        return data;
    }
    public void setData(CheckPasswordProtectItem data) {
        this.data = data;
    }
    public PasswordProtectQuestion getUcMibaoQuestion() {
        return ucMibaoQuestion;
    }
    public void setUcMibaoQuestion(PasswordProtectQuestion ucMibaoQuestion) {
        this.ucMibaoQuestion = ucMibaoQuestion;
    }
    public int getBindMibao() {
        return bindMibao;
    }
    public void setBindMibao(int bindMibao) {
        this.bindMibao = bindMibao;
    }
    
    

}
