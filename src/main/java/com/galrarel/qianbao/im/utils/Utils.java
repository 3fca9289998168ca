/*
 * Static helpers that keep little state: a lazily built transliterator for pinyin and a generated
 * device id held for the process. Amounts arrive as strings or BigDecimal, and toDecimal turns
 * unparseable text into zero. 钱宝币 values are divided by 100 at scale 2 with half-up rounding
 * before they are formatted as 元. Signatures go through MD5 (getSign, getVeryCode) or through
 * SHA-256 with an MD5 fallback (getEncryptValue). Most device queries catch platform failures and
 * return "", 0 or -1 instead of throwing.
 */
package com.galrarel.qianbao.im.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.utils.encryption.MD5Encrypt;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.BufferedReader;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.NetworkInterface;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The app's general helpers: errors shown to the user, units, money formatting (1 元 = 100 钱宝币),
 * signatures and digests, device and version data.
 */
public class Utils {

    /** 钱宝币 per 元. */
    private static final BigDecimal QB_PER_RMB = new BigDecimal(100);

    /**
     * ARGB colour of the spans that highlight() sets.
     */
    private static final int HIGHLIGHT_COLOR = 0xFFFB472B;

    // ------------------------------------------------------------------ errors

    /**
     * Shows a request error: the server's own message when it sent one, else a network hint.
     */
    public static void showError(Context context, Throwable error) {
        String msg = null;
        if (error != null) {
            msg = error.getMessage();
            // Messages starting with a java., javax., org. or android. prefix read like an
            // exception's own text, so they are dropped and the user gets a hint instead.
            if (!TextUtils.isEmpty(msg) && (msg.startsWith("java.") || msg.startsWith("javax.")
                    || msg.startsWith("org.") || msg.startsWith("android."))) {
                msg = null;
            }
        }
        if (TextUtils.isEmpty(msg)) {
            // With no usable message, the hint depends on whether a network is connected: the
            // first text when one is, the second when none is.
            msg = isNetValid(context) ? "网络错误，请稍后再试" : "网络不可用，请检查网络设置";
        }
        ShowUtils.showToast(context, msg);
    }

