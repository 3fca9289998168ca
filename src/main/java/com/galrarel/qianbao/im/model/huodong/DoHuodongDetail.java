/*
 * Describes nested activity details with a single recursive type: data, list and materiels all
 * hold DoHuodongDetail, so one class covers the response, its entries and their materials.
 * dataList holds DoHuodongImgs, which only carry a file path. Gson fills the public fields by
 * name, and the getters return them unchanged, with no defaults for missing lists.
 */
package com.galrarel.qianbao.im.model.huodong;

import com.galrarel.qianbao.im.net.http.QBDataModel;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Data object parsed from the server's JSON answers (Gson) and read by its screens.
 */
public class DoHuodongDetail extends QBDataModel {

    /**
     * list and materiels are separate lists of the same type; either may be null if its JSON key
     * is absent.
     */
    public java.util.ArrayList<DoHuodongDetail> list;
    public int oneDayNum;
    public int frameTime;
    /**
     * An int rather than a boolean, so callers compare its value themselves.
     */
    public int isPics;
    public String picUrl;
    public java.util.ArrayList<DoHuodongImgs> dataList;
    public String type;
    public String productName;
    public String productDesc;
    /**
     * Points to another instance of this class, so reading a field means choosing the right level
     * of nesting.
     */
    public DoHuodongDetail data;
    public int time;
    public java.util.ArrayList<DoHuodongDetail> materiels;

    public java.util.ArrayList<DoHuodongImgs> getDataList() {
        return dataList;
    }

    public DoHuodongDetail getData() {
        return data;
    }

    public int getFrameTime() {
        return frameTime;
    }

    public int getIsPics() {
        return isPics;
    }

    public java.util.ArrayList<DoHuodongDetail> getList() {
        return list;
    }

    public java.util.ArrayList<DoHuodongDetail> getMateriels() {
        return materiels;
    }

    public int getOneDayNum() {
        return oneDayNum;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public String getProductName() {
        return productName;
    }

    /**
     * Declared among the getters but parsed like the other fields, since Gson ignores declaration
     * order; it is kept as a String.
     */
    public String productPriceFen;

    public String getProductPriceFen() {
        return productPriceFen;
    }

    public int getTime() {
        return time;
    }

    public String getType() {
        return type;
    }


    /**
     * Each image entry holds only a file path string.
     */
    public static class DoHuodongImgs implements Serializable {

        public String filePath;

        public String getFilePath() {
            return filePath;
        }
    }
}
