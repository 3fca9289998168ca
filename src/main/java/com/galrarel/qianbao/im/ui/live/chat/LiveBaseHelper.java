/*
 * Base class for the live helpers. It holds the Android context that their callbacks use to show
 * errors and send broadcasts.
 */
package com.galrarel.qianbao.im.ui.live.chat;

import android.content.Context;

public abstract class LiveBaseHelper {
    protected Context context;

    public LiveBaseHelper(Context context) {
        this.context = context;
    }
}
