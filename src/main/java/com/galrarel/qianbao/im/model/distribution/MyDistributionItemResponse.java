package com.galrarel.qianbao.im.model.distribution;

import com.galrarel.qianbao.im.net.http.QBDataModel;
import java.util.ArrayList;

/**
 * Data object parsed from the server's JSON answers (Gson) and read by its screens.
 */
public class MyDistributionItemResponse extends QBDataModel {

    public ArrayList<DistributionGoodsModel> data;

    public ArrayList<DistributionGoodsModel> getData() {
        return data;
    }
}
