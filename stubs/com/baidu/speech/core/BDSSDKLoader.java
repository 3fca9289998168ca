// Stand-in for the Baidu speech recognition SDK: there is no recognition engine here (its native core is not loaded).
package com.baidu.speech.core;

import android.content.Context;

/** Loads the recognizer core: there is none here, so no core object is given. */
public class BDSSDKLoader {
    public interface BDSCoreEventListener {
        void receiveCoreEvent(BDSMessage message, BDSSDKInterface caller);
    }

    public interface BDSSDKInterface {
        boolean instanceInitialized();
        void setListener(BDSCoreEventListener listener);
        int postMessage(BDSMessage message);
    }

    public static BDSSDKInterface getSDKObjectForSDKType(String type, Context context) {
        return null;
    }

    public static void SetLogLevel(int level) {
    }
}
