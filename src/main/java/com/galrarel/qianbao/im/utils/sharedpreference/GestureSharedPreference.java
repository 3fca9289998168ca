/*
 * Holds per-account gesture-lock data in a preference file named by Utils.MD5 of a user name. That
 * data covers the gesture password, failure count, two stored timestamps, a detection score and
 * saved login passwords. A separate "last_login_username" file records which name to use, and the
 * constructor opens that user's file from it. savePassword switches the file to the given user and
 * records the name for later instances. Until a user name is known, gestureSp stays null, so every
 * getter returns its default ("", null or 0) and every setter does nothing.
 */
package com.galrarel.qianbao.im.utils.sharedpreference;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.utils.Utils;

public class GestureSharedPreference
{
    private String GESTURE_PASSWORD = "gesture_password";
    private String LIMIT_DATE = "limit_date";
    private String FAILURE_TIME = "failure_time";
    private String FIRST_FAILURE_DATE = "first_failure_date";

    private String DETECT_SCORE = "detect_score";

    /**
     * The same string is used both as this file's name and as the key inside it.
     */
    private String lastLoginFileName = "last_login_username";

    private String LAST_LOGIN_USERNAME = "last_login_username";

    /**
     * Field initializers run before the constructor body, so lastLoginSP is ready when the
     * constructor calls getLastLoginUserName.
     */
    private SharedPreferences lastLoginSP = SharedPreferencesUtil
            .getSharedPreferences(QianbaoApplication.getContext(), lastLoginFileName);

    private SharedPreferences gestureSp;

    public GestureSharedPreference()
    {
        String userName = getLastLoginUserName();
        if (!TextUtils.isEmpty(userName))
        {
            // Each account maps to its own file, named by the MD5 result of its user name rather
            // than the raw name.
            gestureSp = SharedPreferencesUtil.getSharedPreferences(QianbaoApplication.getContext(), Utils.MD5(userName));
        }
    }

    public String getLastLoginUserName()
    {
        if (lastLoginSP != null)
        {
            return lastLoginSP.getString(LAST_LOGIN_USERNAME, "");
        }
        return "";
    }

    /**
     * Points gestureSp at this user's file before writing, so the password lands in that user's
     * own file. An empty username keeps whatever file was already open. The name is then recorded
     * as the last login, so a new instance reopens the same file.
     */
    public void savePassword(String username, String password)
    {
        if (!TextUtils.isEmpty(username))
        {
            gestureSp = SharedPreferencesUtil.getSharedPreferences(QianbaoApplication.getContext(), Utils.MD5(username));
        }
        if (gestureSp != null)
        {
            // The key is the user name itself, not a constant, so getPassword must be called with
            // the same name.
            gestureSp.edit().putString(username, password).commit();
        }
        if (lastLoginSP != null)
        {
            lastLoginSP.edit().putString(LAST_LOGIN_USERNAME, username).commit();
        }
    }
    
    /**
     * Reads from whichever file gestureSp currently points at, which the constructor or the last
     * savePassword chose. The username argument selects only the key, not the file.
     */
    public String getPassword(String username)
    {
        if (TextUtils.isEmpty(username))
        {
            return "";
        }
        else
        {
            if (gestureSp != null)
            {
                return gestureSp.getString(username, "");
            }
            else
            {
                return "";
            }
        }
    }

    /**
     * The gesture lock counts as on when the stored gesture password is neither null nor empty.
     * clearGesturePassword turns it off.
     */
    public boolean isOpenGesturePassword()
    {
        String password = getGesturePassword();
        return !TextUtils.isEmpty(password);
    }

    public String getGesturePassword()
    {
        if (gestureSp != null)
        {
            // The default here is null rather than "". isOpenGesturePassword treats both the same.
            return gestureSp.getString(GESTURE_PASSWORD, null);
        }
        return null;
    }

    public void saveGesturePassword(String password)
    {
        if (gestureSp != null)
        {
            gestureSp.edit().putString(GESTURE_PASSWORD, password).commit();
        }
    }

    public void setDetectScore(int score)
    {
        if (gestureSp != null)
        {
            gestureSp.edit().putInt(DETECT_SCORE, score).commit();
        }
    }

    public int getDetectScore()
    {
        if (gestureSp != null)
        {
            return gestureSp.getInt(DETECT_SCORE, 0);
        }
        return 0;
    }

    /**
     * Removes only the gesture password. The failure count, both timestamps and the detection
     * score stay in the file.
     */
    public void clearGesturePassword()
    {
        if (gestureSp != null)
        {
            gestureSp.edit().remove(GESTURE_PASSWORD).commit();
        }
    }

    /**
     * Callers keep the count; this method just stores the number given. getFailureTimes reads 0
     * when nothing was saved.
     */
    public void saveFailureTimes(int times)
    {
        if (gestureSp != null)
        {
            gestureSp.edit().putInt(FAILURE_TIME, times).commit();
        }
    }

    public int getFailureTimes()
    {
        if (gestureSp != null)
        {
            return gestureSp.getInt(FAILURE_TIME, 0);
        }
        return 0;
    }

    /**
     * The long is stored as given, and getLimitDate returns 0 when absent.
     */
    public void saveLimitDate(long date)
    {
        if (gestureSp != null)
        {
            gestureSp.edit().putLong(LIMIT_DATE, date).commit();
        }
    }

    public long getLimitDate()
    {
        if (gestureSp != null)
        {
            return gestureSp.getLong(LIMIT_DATE, 0);
        }
        return 0;
    }

    public void saveFirstFailureDate(long date)
    {
        if (gestureSp != null)
        {
            gestureSp.edit().putLong(FIRST_FAILURE_DATE, date).commit();
        }
    }

    public long getFirstFailureDate()
    {
        if (gestureSp != null)
        {
            return gestureSp.getLong(FIRST_FAILURE_DATE, 0);
        }
        return 0;
    }
}
