/*
 * Persists session values in the app's private SharedPreferences file "session_manager", with one
 * save method and one get method each for the route, the IM id and the TGT. Every method fetches
 * the preferences again through QianbaoApplication.getInstance(), so the application instance must
 * exist before any call, and instances of this class hold no state of their own. Writes use
 * commit, which blocks the calling thread until the disk write finishes, and clear wipes every key
 * in that file at once.
 */
package com.galrarel.qianbao.im.model.login;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.galrarel.qianbao.im.QianbaoApplication;

public class SessionItem {

    public static final String SESSION_KEY = "JSESSIONID";

    public final static String SESSIONITEM = "session_manager";

    public final static String TGT = "tgt";

    public final static String ST = "st";

    public final static String ROUTE = "route";

    public final static String IM_ID = "imid";

    public static final String JSESSIONID = "jSessionId";

    public void saveRoute(String route) {
        SharedPreferences sp = QianbaoApplication.getInstance()
                .getSharedPreferences(SESSIONITEM, Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        editor.putString(ROUTE, route);
        // commit writes synchronously, so a getRoute call made right after this one sees the new
        // value.
        editor.commit();
    }

    public String getIMId() {
        SharedPreferences sp = QianbaoApplication.getInstance()
                .getSharedPreferences(SESSIONITEM, Context.MODE_PRIVATE);
        // A missing key yields "", so callers should test for an empty string rather than for
        // null.
        String imId = sp.getString(IM_ID, "");
        return imId;
    }

    public void saveIMId(String imId) {
        SharedPreferences sp = QianbaoApplication.getInstance()
                .getSharedPreferences(SESSIONITEM, Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        editor.putString(IM_ID, imId);
        editor.commit();
    }

    public String getRoute() {
        SharedPreferences sp = QianbaoApplication.getInstance()
                .getSharedPreferences(SESSIONITEM, Context.MODE_PRIVATE);
        // Like the other getters, this returns "" both when nothing was saved and after clear.
        String route = sp.getString(ROUTE, "");
        return route;
    }

    public void saveTGT(String tgt) {
        SharedPreferences sp = QianbaoApplication.getInstance()
                .getSharedPreferences(SESSIONITEM, Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        editor.putString(TGT, tgt);
        editor.commit();
    }

    public String getTGT() {
        SharedPreferences sp = QianbaoApplication.getInstance()
                .getSharedPreferences(SESSIONITEM, Context.MODE_PRIVATE);
        String tgt = sp.getString(TGT, "");
        return tgt;
    }

    public void clear() {
        SharedPreferences sp = QianbaoApplication.getInstance()
                .getSharedPreferences(SESSIONITEM, Context.MODE_PRIVATE);
        // Removes the route, the IM id and the TGT together, plus any other key stored in this
        // same file.
        sp.edit().clear().commit();
    }
}
