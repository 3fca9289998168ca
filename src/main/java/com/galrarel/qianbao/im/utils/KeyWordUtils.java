/*
 * Scrolls a ScrollView so that a chosen text field stays above the soft keyboard, by watching the
 * root layout's bounds change. One listener is held in a static field: each call removes the
 * previous listener from the root it is given, then installs a new one. A drop of the root's
 * bottom edge by more than a quarter of the display height counts as the keyboard opening, and a
 * rise by the same amount as it closing.
 */
package com.galrarel.qianbao.im.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ScrollView;

public class KeyWordUtils {

    /**
     * Shared by all calls; it is set to null only when the root holding the current listener
     * detaches from its window.
     */
    public static View.OnLayoutChangeListener listener = null;

    /**
     * 弹出键盘时滚动ScrollView,使输入框显示在键盘上方
     *
     * @param rootLayoutId 根布局ID
     * @param textEditId   需要显示到屏幕上方位置的文本框ID
     * @param scrollViewId 页面中的ScrollView
     */
    @SuppressLint("NewApi")
    public static void pullKeywordTop(final Activity activity, int rootLayoutId, final int textEditId, final int scrollViewId) {
        final ViewGroup root = (ViewGroup) activity.findViewById(rootLayoutId);
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        // This is a threshold, not a height: with a 1920-pixel display it is 480.
        final int screeHeight = wm.getDefaultDisplay().getHeight() / 4;
        if (listener != null) {
            root.removeOnLayoutChangeListener(listener);
        }
        listener = new View.OnLayoutChangeListener() {
            @Override
            public final void onLayoutChange(View v,
                                             int left,
                                             int top,
                                             int right,
                                             int bottom,
                                             int oldLeft,
                                             int oldTop,
                                             int oldRight,
                                             int oldBottom) {
                int dif = oldBottom - bottom;
                final ScrollView sw = (ScrollView) activity.findViewById(scrollViewId);
                if (dif > screeHeight) {
                    final int b = bottom;
                    // Posted so that the field's screen position is read after the new layout has
                    // settled.
                    sw.post(new Runnable() {
                        @Override
                        public void run() {
                            ScrollView sw = (ScrollView) activity.findViewById(scrollViewId);
                            View editText = activity.findViewById(textEditId);
                            int[] location = new int[2];
                            editText.getLocationOnScreen(location);
                            int scorllHeight = 0;
                            Rect r = new Rect();
                            activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                            int screenHeight2 = r.top;
                            // Example: field top 1100, field height 100, new bottom 1000 and
                            // visible frame top 60 give 1100 + 100 - 1000 - 60 = 140, so the view
                            // scrolls down 140.
                            scorllHeight = (location[1] + editText.getHeight()) - b - screenHeight2;
                            if (scorllHeight > 0)
                                sw.scrollBy(0, scorllHeight);
                        }
                    });
                } else if (dif < -screeHeight) {
                    // Keyboard closed: go back to the top of the scroll view.
                    sw.scrollTo(0, 0);
                }

            }
        };
        root.addOnLayoutChangeListener(listener);
        final View.OnLayoutChangeListener added = listener;
        root.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Checked against the captured listener so that a detach of an older root does not
                // clear a newer registration.
                if (listener == added) {
                    listener = null;
                }
            }
        });
    }

}
