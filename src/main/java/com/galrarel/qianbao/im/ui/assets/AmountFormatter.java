/*
 * Shows the exact string "0" as "0.00"; every other string passes through unchanged.
 */
package com.galrarel.qianbao.im.ui.assets;

public final class AmountFormatter {
    public static String formatAmount(String amount) {
        return "0".equals(amount) ? "0.00" : amount;
    }
}
