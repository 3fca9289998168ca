/*
 * Keeps the logged-in account and app settings in preference files through SharedPreferencesUtil.
 * The "user" file holds the user name and password plus per-name user ids keyed by the plain name.
 * The name and password are each encrypted with a shared DES instance and a fixed key argument
 * before saving, and getUser decrypts them. getUser decrypts the name first and then looks up that
 * name's id. Separate files hold per-user avatar strings, per-user verify-code status, and the
 * "setting_system" toggles. saveUser can also pass the encrypted password to
 * GestureLockUtil.savePassword2.
 */
package com.galrarel.qianbao.im.utils.sharedpreference;

import android.content.Context;
import android.content.SharedPreferences;

import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.model.login.UserItem;
import com.galrarel.qianbao.im.ui.gesturelock.GestureLockUtil;
import com.galrarel.qianbao.im.utils.encryption.DES;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class UserShareedpreference {
    /**
     * Paired with needGuideActivityVersion to build the first-run key.
     */
    private static final String IS_FIRST_RUN_APP = "is_first_run_app";

    private static final String IS_TASK_BANNER_RUN = "is_task_banner_run";

    public static String fileName = "user";
    public static String avatarFileName = "avatar";
    public static String loginVerifyCodeFileName = "loginVerifyCode";
    public static String USER_NAME = "username";
    public static String SCRYPT_NAME = "scrypt_name";
    public static String PASSWORD = "password";
    /**
     * Created lazily on the first saveUser or getUser and then reused. Both methods pass the same
     * key argument, so decryption matches encryption.
     */
    private static DES des = null;

    public static String Setting_fileName = "setting_system";
    public static String MSG_NOTIFICATION = "msg_notification";
    public static String VOICE = "voice";
    public static String VIBATE = "vibate";
    public static String TASK_REMIND = "task_remind";
    public static String LET_MYSELT_VISIBILE = "myself_visible";
    public static String SETTING_SUCCESS = "request_success";

    /**
     * Saves through the map-based save, so the string lands via its fallback putString branch.
     */
    public static void saveScryptName(Context context, String scryptName) {
        Map<String, String> param = new HashMap<String, String>();
        param.put(SCRYPT_NAME, scryptName);

        SharedPreferencesUtil.save(context, fileName, param);
    }

    /**
     * Scans all entries of "user" and returns the SCRYPT_NAME value as text, or "" if absent.
     */
    public static String getScryptName(Context context) {
        String scryptName = "";
        Map<String, ?> allMap = SharedPreferencesUtil.getAll(context, fileName);
        for (Map.Entry<String, ?> entry : allMap.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue().toString();
            scryptName = SCRYPT_NAME.equals(key) ? value : scryptName;
        }
        return scryptName;
    }

    /**
     * Removes only the encrypted name and password; user-id entries, keyed by plain name, stay. A
     * null context does nothing.
     */
    public static void clearUser(Context context) {
        if (context != null) {
            SharedPreferencesUtil.removeKey(context, fileName, USER_NAME);
            SharedPreferencesUtil.removeKey(context, fileName, PASSWORD);
        }
    }

    /**
     * The key is the plain user name, so the "user" file holds the fixed keys plus one entry per
     * saved name.
     */
    public static void saveUserId(Context context,String name, String userId) {
        if (context != null) {
            SharedPreferencesUtil.save(context, fileName, name, userId);
        }
    }

    public static String getUserId(Context context,String name) {
        return SharedPreferencesUtil.getString(context, fileName, name);
    }

    /**
     * Encrypts the name and password with the same key argument getUser decrypts with. If
     * encryption throws, the error is printed and the map keeps only what was added before. For
     * example, a failure on the password still saves the name.
     */
    public static void saveUser(Context context, UserItem user, boolean isModifyPw) {
        if (des == null) {
            des = new DES();
        }
        Map<String, String> param = new HashMap<String, String>();
        try {
            param.put(USER_NAME, des.encryptDES(user.getName(), "12345678"));
            param.put(PASSWORD, des.encryptDES(user.getPassword(), "12345678"));
            if (isModifyPw) {
                // GestureLockUtil receives the already-encrypted password, not the plain text, and
                // only when isModifyPw is true.
                GestureLockUtil.savePassword2(user.getName(),
                        des.encryptDES(user.getPassword(), "12345678"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        SharedPreferencesUtil.save(context, fileName, param);

    }

    /**
     * The two-argument form always also updates the gesture-lock copy of the password.
     */
    public static void saveUser(Context context, UserItem user) {
        saveUser(context, user, true);

    }

    /**
     * The key is userName+"verifyImageCode", e.g. "bob" gives "bobverifyImageCode". The value is
     * stored as an int.
     */
    public static void saveLoginUserVertifyCodeStatus(Context context, String userName, int bloginVertifyCode) {
        SharedPreferencesUtil.save(context, loginVerifyCodeFileName, userName+"verifyImageCode", bloginVertifyCode);
    }

    /**
     * Scans for that key and parses its text back to an Integer, which works because it was
     * written as an int. It returns 0 when the key is absent, and null values are skipped.
     */
    public static int getLoginUserVertifyCodeStatus(Context context, String userName) {

        Map<String, ?> allMap = SharedPreferencesUtil.getAll(context, loginVerifyCodeFileName);
        for (Map.Entry<String, ?> entry : allMap.entrySet()) {
            String key = entry.getKey();
            if(null == entry.getValue()){
                continue;
            }
            String value = entry.getValue().toString();
            if ((userName+"verifyImageCode").equals(key)) {
                return Integer.valueOf(value) ;
            }
        }
        return 0;
    }

    public static void removeLoginUserVertifyCodeStatus(Context context, String userName){
        SharedPreferencesUtil.remove(context, loginVerifyCodeFileName, userName+"verifyImageCode");
    }

    /**
     * The key is userName+"avatar" in the separate "avatar" file, so each name keeps its own
     * entry.
     */
    public static void saveUserAvatar(Context context, String userName, String avatar) {
        Map<String, String> param = new HashMap<String, String>();
        try {
            param.put(userName+"avatar", avatar);
        } catch (Exception e) {
            e.printStackTrace();
        }
        SharedPreferencesUtil.save(context, avatarFileName, param);
    }

    /**
     * Returns the stored avatar text for that user name, or "" when none is stored.
     */
    public static String getUserAvatar(Context context, String userName) {

        Map<String, ?> allMap = SharedPreferencesUtil.getAll(context, avatarFileName);
        for (Map.Entry<String, ?> entry : allMap.entrySet()) {
            String key = entry.getKey();
            if(null == entry.getValue()){
                continue;
            }
            String value = entry.getValue().toString();
            if ((userName+"avatar").equals(key)) {
                return value;
            }
        }
        return "";
    }

    /**
     * Builds a new UserItem on every call, and with an empty file its fields stay unset. The name
     * and password are decrypted separately, so a failure on one leaves that field unset while the
     * other may still be filled.
     */
    public static UserItem getUser(Context context) {
        if (des == null) {
            des = new DES();
        }
        UserItem user = new UserItem();
        Map<String, ?> allMap = SharedPreferencesUtil.getAll(context, fileName);
        if (allMap != null && allMap.size() > 0) {

            Set<?> set = allMap.entrySet();
            for (Iterator<?> it = set.iterator(); it.hasNext(); ) {
                Map.Entry<String, ?> entry = (Map.Entry<String, ?>) it.next();
                String key = (String) entry.getKey();
                // Every entry is turned into text, including user-id and scrypt entries, although
                // only the name and password keys are used.
                String value = entry.getValue().toString();
                if (USER_NAME.equals(key)) {
                    try {
                        user.setName(des.decryptDES(value, "12345678"));
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    continue;
                }
                if (PASSWORD.equals(key)) {
                    try {
                        user.setPassword(des.decryptDES(value, "12345678"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // Runs after the loop because the id is keyed by the decrypted name. It yields "" when
            // no id was saved for that name.
            user.setUserId(getUserId(context,user.getName()));
        }
        return user;
    }

    public static void setSettingInfo(Context context, String key, int value) {
        SharedPreferencesUtil.save(context, Setting_fileName, key, value);
    }

    public static void setSettingInfo(Context context, String key, String value) {
        SharedPreferencesUtil.save(context, Setting_fileName, key, value);
    }

    /**
     * A missing int setting reads as 3, through SharedPreferencesUtil.get.
     */
    public static int getSettingInfo(Context context, String key) {
        return SharedPreferencesUtil.get(context, Setting_fileName, key);
    }

    public static String getSettingInfoString(Context context, String key) {
        return SharedPreferencesUtil.getString(context, Setting_fileName, key);
    }

    public static void setSettingInfo(Context context, String key, Boolean value) {
        SharedPreferencesUtil.save(context, Setting_fileName, key, value.booleanValue());
    }

    /**
     * A missing boolean setting reads as true.
     */
    public static boolean getSettingInfo_Boolean(Context context, String key) {
        return SharedPreferencesUtil.getBoolean(context, Setting_fileName, key);
    }

    /**
     * Works on any file name passed in, not only this class's files.
     */
    public static boolean contains(Context context, String fileName, String key) {
        return SharedPreferencesUtil.containsKey(context, fileName, key);
    }

    public static boolean removeKey(Context context, String fileName, String key) {
        return SharedPreferencesUtil.removeKey(context, fileName, key);
    }

    public static boolean removeAllKey(Context context, String fileName) {
        return SharedPreferencesUtil.removeAllKey(context, fileName);
    }

    /**
     * The key is IS_FIRST_RUN_APP with needGuideActivityVersion's string appended. Changing that
     * string makes every install read as a first run again, until saveFirstRunApp stores false
     * under the new key.
     */
    public static boolean isFirstRunApp() {
        SharedPreferences sp = SharedPreferencesUtil
                .getSharedPreferences(QianbaoApplication.getContext(), Setting_fileName);
        if (sp != null) {
            return sp.getBoolean(IS_FIRST_RUN_APP + needGuideActivityVersion(), true);
        } else {
            return true;
        }
    }

    private static String needGuideActivityVersion() {
        return "4.5.0";
    }

    public static void saveFirstRunApp(boolean isFirstRunApp) {
        SharedPreferencesUtil.save(QianbaoApplication.getContext(), Setting_fileName,
                IS_FIRST_RUN_APP + needGuideActivityVersion(), isFirstRunApp);
    }

    /**
     * Reads true until saveTaskBannerRun stores false.
     */
    public static boolean isTaskBannerRun() {
        SharedPreferences sp = SharedPreferencesUtil
                .getSharedPreferences(QianbaoApplication.getContext(), Setting_fileName);
        if (sp != null) {
            return sp.getBoolean(IS_TASK_BANNER_RUN, true);
        } else {
            return true;
        }
    }

    public static void saveTaskBannerRun(boolean run) {
        SharedPreferencesUtil.save(QianbaoApplication.getContext(), Setting_fileName, IS_TASK_BANNER_RUN, run);
    }
}
