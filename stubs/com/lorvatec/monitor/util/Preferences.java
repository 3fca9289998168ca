// Stand-in for the rest of the lorvatec monitor (analytics) SDK: nothing is collected or sent.
package com.lorvatec.monitor.util;

import android.content.Context;

/** Preferences of the monitor. */
public class Preferences {
    private static Preferences instance;

    public static synchronized Preferences getInstance(Context context) {
        if (instance == null) instance = new Preferences();
        return instance;
    }

    /** Lets go of the preferences. */
    public void release() {
        instance = null;
    }
}
