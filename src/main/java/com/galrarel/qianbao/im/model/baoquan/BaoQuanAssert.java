/*
 * Holds three income figures as strings, for a day, a month and a total. There are no setters and
 * no null handling, so any getter may return null.
 */
package com.galrarel.qianbao.im.model.baoquan;

public class BaoQuanAssert {
    private String dayBqIncome;
    private String monthBqIncome;
    private String totalBqIncome;

    public String getDayBqIncome() {
        return dayBqIncome;
    }

    public String getMonthBqIncome() {
        return monthBqIncome;
    }

    public String getTotalBqIncome() {
        return totalBqIncome;
    }
}
