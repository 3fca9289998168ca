package com.galrarel.qianbao.im.model.journal;

import com.galrarel.qianbao.im.net.http.QBDataModel;

import java.util.ArrayList;

/**
 * Catalog of past journal months ("yyyy.MM" strings) from getPastMagsCatalog.
 */
public class JournalDateResponse extends QBDataModel {

    public ArrayList<String> data;

    public ArrayList<String> getData() {
        return data;
    }
}
