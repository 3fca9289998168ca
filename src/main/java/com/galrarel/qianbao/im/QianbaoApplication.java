package com.galrarel.qianbao.im;

import android.app.Application;
import android.content.Context;

/**
 * The application: one instance, reached from anywhere through {@link #getInstance()}.
 */
public class QianbaoApplication extends Application {

    private static QianbaoApplication instance;

    public static QianbaoApplication getInstance() {
        return instance;
    }

    public static QianbaoApplication c() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    public static Context getAppContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
