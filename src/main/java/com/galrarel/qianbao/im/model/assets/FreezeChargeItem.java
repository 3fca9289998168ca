/*
 * One daily freeze-charge row. formatData converts the raw cent amounts and the compact date into
 * display strings and stores the results in the same object.
 */
package com.galrarel.qianbao.im.model.assets;

import java.text.DecimalFormat;

public class FreezeChargeItem {
    /**
     * The default value is replaced once formatData inserts separators, so it only shows on rows
     * whose date was never set.
     */
    String chargeDate = "2015-3-5";// "发生日期",
    String chargeDesc;// 摘要
    String dayBalanceStr;// 当日结算后余额
    String dayChargeStr;// 当日收取的冻结服务费
    String userId;// 用户ID
    /**
     * The double fields hold raw amounts that formatData divides by 100. No setter exists for
     * them, so they stay 0 unless filled directly.
     */
    double dayBalance;// 当日结算后余额
    double dayCharge;// 当日收取的冻结服务费金额
    String createTime;// 数据创建时间
    String modifyTime;// 数据最后修改时间

    public String getChargeDate() {
        return chargeDate;
    }

    public void setChargeDate(String chargeDate) {
        this.chargeDate = chargeDate;
    }

    public String getChargeDesc() {
        return chargeDesc;
    }

    public void setChargeDesc(String chargeDesc) {
        this.chargeDesc = chargeDesc;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * Returns the display string dayBalanceStr, not the double, and formatData overwrites that
     * string.
     */
    public String getDayBalance() {
        return dayBalanceStr;
    }

    public void setDayBalance(String dayBalanceStr) {
        this.dayBalanceStr = dayBalanceStr;
    }

    public String getDayCharge() {
        return dayChargeStr;
    }

    public void setDayCharge(String dayChargeStr) {
        this.dayChargeStr = dayChargeStr;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
    
    /**
     * Expects chargeDate in compact form with at least six characters. A null date throws
     * NullPointerException, and a shorter one throws StringIndexOutOfBoundsException. Calling it
     * twice inserts the dashes again.
     */
    public void formatData(DecimalFormat df) {
        // Inserts at index 6 first so that index 4 still points at the same character. "abcdefgh"
        // becomes "abcd-ef-gh".
        this.chargeDate = new StringBuilder(this.chargeDate).insert(6, '-')
                .insert(4, '-').toString();
        // Divides by 100 in double arithmetic. dayCharge 1234 gives 12.34, which is formatted with
        // df's pattern and shown as a negative charge, for example "-12.34元".
        this.dayChargeStr = "-" + df.format(dayCharge / 100) + "元";
        this.dayBalanceStr = df.format(dayBalance / 100) + "元";
    }
}
