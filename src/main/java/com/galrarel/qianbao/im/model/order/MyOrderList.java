package com.galrarel.qianbao.im.model.order;

import com.galrarel.qianbao.im.net.http.QBDataModel;
import java.util.ArrayList;

/**
 * Data object parsed from the server's JSON answers (Gson) and read by its screens.
 */
public class MyOrderList extends QBDataModel {

    public ArrayList<OrderDetail> data;

    public ArrayList<OrderDetail> getData() {
        return data;
    }
}
