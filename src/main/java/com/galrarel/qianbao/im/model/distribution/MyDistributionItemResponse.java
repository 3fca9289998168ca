/*
 * Wraps one page of distribution tasks: data holds a Page with the task rows and paging numbers,
 * each returned unchanged by its getter.
 */
package com.galrarel.qianbao.im.model.distribution;

import com.galrarel.qianbao.im.net.http.QBDataModel;
import java.util.ArrayList;

/**
 * Data object parsed from the server's JSON answers (Gson) and read by its screens.
 */
public class MyDistributionItemResponse extends QBDataModel {

    public Page data;

    public Page getData() {
        return data;
    }

    /** 一页分销任务及分页信息 */
    public static class Page {
        /**
         * rows stays null when the JSON has no rows field.
         */
        public ArrayList<DistributionGoodsModel> rows;
        public int page;
        public int maxId;
        /**
         * page and totalPage come as given; nothing here checks that page does not exceed
         * totalPage.
         */
        public int totalPage;

        public ArrayList<DistributionGoodsModel> getRows() {
            return rows;
        }

        public int getPage() {
            return page;
        }

        public int getMaxId() {
            return maxId;
        }

        public int getTotalPage() {
            return totalPage;
        }
    }
}
