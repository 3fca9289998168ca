package com.galrarel.qianbao.im.utils;

import android.content.Context;
import android.text.TextUtils;

/**
 * Input checks of the forms: phone numbers, passwords, names.
 */
public class CheckUtil {

    /** Mainland mobile number: 11 digits starting with 1. */
    public static boolean isMobileNO2(String mobile) {
        return mobile != null && mobile.trim().matches("^1[3-9]\\d{9}$");
    }

    /** Payment password: exactly 6 digits. */
    public static boolean verifyPayPwd(String pwd) {
        return pwd != null && pwd.matches("^\\d{6}$");
    }

    /** Login password: 6 to 20 characters, letters, digits or symbols, no spaces. */
    public static boolean verifyLoginPWD(String pwd) {
        return pwd != null && pwd.matches("^[\\x21-\\x7e]{6,20}$");
    }

    /** Registration password: as the login one, and not only digits or only letters. */
    public static boolean verifyRegisterPwd(Context context, String pwd) {
        return verifyLoginPWD(pwd) && !pwd.matches("^\\d+$") && !pwd.matches("^[a-zA-Z]+$");
    }

    /** Names and labels: Chinese characters, letters, digits, '_' and '-' only. */
    public static boolean checkString(String s) {
        return !TextUtils.isEmpty(s) && s.matches("^[\\u4e00-\\u9fa5a-zA-Z0-9_\\-]+$");
    }
}
