/*
 * Response model whose data carries a boolean status and a url string.
 */
package com.galrarel.qianbao.im.ui.community.order.beans;

import com.galrarel.qianbao.im.net.http.QBDataModel;

public class HasEnterResponse extends QBDataModel {

    public DataBean data;

    public static class DataBean {

        public boolean status;
        public String url;
    }

}
