/*
 * Response model whose data holds a nested QuniuToken, and that nested object carries a single
 * upload-token string.
 */
package com.galrarel.qianbao.im.model.live;

import com.galrarel.qianbao.im.net.http.QBDataModel;

public class QiniuTokenResponse extends QBDataModel{

    private QuniuToken data;

    public QuniuToken getData() {
        return data;
    }

    public void setData(QuniuToken data) {
        this.data = data;
    }

    public static class QuniuToken {
        /**
         * No default is assigned, so getUploadtoken returns null until the setter or a parsed
         * response fills it.
         */
        private String uploadtoken;

        public String getUploadtoken() {
            return uploadtoken;
        }

        public void setUploadtoken(String uploadtoken) {
            this.uploadtoken = uploadtoken;
        }
    }
}
