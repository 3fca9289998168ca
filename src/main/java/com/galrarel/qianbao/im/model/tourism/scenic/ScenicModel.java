/*
 * Wraps a list answer in which each Data is one summary row of a scenic spot. minPrice and
 * distanceDesc are strings ready to show as sent, so no price or distance is computed here.
 */
package com.galrarel.qianbao.im.model.tourism.scenic;

import com.galrarel.qianbao.im.net.http.QBDataModel;
import java.io.Serializable;
import java.util.List;

/**
 * Data object parsed from the server's JSON answers (Gson) and read by its screens.
 */
public class ScenicModel extends QBDataModel {

    /**
     * Null when the answer lacks data; an empty JSON array gives an empty list instead.
     */
    public List<Data> data;

    public List<Data> getData() {
        return data;
    }


    public static class Data implements Serializable {

        public String scenicId;
        public String iconUrl;
        public String scenicName;
        public boolean returnBqFlag;
        public String levelName;
        public String minPrice;
        public String distanceDesc;

        public String getDistanceDesc() {
            return distanceDesc;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public String getLevelName() {
            return levelName;
        }

        public String getMinPrice() {
            return minPrice;
        }

        /**
         * Named getReturnBqFlag, not isReturnBqFlag like the same flag in
         * ScenicDetailModel.TicketTypes.
         */
        public boolean getReturnBqFlag() {
            return returnBqFlag;
        }

        public String getScenicId() {
            return scenicId;
        }

        public String getScenicName() {
            return scenicName;
        }
    }
}
