/*
 * Bundles a person's account summary, a merchant account and a freeze notice string, and extends
 * QBDataModel. An instance can nest another of its own type in data. Each accessor reads only the
 * instance it is called on, so values on the nested object are reached through getData.
 */
package com.galrarel.qianbao.im.model.assets;

import com.galrarel.qianbao.im.net.http.QBDataModel;

public class PersonalAssets extends QBDataModel {

    private PersonalAccount person;
    private MerchantAccount merchant;
    private PersonalAssets data;

    public PersonalAccount getPerson() {
        return person;
    }

    public void setPerson(PersonalAccount person) {
        this.person = person;
    }

    public MerchantAccount getMerchant() {
        return merchant;
    }

    public void setMerchant(MerchantAccount merchant) {
        this.merchant = merchant;
    }

    public PersonalAssets getData() {
        return data;
    }

    public void setData(PersonalAssets data) {
        this.data = data;
    }

    public String getFreezeInfo() {
        return freezeInfo;
    }

    public void setFreezeInfo(String freezeInfo) {
        this.freezeInfo = freezeInfo;
    }
    /**冻资金提示oldFreezeCashAccount*/
    private String freezeInfo;

}
