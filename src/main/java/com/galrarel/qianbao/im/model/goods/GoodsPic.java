package com.galrarel.qianbao.im.model.goods;

import com.galrarel.qianbao.im.net.http.QBDataModel;

/**
 * Data object parsed from the server's JSON answers (Gson) and read by its screens.
 */
public class GoodsPic extends QBDataModel {

    public String imageType;
    public String filePath;

    public String getFilePath() {
        return filePath;
    }

    public String getImageType() {
        return imageType;
    }
}
