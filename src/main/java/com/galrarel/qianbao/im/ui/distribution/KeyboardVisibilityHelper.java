/*
 * Static entry point that hooks a KeyboardLayoutListener onto an activity's decor view and passes
 * it the caller's listener. The helper holds the shared state, the decor view and the last height,
 * which the layout listener reads and updates.
 */
package com.galrarel.qianbao.im.ui.distribution;

import android.app.Activity;
import android.view.View;

public final class KeyboardVisibilityHelper {

    View decorView;
    int lastHeight;
    KeyboardVisibilityListener listener;

    private KeyboardVisibilityHelper(Activity activity) {
        decorView = activity.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardLayoutListener(this));
    }

    public static void register(Activity activity, KeyboardVisibilityListener listener) {
        new KeyboardVisibilityHelper(activity).listener = listener;
    }

    public interface KeyboardVisibilityListener {
        void onKeyboardHidden();
    }

}
