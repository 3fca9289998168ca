/*
 * Maps bank IDs to the drawable resources for bank logos. The map is filled once in a static
 * initializer and read through getBankIcon, which falls back to a default drawable.
 */
package com.galrarel.qianbao.im.ui.recharge;

import com.galrarel.qianbao.R;

import java.util.HashMap;
import java.util.Map;

public final class BankIconMap {
    /**
     * Keys are bank IDs held as strings, not numbers, so callers must pass the exact digit string
     * with no padding or whitespace.
     */
    private static Map<String, Integer> bankIcons = new HashMap<String, Integer>();

    static {
        bankIcons.put("10000", R.drawable.bank_gh);
        bankIcons.put("10001", R.drawable.bank_nh);
        bankIcons.put("10002", R.drawable.bank_zgyh);
        bankIcons.put("10003", R.drawable.bank_jh);
        bankIcons.put("10004", R.drawable.bank_yzcx);
        bankIcons.put("10005", R.drawable.bank_jth);
        bankIcons.put("10006", R.drawable.bank_zh);
        bankIcons.put("10007", R.drawable.bank_shpd);
        bankIcons.put("10008", R.drawable.bank_xy);
        bankIcons.put("10009", R.drawable.bank_hx);
        bankIcons.put("10010", R.drawable.bank_gf);
        bankIcons.put("10011", R.drawable.bank_pa);
        bankIcons.put("10012", R.drawable.bank_ms);
        bankIcons.put("10013", R.drawable.bank_zx);
        bankIcons.put("10014", R.drawable.bank_gd);
        bankIcons.put("10074", R.drawable.bank_js);
    }

    public static int getBankIcon(String bankId) {
        // An unknown ID misses here and yields bank_default. So does null, because HashMap accepts
        // null lookups. The check also keeps get from unboxing a null.
        if (bankIcons.containsKey(bankId)) {
            return bankIcons.get(bankId);
        }
        return R.drawable.bank_default;
    }
}