    public static void exit() {
        // Ends the process through the platform call and then the VM exit, without finishing
        // activities first.
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    // ------------------------------------------------------------------ units and views

    public static int dpToPixel(Context context, float dp) {
        // Screens size views in their field initialisers, before they have resources of their own:
        // the application's display metrics serve them.
        Context app = QianbaoApplication.getAppContext();
        // Adding 0.5 before the cast rounds to the nearest pixel: 10 dp at density 1.5 gives 15.0
        // + 0.5, cast to 15, and 3 dp gives 4.5 + 0.5 = 5.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                (app != null ? app : context).getResources().getDisplayMetrics()) + 0.5f);
    }

    public static int getStatusbarHeight(Context context) {
        // An id of 0 means the platform has no such dimen, which yields 0.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static void closeKeyBoard(Activity activity) {
        ShowUtils.hideSoftInput(activity);
    }

    /**
     * Sets the cursor drawable of an edit text (the field is private in TextView).
     */
    public static void setEditCursor(EditText editText, int drawableRes) {
        try {
            Field f = TextView.class.getDeclaredField("mCursorDrawableRes");
            f.setAccessible(true);
            f.set(editText, drawableRes);
        } catch (Exception e) {
            // not every platform version has the field; the default cursor stays
        }
    }

    /**
     * Sets "prefix + middle + suffix" into the view, the middle part in the given colour and, when
     * size > 0, that size in sp.
     */
    public static void setTextSizeAndColor(TextView view, int size, int color, String prefix, String middle,
            String suffix, int flag) {
        if (view == null) {
            return;
        }
        // Null parts count as empty so the span offsets stay valid: prefix "共", middle "3" and
        // suffix "件" give "共3件", with the spans on index 1 to 2.
        String p = prefix == null ? "" : prefix;
        String m = middle == null ? "" : middle;
        String s = suffix == null ? "" : suffix;
        SpannableString text = new SpannableString(p + m + s);
        text.setSpan(new ForegroundColorSpan(color), p.length(), p.length() + m.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A size of 0 or less leaves the middle at the view's own text size, and only the colour
        // applies.
        if (size > 0) {
            text.setSpan(new AbsoluteSizeSpan(size, true), p.length(), p.length() + m.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        view.setText(text);
    }

    // ------------------------------------------------------------------ strings

    public static boolean isEmptyStr(String s) {
        // Whitespace-only text and the word "null", in any case and after trimming, count as
        // empty.
        return s == null || s.trim().length() == 0 || "null".equalsIgnoreCase(s.trim());
    }

    public static boolean isStringEmpty(String s) {
        return isEmptyStr(s);
    }

    /** The first of the names that is not empty, else "". */
    public static String getUserShowName(String... names) {
        // A null array gives "". The arguments ("", " null ", "x") give "x", because the first two
        // count as empty.
        if (names != null) {
            for (String name : names) {
                if (!isEmptyStr(name)) {
                    return name;
                }
            }
        }
        return "";
    }

    public static int parseStringToInt(String s) {
        if (isEmptyStr(s)) {
            return 0;
        }
        try {
            // "12" gives 12. "12.7" fails Integer.parseInt and BigDecimal then gives 12, with the
            // fraction dropped. Text beyond int range keeps only the low 32 bits through intValue,
            // and other text gives 0.
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            try {
                return new BigDecimal(s.trim()).intValue();
            } catch (NumberFormatException e2) {
                return 0;
            }
        }
    }

    /** The parts joined with the separator. */
    public static String appendString(String separator, String... parts) {
        StringBuilder sb = new StringBuilder();
        // The separator goes only between parts: ("-", "a", "b", "c") gives "a-b-c". A null part
        // is appended as "null".
        for (int i = 0; i < parts.length; i++) {
            if (i > 0) {
                sb.append(separator);
            }
            sb.append(parts[i]);
        }
        return sb.toString();
    }

    /** The list's items joined with the separator; null for a null or empty list. */
    public static String appendString(List<String> parts, String separator) {
        if (parts == null || parts.isEmpty()) {
            return null;
        }
        return appendString(separator, parts.toArray(new String[0]));
    }

    public static String[] splitString(String s, String separator) {
        if (TextUtils.isEmpty(s)) {
            return new String[0];
        }
        // Pattern.quote makes the separator literal, so "|" or "." split as characters, not as a
        // regex. String.split drops trailing empty pieces: "a,b,," with "," gives ["a", "b"].
        return s.split(Pattern.quote(separator));
    }

    /** Names longer than 8 characters are cut and end in "...". */
    public static String ellipsize(String s) {
        if (s == null) {
            return "";
        }
        // "123456789" gives "12345678..."; texts of 8 characters or fewer come back unchanged.
        return s.length() > 8 ? s.substring(0, 8) + "..." : s;
    }

    /** The keyword marked in the highlight colour wherever it occurs in the text. */
    public static SpannableString highlight(String text, String keyword) {
        SpannableString ss = new SpannableString(text == null ? "" : text);
        if (text == null || TextUtils.isEmpty(keyword)) {
            return ss;
        }
        // Both sides are lower-cased so the match ignores case. The spans are placed on the
        // original text at the matched indices.
        String lower = text.toLowerCase(Locale.ROOT);
        String key = keyword.toLowerCase(Locale.ROOT);
        int from = 0;
        int idx;
        while ((idx = lower.indexOf(key, from)) >= 0) {
            ss.setSpan(new ForegroundColorSpan(HIGHLIGHT_COLOR), idx, idx + key.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The search resumes after each match, so matches do not overlap: "aaa" with "aa"
            // marks only 0 to 2. The empty-keyword return above keeps this loop from spinning on a
            // zero-length match.
            from = idx + key.length();
        }
        return ss;
    }

    public static String encryptPhone(String phone) {
        if (phone == null || phone.length() < 7) {
            return phone;
        }
        // Keeps the first 3 and last 4 characters: "13812345678" gives "138****5678". Inputs under
        // 7 characters come back unmasked.
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    public static String encryptEmail(String email) {
        if (email == null) {
            return null;
        }
        int at = email.indexOf('@');
        // With no '@' (index -1), or with one character before it, the address is returned
        // unmasked.
        if (at <= 1) {
            return email;
        }
        int keep = Math.min(3, at - 1);
        StringBuilder sb = new StringBuilder(email.substring(0, keep));
        for (int i = keep; i < at; i++) {
            sb.append('*');
        }
        return sb.append(email.substring(at)).toString();
    }

    public static boolean isTel(String s) {
        // Exactly 11 digits, and the first one is 1.
        return s != null && s.matches("^1\\d{10}$");
    }

    public static boolean isEmailAddress(String s) {
        // A local part of word characters, dots, plus or hyphen, then '@' and at least two
        // dot-separated labels.
        return s != null && s.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    }

    /**
     * Password strength: 0 empty, 1 one kind of character (digits, letters or others),
     * 2 two kinds, 3 all three.
     */
    public static int checkPwdComplex(String pwd) {
        if (TextUtils.isEmpty(pwd)) {
            return 0;
        }
        int kinds = 0;
        // Each kind counts at most once: "abc123" gives 2, "abc123!" gives 3 and "aaaa" gives 1.
        // Letters outside a-z (for example Han characters) count as the third kind.
        if (pwd.matches(".*\\d.*")) kinds++;
        if (pwd.matches(".*[a-zA-Z].*")) kinds++;
        if (pwd.matches(".*[^a-zA-Z0-9].*")) kinds++;
        return kinds;
    }

    // ------------------------------------------------------------------ pinyin

    /** Full spelling; characters without a spelling are kept as they are. */
    public static String converterToSpell(String chinese) {
        return spell(chinese, false);
    }

    /** The first letter of each character, e.g. "北京" gives "bj". */
    public static String converterToFirstSpellPerChar(String chinese) {
        return spell(chinese, true);
    }

    /** The upper-case first letter of the first character. */
    public static String converterToFirstSpellFirstChar(String chinese) {
        String s = converterToFirstSpellPerChar(chinese);
        // Only the first character, upper-cased: a per-character result of "bj" gives "B", and
        // empty input gives "".
        return TextUtils.isEmpty(s) ? "" : s.substring(0, 1).toUpperCase(Locale.ROOT);
    }

    /**
     * Built on first use by spell() and reused after that; spell's class lock guards it.
     */
    private static android.icu.text.Transliterator sHanLatin;

    /** Spells Chinese characters in pinyin without tones (ICU's Han-Latin); others stay. */
    private static synchronized String spell(String chinese, boolean firstLetters) {
        if (TextUtils.isEmpty(chinese)) {
            return "";
        }
        if (sHanLatin == null) {
            try {
                // The compound id turns Han into Latin pinyin and then reduces it to plain ASCII,
                // which removes the tone marks. A failed creation leaves the field null, so the
                // next call tries again.
                sHanLatin = android.icu.text.Transliterator.getInstance("Han-Latin; Latin-ASCII");
            } catch (RuntimeException e) {
                // no transliteration data: the characters stay as they are
                return firstLetters ? chinese.toLowerCase(Locale.ROOT) : chinese;
            }
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < chinese.length(); i++) {
            char c = chinese.charAt(i);
            // Each Han character is transliterated on its own, so first-letter mode can take one
            // letter per character. A result that trims to empty falls through, and the character
            // is kept.
            if (Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN) {
                String py = sHanLatin.transliterate(String.valueOf(c)).trim().toLowerCase(Locale.ROOT);
                if (py.length() > 0) {
                    sb.append(firstLetters ? py.substring(0, 1) : py);
                    continue;
                }
            }
            // Characters that are not Han pass through, lower-cased in first-letter mode: "A北"
            // gives "ab" there.
            sb.append(firstLetters ? String.valueOf(c).toLowerCase(Locale.ROOT) : String.valueOf(c));
        }
        return sb.toString();
    }

    // ------------------------------------------------------------------ money (1 元 = 100 钱宝币)

    /** "面议" (negotiable) prices are sent as a negative number or as the word itself. */
    public static boolean isNegotiated(String price) {
        if (price == null) {
            return false;
        }
        String p = price.trim();
        // Any text starting with "-" counts, so "-1" and "-0.5" mean negotiable and are not
        // negative prices.
        return "面议".equals(p) || p.startsWith("-");
    }

    public static boolean isRMB(String amount) {
        // Accepts 0, or a number without a leading zero, with one or two decimals: "0", "12.5",
        // "12.34". Rejects "012", "1.", "1.234" and negatives.
        return amount != null && amount.matches("^(0|[1-9]\\d*)(\\.\\d{1,2})?$");
    }

    public static boolean isRMB(TextView view) {
        return view != null && isRMB(view.getText().toString().trim());
    }

    private static BigDecimal toDecimal(String s) {
        try {
            // Commas are stripped as grouping first: "1,234.5" gives 1234.5. Null, empty or
            // non-numeric text gives zero; for null, replace throws and the catch turns that into
            // zero.
            return new BigDecimal(s.replace(",", "").trim());
        } catch (Exception e) {
            return BigDecimal.ZERO;
        }
    }

    /** Plain number with grouping, no more decimals than needed (at most 2). */
    public static String format(BigDecimal amount) {
        if (amount == null) {
            return "0";
        }
        // Groups thousands and shows up to two decimals, with DecimalFormat's default half-even
        // rounding beyond that: 1234.5 gives "1,234.5" and 1234 gives "1,234".
        return new DecimalFormat("#,##0.##").format(amount);
    }

    /** The number in a text formatted as above, the text around it kept ("2 张" stays "2 张"); "0" without one. */
    public static String format(String amount) {
        // Only the first number in the text is reformatted: "共1234.5元" gives "共1,234.5元". Text
        // with no digits, or null, goes through toDecimal and gives "0".
        Matcher number = Pattern.compile("-?\\d[\\d,]*(\\.\\d+)?").matcher(amount == null ? "" : amount);
        if (!number.find()) {
            return format(toDecimal(amount));
        }
        return amount.substring(0, number.start()) + format(toDecimal(number.group())) + amount.substring(number.end());
    }

    public static String format(long amount) {
        return format(new BigDecimal(amount));
    }

    public static String formatMoney(BigDecimal amount) {
        if (amount == null) {
            return "0.00";
        }
        // Always two decimals: 1234.5 gives "1,234.50".
        return new DecimalFormat("#,##0.00").format(amount);
    }

    public static String formatInRMB(BigDecimal qb) {
        // Divides by 100 to scale 2 with half-up rounding, then formats: 12345 gives "123.45",
        // 1234567 gives "12,345.67" and 5 gives "0.05". Null gives "0.00".
        return formatMoney(qb == null ? BigDecimal.ZERO : qb.divide(QB_PER_RMB, 2, RoundingMode.HALF_UP));
    }

    public static String formatQB2RMB(BigDecimal qb) {
        return formatInRMB(qb);
    }

    public static String formatQB2RMB(String qb) {
        return formatInRMB(toDecimal(qb));
    }

    public static String formatQB2RMB(long qb) {
        return formatInRMB(new BigDecimal(qb));
    }

    /** 元 to 钱宝币, as an integer string. */
    public static String convertRMB2QianBao(String rmb) {
        // "1.234" 元 times 100 is 123.4, rounded half-up to "123". toPlainString keeps exponent
        // notation out of the result.
        return toDecimal(rmb).multiply(QB_PER_RMB).setScale(0, RoundingMode.HALF_UP).toPlainString();
    }

    /** 钱宝币 to 元, two decimals. */
    public static String convertQianBao2RMB(String qb) {
        // "12345" gives "123.45", and "5" gives "0.05"; unparseable text gives "0.00".
        return toDecimal(qb).divide(QB_PER_RMB, 2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * 钱宝币 as 元: grouping commas when grouping, trailing zero decimals dropped unless keepDecimals,
     * and a "¥" in front when withSymbol.
     */
    public static String formatQBB2RMB(String qb, boolean grouping, boolean keepDecimals, boolean withSymbol) {
        BigDecimal rmb = toDecimal(qb).divide(QB_PER_RMB, 2, RoundingMode.HALF_UP);
        // With qb "123450", grouping on and keepDecimals off, 1234.50 formats as "1,234.5", or as
        // "¥1,234.5" with the symbol. With keepDecimals on, the pattern ends in ".00" and gives
        // "1,234.50".
        String pattern = (grouping ? "#,##0" : "0") + (keepDecimals ? ".00" : ".##");
        String s = new DecimalFormat(pattern).format(rmb);
        return withSymbol ? "¥" + s : s;
    }

    public static String formatRMB(String rmb) {
        // Two decimals and no grouping: "1234.5" gives "1234.50".
        return new DecimalFormat("0.00").format(toDecimal(rmb));
    }

    public static String formatRMB(BigDecimal rmb) {
        return new DecimalFormat("0.00").format(rmb == null ? BigDecimal.ZERO : rmb);
    }

    public static String formatRMBWithoutdecimal(String rmb) {
        // DOWN truncates toward zero: "12.99" gives "12" and "-1.5" gives "-1".
        return toDecimal(rmb).setScale(0, RoundingMode.DOWN).toPlainString();
    }

    public static String formatPriceInRMB(String qb) {
        // Two decimals kept, no grouping and no symbol: "123450" gives "1234.50".
        return formatQBB2RMB(qb, false, true, false);
    }

    public static String formatWithPrefix(BigDecimal amount) {
        if (amount == null) {
            return "0";
        }
        // Only a positive amount gets "+". Negatives keep DecimalFormat's "-" and zero has no
        // sign: 5 gives "+5", -5 gives "-5" and 0 gives "0".
        return (amount.signum() > 0 ? "+" : "") + format(amount);
    }

    /**
     * "¥" and the amount in 元 (converted from 钱宝币 when isQB); the symbol in symbolSize sp, the
     * decimals in decimalSize sp (0 leaves a part at the text's size).
     */
    public static Spannable formatRMBWithSymbol(String amount, boolean isQB, int symbolSize, int decimalSize) {
        // The sizes are taken as dip here.
        return formatRMBWithSymbol(amount, isQB, symbolSize, decimalSize, true);
    }

    /** As above; the sizes are in dip when dip, else in pixels. */
    public static Spannable formatRMBWithSymbol(String amount, boolean isQB, int symbolSize, int decimalSize,
            boolean dip) {
        BigDecimal v = toDecimal(amount);
        if (isQB) {
            v = v.divide(QB_PER_RMB, 2, RoundingMode.HALF_UP);
        }
        // Always two decimals, so "12345" as 钱宝币 gives "¥123.45".
        String num = new DecimalFormat("#,##0.00").format(v);
        SpannableString ss = new SpannableString("¥" + num);
        if (symbolSize > 0) {
            // The span from 0 to 1 covers only the "¥".
            ss.setSpan(new AbsoluteSizeSpan(symbolSize, dip), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // The decimal span runs from the point to the end and covers ".45" in "¥123.45".
        int dot = ss.toString().indexOf('.');
        if (dot > 0 && decimalSize > 0) {
            ss.setSpan(new AbsoluteSizeSpan(decimalSize, dip), dot, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ss;
    }

    /** "¥" and the amount, the symbol in symbolSize sp; the unit text appended in that size too. */
    public static Spannable formatRMBWithSymbol2(String amount, boolean isQB, int symbolSize, int unitSize) {
        // Passes unitSize on as the decimal size, so it sizes the digits after the point.
        return formatRMBWithSymbol(amount, isQB, symbolSize, unitSize);
    }

    /** The amount (元, converted from 钱宝币 when isQB) followed by unit, the unit in unitSize sp. */
    public static Spannable formatRMBWithSymbol2(String amount, boolean isQB, int unitSize, String unit) {
        BigDecimal v = toDecimal(amount);
        if (isQB) {
            v = v.divide(QB_PER_RMB, 2, RoundingMode.HALF_UP);
        }
        // Up to two decimals with trailing zeros dropped. The unit span starts right after the
        // number: "12345" as 钱宝币 with "元" gives "123.45元", with the span on the last character.
        String num = new DecimalFormat("#,##0.##").format(v);
        String u = unit == null ? "" : unit;
        SpannableString ss = new SpannableString(num + u);
        ss.setSpan(new AbsoluteSizeSpan(unitSize, true), num.length(), ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    /**
     * The format with "%s" filled by the amount and "$" drawn as the given icon.
     */
    private static Spannable formatWithIcon(Context context, String format, String amount, int iconRes) {
        String f = format == null ? "%s" : format;
        // Every "%s" is replaced by the amount, and a format without "%s" gets the amount
        // appended.
        String text = f.contains("%s") ? f.replace("%s", amount == null ? "" : amount) : f + amount;
        SpannableString ss = new SpannableString(text);
        // Only the first "$" becomes the icon; later ones stay as text.
        int idx = text.indexOf('$');
        if (idx >= 0 && context != null && iconRes != 0) {
            try {
                Drawable d = context.getResources().getDrawable(iconRes);
                int h = dpToPixel(context, 14);
                // The icon is 14 dp high, and its width follows the drawable's aspect ratio: an
                // intrinsic 40×20 at density 2 (h = 28) gives a width of 56. A drawable with no
                // intrinsic height is drawn square.
                int w = d.getIntrinsicHeight() > 0 ? d.getIntrinsicWidth() * h / d.getIntrinsicHeight() : h;
                d.setBounds(0, 0, w, h);
                ss.setSpan(new ImageSpan(d, ImageSpan.ALIGN_BASELINE), idx, idx + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } catch (Exception e) {
                // the "$" stays as text
            }
        }
        return ss;
    }

    /** 钱宝币 amount: "$" shown as the 钱宝币 icon. */
    public static Spannable formatQB(Context context, String format, String amount) {
        return formatQB(context, format, amount, com.galrarel.qianbao.R.drawable.icon_qb02);
    }

    public static Spannable formatQB(Context context, String format, String amount, int iconRes) {
        // The amount passes through toDecimal and format first, so "1234.50" shows as "1,234.5"
        // and unparseable text as "0".
        return formatWithIcon(context, format, format(toDecimal(amount)), iconRes);
    }

    public static Spannable formatPriceInQB(Context context, String format, String price) {
        if (isNegotiated(price)) {
            return new SpannableString("面议");
        }
        // A "$" is put before the format so the icon leads the amount. Negotiable prices skip the
        // icon and show the word alone.
        return formatQB(context, "$" + (format == null ? "%s" : format), price);
    }

    /** 宝券 amount: "$" shown as the 宝券 icon. */
    public static Spannable formatBaoquan(Context context, String format, String amount) {
        return formatBaoquan(context, format, amount, com.galrarel.qianbao.R.drawable.icon_baoquan1);
    }

    public static Spannable formatBaoquan(Context context, String format, String amount, int iconRes) {
        return formatWithIcon(context, format, format(toDecimal(amount)), iconRes);
    }

    /** Counts above 9999 as "1.2万". */
    public static String formatCollectCount(long count) {
        if (count < 10000) {
            return String.valueOf(count);
        }
        // Counts above 9999 are divided by 10000 and shown with at most one decimal: 12345 gives
        // "1.2万" and 10000 gives "1万".
        return new DecimalFormat("0.#").format(count / 10000.0) + "万";
    }

    public static String formatCollectCount(String count) {
        // Parsed through parseStringToInt, so "12.7" counts as 12 and unparseable text as 0.
        return formatCollectCount((long) parseStringToInt(count));
    }

    public static String transferFeatureCount(int count) {
        // Zero or negative counts give "0". Above 9999 the same 万 form applies: 12345 gives
        // "1.2万".
        if (count <= 0) {
            return "0";
        }
        if (count > 9999) {
            return new DecimalFormat("0.#").format(count / 10000.0) + "万";
        }
        return String.valueOf(count);
    }

    /** Trailing zero decimals dropped: "12.50" gives "12.5", "3.00" gives "3". */
    public static String getPrettyNumber(String number) {
        // toPlainString keeps "100" from turning into "1E+2" after the zeros are stripped.
        return toDecimal(number).stripTrailingZeros().toPlainString();
    }

    public static String convertMetreToKm(long metre) {
        if (metre < 1000) {
            return metre + "m";
        }
        // 999 gives "999m", and 2300 gives "2.3km".
        return new DecimalFormat("0.#").format(metre / 1000.0) + "km";
    }

    public static String formatSize(long size) {
        if (size < 1024) {
            return size + "B";
        }
        // 1536 gives "1.5KB", and 1048576 gives "1MB".
        if (size < 1024 * 1024) {
            return new DecimalFormat("0.##").format(size / 1024.0) + "KB";
        }
        return new DecimalFormat("0.##").format(size / 1024.0 / 1024.0) + "MB";
    }

    /** Seconds as "d天h小时m分". */
    public static String formatTime(long seconds) {
        // 90061 seconds gives 1 day, 1 hour and 1 minute, that is "1天1小时1分". Leftover seconds
        // under a minute are dropped.
        long d = seconds / 86400;
        long h = seconds % 86400 / 3600;
        long m = seconds % 3600 / 60;
        StringBuilder sb = new StringBuilder();
        if (d > 0) sb.append(d).append("天");
        if (h > 0) sb.append(h).append("小时");
        // An otherwise empty result still gets its minutes, so 30 seconds gives "0分".
        if (m > 0 || sb.length() == 0) sb.append(m).append("分");
        return sb.toString();
    }

    public static String getCurrrentDate() {
        // A new formatter on each call, so no SimpleDateFormat instance is shared between threads.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    /** The date months after the start (a "yyyy-MM-dd" date or now), as "yyyy-MM-dd". */
    public static String getCycleEndDate(String start, int months) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Calendar c = Calendar.getInstance();
        if (!TextUtils.isEmpty(start)) {
            try {
                c.setTime(f.parse(start));
            } catch (Exception e) {
                // starts now
            }
        }
        // A negative number of months goes back in time. When the target month is shorter,
        // Calendar.add clamps to its last day.
        c.add(Calendar.MONTH, months);
        return f.format(c.getTime());
    }

    /** Whole days left until the task's end date (rounded up), 0 once it has passed. */
    public static int getMyTaskRemainDay(com.galrarel.qianbao.im.model.task.MyTaskDetailItem item) {
        if (item == null) {
            return 0;
        }
        long end = DateUtil.toMillis(item.getEndDate());
        // An end time of 0 or less gives 0 days.
        if (end <= 0) {
            return 0;
        }
        long left = end - System.currentTimeMillis();
        if (left <= 0) {
            return 0;
        }
        // Ceiling division by a day in milliseconds: 1 ms left gives 1, exactly one day gives 1,
        // and one day plus 1 ms gives 2.
        return (int) ((left + 86400000L - 1) / 86400000L);
    }

    // ------------------------------------------------------------------ digests and signatures

    public static String MD5(String s) {
        // Null is hashed as the empty string.
        return MD5Encrypt.md5Encryption(s == null ? "" : s);
    }

    public static String getFileMD5(File file) {
        return MD5Encrypt.getFileMD5(file);
    }

    /** The request signature: md5 of the concatenated text. */
    public static String getSign(String text) {
        // Same digest as MD5(); only the name differs.
        return MD5(text);
    }

    /** The signature of several values: md5 of them joined, then of the app secret added. */
    public static String getVeryCode(String[] values) {
        StringBuilder sb = new StringBuilder();
        if (values != null) {
            for (String v : values) {
                // Null values count as empty and are concatenated with no separator.
                sb.append(v == null ? "" : v);
            }
        }
        // The AppConfig secret is appended after the values before hashing, so the same values
        // sign differently under another secret.
        return getSign(sb.toString() + com.galrarel.qianbao.im.config.AppConfig.appSecret);
    }

    /** A password as sent to the server: salted with the user's scrypt name. */
    public static String getEncryptValue(String value, String salt) {
        // SHA-256 hex of the value followed by the salt, with nulls as "".
        return sha256Hex((value == null ? "" : value) + (salt == null ? "" : salt));
    }

    /** The password sent to the server, salted with the scrypt name (same as getEncryptValue). */
    public static String getPassword(String salt, String password) {
        // Takes the salt first and the password second, the reverse of getEncryptValue's order.
        return getEncryptValue(password, salt);
    }

    private static String sha256Hex(String s) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            return bytesToHexString(md.digest(s.getBytes("UTF-8")));
        } catch (Exception e) {
            // On any exception, returns the MD5 hex of the same text, which has 32 hex characters
            // instead of 64.
            return MD5(s);
        }
    }

    /** The signing certificate's SHA-1 of this app, hex. */
    public static String getShaValue() {
        try {
            Context c = QianbaoApplication.getAppContext();
            PackageInfo pi = c.getPackageManager().getPackageInfo(c.getPackageName(), PackageManager.GET_SIGNATURES);
            // Only the first signature is hashed, and the result is "" when there is none.
            if (pi.signatures == null || pi.signatures.length == 0) {
                return "";
            }
            MessageDigest md = MessageDigest.getInstance("SHA-1");
            return bytesToHexString(md.digest(pi.signatures[0].toByteArray()));
        } catch (Exception e) {
            return "";
        }
    }

    /** The SHA-1 of the installed package file, hex. */
    public static String getShaValue2() {
        try {
            Context c = QianbaoApplication.getAppContext();
            String path = c.getApplicationInfo().sourceDir;
            // The path of the installed package file; "" when it is missing or is not a regular
            // file.
            if (path == null || !new File(path).isFile()) {
                return "";
            }
            MessageDigest md = MessageDigest.getInstance("SHA-1");
            FileInputStream in = new FileInputStream(path);
            try {
                byte[] buf = new byte[8192];
                int n;
                // Reads in 8 KB blocks, so the package is never held in memory whole. The finally
                // closes the stream even when a read fails.
                while ((n = in.read(buf)) > 0) {
                    md.update(buf, 0, n);
                }
            } finally {
                in.close();
            }
            return bytesToHexString(md.digest());
        } catch (Exception e) {
            return "";
        }
    }

    public static String bytesToHexString(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // & 0xff stops sign extension, so (byte) 0xFF prints as "ff" and not "ffffffff". Each
            // byte gives two lower-case digits.
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    /** Big-endian, 4 bytes. */
    public static byte[] intToByteArray(int value) {
        // 0x01020304 gives {1, 2, 3, 4}, most significant byte first.
        return new byte[]{(byte) (value >>> 24), (byte) (value >>> 16), (byte) (value >>> 8), (byte) value};
    }

    /**
     * The "service" of a single sign-on ticket: the URL without its query string and fragment.
     */
    public static String getServiceForST(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        // The query is cut first and then the fragment: "a/b?c=1#d" gives "a/b", and "a/b#d" gives
        // "a/b".
        int q = url.indexOf('?');
        String s = q >= 0 ? url.substring(0, q) : url;
        int h = s.indexOf('#');
        return h >= 0 ? s.substring(0, h) : s;
    }

    // ------------------------------------------------------------------ device and app

    public static boolean isNetValid(Context context) {
        if (context == null) {
            // A null context falls back to the application context.
            context = QianbaoApplication.getAppContext();
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        // Only a connected active network counts; a network still connecting gives false.
        return info != null && info.isConnected();
    }

    public static String getVersion(Context context) {
        try {
            // "" when the package lookup fails.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static int getVersionCode(Context context) {
        try {
            // 0 when the package lookup fails.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    /** True when the server's version is newer than the running one (dot-separated numbers). */
    public static boolean isNeedupdate(String serverVersion, String localVersion) {
        if (TextUtils.isEmpty(serverVersion)) {
            return false;
        }
        if (TextUtils.isEmpty(localVersion)) {
            return true;
        }
        // Compares part by part as integers, with missing parts counted as 0: "1.10" against "1.9"
        // is true because 10 > 9, and "1.0" against "1" is false. An empty server version gives
        // false, and an empty local version gives true.
        String[] a = serverVersion.split("\\.");
        String[] b = localVersion.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? parseStringToInt(a[i]) : 0;
            int y = i < b.length ? parseStringToInt(b[i]) : 0;
            if (x != y) {
                return x > y;
            }
        }
        return false;
    }

    /** The channel from the manifest meta-data "UMENG_CHANNEL" (or "CHANNEL"), else "". */
    public static String getChannel(Context context) {
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            if (ai.metaData != null) {
                // Looks under the first key and then under "CHANNEL". String.valueOf lets numeric
                // meta-data values through as well.
                Object v = ai.metaData.get("UMENG_CHANNEL");
                if (v == null) {
                    v = ai.metaData.get("CHANNEL");
                }
                if (v != null) {
                    return String.valueOf(v);
                }
            }
        } catch (Exception e) {
            // no channel
        }
        return "";
    }

    private static TelephonyManager telephony(Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    @SuppressWarnings("deprecation")
    public static String getImei(Context context) {
        try {
            // The device id when it can be read; otherwise getDevId, which tries it once more
            // before its own fallbacks.
            String id = telephony(context).getDeviceId();
            if (!TextUtils.isEmpty(id)) {
                return id;
            }
        } catch (Exception e) {
            // no permission or no phone
        }
        return getDevId(context);
    }

    /** A device id: the IMEI when readable, else ANDROID_ID, else a generated id kept for this run. */
    public static String getDevId(Context context) {
        try {
            String id = telephony(context).getDeviceId();
            if (!TextUtils.isEmpty(id)) {
                return id;
            }
        } catch (Exception e) {
            // fall through
        }
        // ANDROID_ID is the second choice after the telephony device id.
        String aid = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(aid)) {
            return aid;
        }
        synchronized (Utils.class) {
            // Generated once per process under the class lock and reused. A restart makes a new
            // one, so getEvnId can change between runs on such devices.
            if (sGeneratedId == null) {
                sGeneratedId = UUID.randomUUID().toString().replace("-", "");
            }
            return sGeneratedId;
        }
    }

    private static String sGeneratedId;

    /** The environment id of this install: md5 of device id, model and package. */
    public static String getEvnId(Context context) {
        // MD5 of the device id, the model and the package name, concatenated.
        return MD5(getDevId(context) + Build.MODEL + context.getPackageName());
    }

    public static String getIMSI(Context context) {
        try {
            String s = telephony(context).getSubscriberId();
            // A null id gives "", and so does any exception, such as the SecurityException raised
            // without the phone-state permission.
            return s == null ? "" : s;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getPhoneNumber(Context context) {
        try {
            String s = telephony(context).getLine1Number();
            return s == null ? "" : s;
        } catch (Exception e) {
            return "";
        }
    }

    public static int getLac(Context context) {
        try {
            Object loc = telephony(context).getCellLocation();
            // Only GSM cell locations carry a LAC; any other location type, and any failure, gives
            // -1.
            if (loc instanceof GsmCellLocation) {
                return ((GsmCellLocation) loc).getLac();
            }
        } catch (Exception e) {
            // unknown
        }
        return -1;
    }

    public static int getCellId(Context context) {
        try {
            Object loc = telephony(context).getCellLocation();
            // Only GSM cell locations carry a cell id; any other location type, and any failure,
            // gives -1.
            if (loc instanceof GsmCellLocation) {
                return ((GsmCellLocation) loc).getCid();
            }
        } catch (Exception e) {
            // unknown
        }
        return -1;
    }

    public static String getLocalMacAddressFromWifiInfo(Context context) {
        try {
            WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wm.getConnectionInfo();
            // "" when there is no connection info or the call throws.
            return info == null ? "" : info.getMacAddress();
        } catch (Exception e) {
            return "";
        }
    }

    public static String getCpuName() {
        try {
            BufferedReader br = new BufferedReader(new FileReader("/proc/cpuinfo"));
            try {
                String line;
                while ((line = br.readLine()) != null) {
                    // The first line starting with "Hardware" or "model name" gives the text after
                    // its colon, trimmed. With no such line, or when the file can't be read, the
                    // result is Build.HARDWARE.
                    if (line.startsWith("Hardware") || line.startsWith("model name")) {
                        int i = line.indexOf(':');
                        return i >= 0 ? line.substring(i + 1).trim() : line;
                    }
                }
            } finally {
                br.close();
            }
        } catch (Exception e) {
            // unknown
        }
        return Build.HARDWARE;
    }

    /** Meizu phones carry a SmartBar at the bottom. */
    public static boolean isHasSmartBar() {
        try {
            // Looks up a static method by reflection; when Build has no such method, the result is
            // false.
            java.lang.reflect.Method m = Build.class.getMethod("hasSmartBar");
            return (Boolean) m.invoke(null);
        } catch (Exception e) {
            return false;
        }
    }

    /** The Meizu MX2 handles some touch events itself. */
    public static boolean isMX2() {
        // Matches the device or the model name, ignoring case.
        return "mx2".equalsIgnoreCase(Build.DEVICE) || "Meizu MX2".equalsIgnoreCase(Build.MODEL);
    }

    public static boolean isCameraCanUse(Context context) {
        Camera camera = null;
        try {
            // Opening the camera shows that it can be used. The finally releases it at once, so
            // the check does not hold the camera.
            camera = Camera.open();
            return camera != null;
        } catch (Exception e) {
            return false;
        } finally {
            if (camera != null) {
                camera.release();
            }
        }
    }

    @SuppressWarnings("deprecation")
    public static boolean isForeground(Context context, String className) {
        if (context == null || TextUtils.isEmpty(className)) {
            return false;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the top task's top activity is checked, against the full class name.
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);
        if (list != null && !list.isEmpty()) {
            ComponentName cpn = list.get(0).topActivity;
            return cpn != null && className.equals(cpn.getClassName());
        }
        return false;
    }

    public static void installApk(Context context, String apkPath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets a context that is not an activity start the installer. The MIME type
        // routes the file to the package installer.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.fromFile(new File(apkPath)), "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    /** True when the id is the logged-in user's. */
    public static boolean isSelf(String userId) {
        String me = HomeUserInfo.getInstance().getUserId();
        // A null own id gives false, and the comparison is exact.
        return me != null && me.equals(userId);
    }

    /**
     * The line shown for a friend request: its own text when it has one, else what the type says.
     */
    public static String getAddFriendContent(Context context, int type, String body, String name) {
        if (!TextUtils.isEmpty(body)) {
            return body;
        }
        String who = name == null ? "" : name;
        // Type 2 gives the accepted line, and type 3 gives the refused line. Type 1 and any other
        // type give the request line, with a null name shown as "".
        switch (type) {
            case 1:
                return who + "请求添加你为好友";
            case 2:
                return who + "已同意你的好友请求";
            case 3:
                return who + "拒绝了你的好友请求";
            default:
                return who + "请求添加你为好友";
        }
    }
}
