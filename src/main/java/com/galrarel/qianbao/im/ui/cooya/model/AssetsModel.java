/*
 * Reply model holding two int values, bq and rmb, each 0 until set.
 */
package com.galrarel.qianbao.im.ui.cooya.model;

import com.galrarel.qianbao.im.net.http.QBDataModel;

public class AssetsModel extends QBDataModel {

    private int bq;
    private int rmb;

    public int getBq() {
        return bq;
    }

    public void setBq(int bq) {
        this.bq = bq;
    }

    public int getRmb() {
        return rmb;
    }

    public void setRmb(int rmb) {
        this.rmb = rmb;
    }

}
