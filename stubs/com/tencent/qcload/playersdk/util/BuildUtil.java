// Stand-in for the Tencent qcload video player SDK: no playback here; the player is a plain view.
package com.tencent.qcload.playersdk.util;

import android.app.Application;

/** Finds resource ids by name in the app. */
public class BuildUtil {
    public static int getResourceIdByName(String type, String name) {
        try {
            Application app = (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            return app == null ? 0 : app.getResources().getIdentifier(name, type, app.getPackageName());
        } catch (ReflectiveOperationException e) {
            return 0;
        }
    }
}
