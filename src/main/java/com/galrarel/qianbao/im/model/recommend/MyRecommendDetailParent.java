/*
 * Plain holder pairing a month label with a count string, probably as a group header for detail
 * rows.
 */
package com.galrarel.qianbao.im.model.recommend;

public class MyRecommendDetailParent {

    private String month;
    /**
     * The count is kept as text, not a number, so no parsing happens here.
     */
    private String totleCount;
    
    @Override
    public String toString() {
        // Prints both fields, showing "null" for any that was never set.
        return "MyRecommendDetailParent [month=" + month + ", totleCount=" + totleCount + "]";
    }
    public String getMonth() {
        return month;
    }
    public void setMonth(String month) {
        this.month = month;
    }
    public String getTotleCount() {
        return totleCount;
    }
    public void setTotleCount(String totleCount) {
        this.totleCount = totleCount;
    }
    public MyRecommendDetailParent(String month, String totleCount) {
        super();
        this.month = month;
        this.totleCount = totleCount;
    }
    /**
     * Leaves month and totleCount null.
     */
    public MyRecommendDetailParent() {
        super();
    }
}
