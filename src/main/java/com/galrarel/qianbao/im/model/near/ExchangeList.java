package com.galrarel.qianbao.im.model.near;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Data object parsed from the server's JSON answers (Gson) and read by its screens.
 */
public class ExchangeList implements Serializable {

    public ArrayList<ExchangeInfo> data = new ArrayList<ExchangeInfo>();

    public ArrayList<ExchangeInfo> getData() {
        return data;
    }
}
