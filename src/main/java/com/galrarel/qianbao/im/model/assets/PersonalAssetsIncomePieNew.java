/*
 * Holds income pie data for three months (current, previous and two months back), each with its
 * own month string, year string and PersonalAssetsIncomePieNewItem. Each earlier month's year is
 * stored separately from currentYear. String getters return "" for null, while the three item
 * getters return their field as it is.
 */
package com.galrarel.qianbao.im.model.assets;

public class PersonalAssetsIncomePieNew {

    /** 当前月 */
    private String currentMonth;
    /** 当前月饼图对象 */
    private PersonalAssetsIncomePieNewItem currentMonthView;
    /** 当前年 */
    private String currentYear;
    /** 前一个月 */
    private String preMonth;
    /** 前一个月饼图对象 */
    private PersonalAssetsIncomePieNewItem preMonthView;
    /** 前一个月对应的年 */
    private String preMonthYear;
    /** 前两个月 */
    private String twoMonthAgo;
    /** 前两个月饼图对象 */
    private PersonalAssetsIncomePieNewItem twoMonthAgoView;
    /** 前两个月年 */
    private String twoMonthYear;
    public void setCurrentMonth(String currentMonth) {
        this.currentMonth = currentMonth;
    }
    public String getCurrentMonth() {
        // Because this returns "" instead of null, PersonalAssetsIncomePie copies an empty month
        // string, not null, into MonthIncomeModel.
        return currentMonth == null ? "" : currentMonth;
    }
    public void setCurrentMonthView(PersonalAssetsIncomePieNewItem currentMonthView) {
        this.currentMonthView = currentMonthView;
    }
    /**
     * This may return null. PersonalAssetsIncomePie calls getters on the result without a check,
     * so a null view makes its constructor throw.
     */
    public PersonalAssetsIncomePieNewItem getCurrentMonthView() {
        return currentMonthView;
    }
    public void setCurrentYear(String currentYear) {
        this.currentYear = currentYear;
    }
    public String getCurrentYear() {
        return currentYear == null ? "" : currentYear;
    }
    public void setPreMonth(String preMonth) {
        this.preMonth = preMonth;
    }
    public String getPreMonth() {
        return preMonth == null ? "" : preMonth;
    }
    public void setPreMonthView(PersonalAssetsIncomePieNewItem preMonthView) {
        this.preMonthView = preMonthView;
    }
    public PersonalAssetsIncomePieNewItem getPreMonthView() {
        return preMonthView;
    }
    public void setPreMonthYear(String preMonthYear) {
        this.preMonthYear = preMonthYear;
    }
    public String getPreMonthYear() {
        return preMonthYear == null ? "" : preMonthYear;
    }
    public void setTwoMonthAgo(String twoMonthAgo) {
        this.twoMonthAgo = twoMonthAgo;
    }
    public String getTwoMonthAgo() {
        return twoMonthAgo == null ? "" : twoMonthAgo;
    }
    public void setTwoMonthAgoView(PersonalAssetsIncomePieNewItem twoMonthAgoView) {
        this.twoMonthAgoView = twoMonthAgoView;
    }
    public PersonalAssetsIncomePieNewItem getTwoMonthAgoView() {
        return twoMonthAgoView;
    }
    public void setTwoMonthYear(String twoMonthYear) {
        this.twoMonthYear = twoMonthYear;
    }
    public String getTwoMonthYear() {
        return twoMonthYear == null ? "" : twoMonthYear;
    }

}
