/*
 * Monthly freeze-service-charge summary: a month, a total in cents and a page of FreezeChargeItem
 * rows. formatData turns the month, the total and every row into display text in place. It
 * rewrites the items, so calling it a second time reformats strings that are already formatted.
 */
package com.galrarel.qianbao.im.model.assets;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class FreezeServiceCharge {

    /**
     * 查询的月份
     */
    private String queryMonth = "三月";// "查询月份",
    /**
     * Starts as an empty page, so aaData can be added to straight away.
     */
    private FreezeChargeMonth paginationView = new FreezeChargeMonth();// 分页类
    /**
     * A raw total in cents, with no setter. setCountFreeze writes the display string
     * countFreezeStr instead.
     */
    private double countFreeze;// 冻结服务费合计
    private String countFreezeStr;

    public String getQueryMonth() {
        return queryMonth;
    }

    public void setQueryMonth(String queryMonth) {
        this.queryMonth = queryMonth;
    }

    public String getCountFreeze() {
        return countFreezeStr;
    }

    public void setCountFreeze(String countFreezeStr) {
        this.countFreezeStr = countFreezeStr;
    }

    public FreezeChargeMonth getPaginationView() {
        // A null page gives a new empty object that is not stored, so changes made to it do not
        // reach this instance.
        return paginationView == null ? new FreezeChargeMonth() : paginationView;
    }

    public void setPaginationView(FreezeChargeMonth paginationView) {
        this.paginationView = paginationView;
    }

    /**
     * A non-static inner class, so each instance belongs to an enclosing FreezeServiceCharge.
     */
    public class FreezeChargeMonth {
        private List<FreezeChargeItem> aaData = new ArrayList<FreezeChargeItem>();
        private int itotalRecodes;// 总记录数

        public List<FreezeChargeItem> getAaData() {
            return aaData == null ? new ArrayList<FreezeChargeItem>() : aaData;
        }

        public void setAaData(List<FreezeChargeItem> aaData) {
            this.aaData = aaData;
        }

        public int getItotalRecodes() {
            return itotalRecodes;
        }

        public void setItotalRecodes(int itotalRecodes) {
            this.itotalRecodes = itotalRecodes;
        }
    }

    /**
     * Appends thirty default items by writing to aaData directly. This needs paginationView to be
     * non-null, and a later formatData on these items reformats their default date.
     */
    public FreezeServiceCharge addTestData() {
        for (int i = 0; i < 30; i++) {
            paginationView.aaData.add(new FreezeChargeItem());
        }
        return this;
    }

    /**
     * mf formats the month number and df formats the amounts. Items are formatted through
     * FreezeChargeItem.formatData, so each one's chargeDate must have at least six characters.
     */
    public void formatData(DecimalFormat mf, DecimalFormat df) {
        // Only a six-character value counts as a year and month. For a value ending in "03",
        // substring(4) gives "03", BigDecimal reads it as 3, and the result is mf.format(3)+"月".
        // The two-character default is left unchanged, and a non-numeric tail throws
        // NumberFormatException.
        if (this.queryMonth != null && this.queryMonth.length() == 6) {
            this.queryMonth = mf.format(new BigDecimal(this.queryMonth
                    .substring(4))) + "月";
        }
        // countFreeze is in cents. 2500 becomes 25.0, which is formatted by df and given a minus
        // sign.
        this.countFreezeStr = "-" + df.format(countFreeze / 100) + "元";
        if (this.paginationView != null) {
            List<FreezeChargeItem> items = this.paginationView.getAaData();
            if (items != null) {
                // getAaData never returns null, so this null check never fails once the outer
                // check on paginationView has passed.
                for (FreezeChargeItem item : items) {
                    item.formatData(df);
                }
            }
        }
    }
}
