/*
 * Response model holding a plain list of strings in data alongside a list of beans, each pairing
 * an image URL with a larger image URL.
 */
package com.galrarel.qianbao.im.model.recommend;

import com.galrarel.qianbao.im.net.http.QBDataModel;

import java.util.ArrayList;

public class ErweimaTheme extends QBDataModel {
    public ArrayList<ErweimaThemeBean> parsedData;
    public ArrayList<String> data;

    public static class ErweimaThemeBean {
        public String imgUrl;
        public String bigUrl;
    }
}
