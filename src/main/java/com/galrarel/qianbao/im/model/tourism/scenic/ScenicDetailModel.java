/*
 * Wraps the full description of one scenic spot: a single Data object carrying pictures, name,
 * address, coordinates, text sections and a nested list of ticket types. The envelope fields come
 * from QBDataModel, so callers can check isSuccess() before reading data. Both nested types are
 * Serializable, so a whole detail can go through an Intent.
 */
package com.galrarel.qianbao.im.model.tourism.scenic;

import com.galrarel.qianbao.im.model.tourism.scenic.ScenicDetailModel.Data;
import com.galrarel.qianbao.im.model.tourism.scenic.ScenicDetailModel.TicketTypes;
import com.galrarel.qianbao.im.net.http.QBDataModel;
import java.io.Serializable;
import java.util.List;

/**
 * Data object parsed from the server's JSON answers (Gson) and read by its screens.
 */
public class ScenicDetailModel extends QBDataModel {

    /**
     * Null when the answer has no data key; check it before calling its getters.
     */
    public Data data;

    public Data getData() {
        return data;
    }


    public static class TicketTypes implements Serializable {

        public String ticketTypeName;
        /**
         * Text as sent by the server, not a number; parse it before any arithmetic.
         */
        public String price;
        /**
         * False when the key is absent, since Gson leaves the primitive at its default.
         */
        public boolean returnBqFlag;
        public String ticketTypeId;

        public String getPrice() {
            return price;
        }

        public String getTicketTypeId() {
            return ticketTypeId;
        }

        public String getTicketTypeName() {
            return ticketTypeName;
        }

        public boolean isReturnBqFlag() {
            return returnBqFlag;
        }
    }

    public static class Data implements Serializable {

        /**
         * May be null rather than empty when the server sends no pictures, so guard before
         * iterating.
         */
        public List<String> images;
        public String scenicName;
        public String address;
        /**
         * Coordinates are strings here, unlike the doubles of QBWifiInfo, and need parsing before
         * they can be used as numbers.
         */
        public String longitude;
        public String latitude;
        /**
         * Each element is one TicketTypes entry; null when the key is missing.
         */
        public List<TicketTypes> ticketTypes;
        public String introduction;
        public String notice;
        public String openTime;
        /**
         * The field name starts with "get", so its getter below becomes getGetTicketManner().
         */
        public String getTicketManner;
        public String trafficInfo;
        public String bookInfo;
        public String feeInfo;
        public String warmTip;
        public String refundInfo;

        public String getLongitude() {
            return longitude;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getAddress() {
            return address;
        }

        public String getBookInfo() {
            return bookInfo;
        }

        public String getFeeInfo() {
            return feeInfo;
        }

        /**
         * Keep this name as it is: renaming either the field or the getter breaks the match with
         * the JSON key.
         */
        public String getGetTicketManner() {
            return getTicketManner;
        }

        public List<String> getImages() {
            return images;
        }

        public String getIntroduction() {
            return introduction;
        }

        public String getNotice() {
            return notice;
        }

        public String getOpenTime() {
            return openTime;
        }

        public String getRefundInfo() {
            return refundInfo;
        }

        public String getScenicName() {
            return scenicName;
        }

        public List<TicketTypes> getTicketTypes() {
            return ticketTypes;
        }

        public String getTrafficInfo() {
            return trafficInfo;
        }

        public String getWarmTip() {
            return warmTip;
        }
    }
}
