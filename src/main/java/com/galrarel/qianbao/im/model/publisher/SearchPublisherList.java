package com.galrarel.qianbao.im.model.publisher;

import com.galrarel.qianbao.im.net.http.QBDataModel;
import java.util.ArrayList;

/**
 * Data object parsed from the server's JSON answers (Gson) and read by its screens.
 */
public class SearchPublisherList extends QBDataModel {

    public ArrayList<SearchPublihser> data;

    public ArrayList<SearchPublihser> getData() {
        return data;
    }
}
