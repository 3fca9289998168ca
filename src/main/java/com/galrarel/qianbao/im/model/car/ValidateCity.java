/*
 * Pairs a package id with a string that marks whether the city is inside the usable range. It has
 * plain accessors and does not parse the string.
 */
package com.galrarel.qianbao.im.model.car;

public class ValidateCity {

    //洗车服务套餐id
    private int cddPgId;
    //是否在可用范围内不可用范围内
    private String cityCould;

    public String getCityCould() {
        return cityCould;
    }

    public void setCityCould(String cityCould) {
        this.cityCould = cityCould;
    }

    public int getCddPgId() {
        return cddPgId;
    }

    public void setCddPgId(int cddPgId) {
        this.cddPgId = cddPgId;
    }
}
