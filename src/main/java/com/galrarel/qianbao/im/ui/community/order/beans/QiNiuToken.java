/*
 * Response model carrying an upload token and the address of the storage bucket it uploads to.
 */
package com.galrarel.qianbao.im.ui.community.order.beans;

import com.galrarel.qianbao.im.net.http.QBDataModel;

/**
 * 七牛空间Token
 */
public class QiNiuToken extends QBDataModel {

    public TokenInfo data;

    public static class TokenInfo {
        public String token;//上传至七牛服务器的Token
        public String bucketUrl;//七牛空间地址
    }
}
