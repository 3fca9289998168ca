package com.galrarel.qianbao.im.net.http;

/**
 * Envelope whose "data" is a plain string (or whatever the server sends there, kept as text).
 */
public class QBStringDataModel extends QBDataModel {

    protected String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
