/*
 * Response for margin (保证金) records. It wraps a nested data object with a list of
 * LeiPaiMarginItem, a total amount string and a count. Item getters return time fields reduced to
 * their date part when the full timestamp pattern parses.
 */
package com.galrarel.qianbao.im.model.assets;

import com.galrarel.qianbao.im.net.http.QBDataModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class LeiPaiMargin extends QBDataModel {
    /**
     * Nested instance of the same class, so the list and totals are read through getData() on the
     * outer object.
     */
    private LeiPaiMargin data;
    private ArrayList<LeiPaiMarginItem> dataList;
    private String totalMoney = "";
    private int totalCount = 0;

    public LeiPaiMargin getData() {
        return data;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public ArrayList<LeiPaiMarginItem> getDataList() {
        return dataList;
    }

    public class LeiPaiMarginItem {

        private String name;
        private String pledgePay;// 保证金金额
        private String createTime;
        private String actualStartTime;
        private String id;

        /**
         * Returns the name field.
         */
        public String getPledgeName() {
            return name;
        }

        public String getPledgePay() {
            return pledgePay;
        }

        public String getCreateTime() {
            return formatTime(createTime);
        }

        public String getActualStartTime() {
            return formatTime(actualStartTime);
        }

        public String getId() {
            return id;
        }

        /**
         * Parses with currentDate and prints only year, month and day. A value with a time part,
         * such as one ending in 12:30:00, loses that time.
         */
        private String formatTime(String time) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            // If the time is missing or cannot be parsed, the raw value (or "") is returned.
            Date parsed = time == null ? null : currentDate(time);
            // A null or unparseable input is returned as it is, with null turned into "", so a
            // date-only string comes back unchanged because it lacks the time part that the
            // pattern needs.
            if (parsed == null) {
                return time == null ? "" : time;
            }
            String date = sdf.format(parsed);
            return date;
        }

        /**
         * A new SimpleDateFormat is made on each call. A ParseException is swallowed, so the
         * result is null whenever the text does not begin with the full date-time pattern.
         */
        private Date currentDate(String time) {
            Date date = null;
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
                    Locale.CHINA);
            try {
                // parse reads from the start of the string and may ignore trailing text after the
                // seconds.
                date = sdf.parse(time);
            } catch (ParseException e) {
            }
            return date;
        }
    }
}
