/*
 * Response model extending QBDataModel that carries a list of BankItem entries and a JSVerifyInfo,
 * plus a data field of its own type through which the same payload can sit one level down, so
 * callers may need getData().getList() rather than getList().
 */
package com.galrarel.qianbao.im.model.bank;

import com.galrarel.qianbao.im.net.http.QBDataModel;

import java.util.ArrayList;

public class BankList extends QBDataModel {

    /**
     * Self-typed nesting that is null unless set, so check it before dereferencing.
     */
    private BankList data;
    private JSVerifyInfo jsVerifyMsg;
    private ArrayList<BankItem> list;
    
    public JSVerifyInfo getJsVerifyMsg() {
        return jsVerifyMsg;
    }
    
    public void setJsVerifyMsg(JSVerifyInfo jsVerifyMsg) {
        this.jsVerifyMsg = jsVerifyMsg;
    }
    
    public ArrayList<BankItem> getList() {
        return list;
    }
    
    public void setList(ArrayList<BankItem> list) {
        this.list = list;
    }
    
    public BankList getData() {
        return data;
    }
    
    public void setData(BankList data) {
        this.data = data;
    }
}
