package com.galrarel.qianbao.im.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Colours the area behind a translucent status bar: a view of the status bar's height is put on
 * top of the window's decor view and given the tint.
 */
public class SystemBarTintManager {

    private final SystemBarConfig config;
    private final View statusBarTintView;
    private boolean statusBarTintEnabled;

    public SystemBarTintManager(Activity activity) {
        config = new SystemBarConfig(activity);
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        statusBarTintView = new View(activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                config.getStatusBarHeight());
        params.gravity = Gravity.TOP;
        statusBarTintView.setLayoutParams(params);
        statusBarTintView.setVisibility(View.GONE);
        decor.addView(statusBarTintView);
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        statusBarTintEnabled = enabled;
        statusBarTintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    public void setStatusBarTintResource(int res) {
        statusBarTintView.setBackgroundResource(res);
    }

    public SystemBarConfig getConfig() {
        return config;
    }

    /** The sizes of the system bars and the action bar. */
    public static class SystemBarConfig {

        private final int statusBarHeight;
        private final int actionBarHeight;
        private final int navigationBarHeight;

        SystemBarConfig(Activity activity) {
            Resources res = activity.getResources();
            statusBarHeight = dimen(res, "status_bar_height");
            navigationBarHeight = dimen(res, "navigation_bar_height");
            TypedValue tv = new TypedValue();
            int h = 0;
            if (activity.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
                h = TypedValue.complexToDimensionPixelSize(tv.data, res.getDisplayMetrics());
            }
            actionBarHeight = h;
        }

        private static int dimen(Resources res, String name) {
            int id = res.getIdentifier(name, "dimen", "android");
            return id > 0 ? res.getDimensionPixelSize(id) : 0;
        }

        public int getStatusBarHeight() {
            return statusBarHeight;
        }

        public int getActionBarHeight() {
            return actionBarHeight;
        }

        /** The top inset: the status bar, and the action bar too when there is one. */
        public int getPixelInsetTop(boolean withActionBar) {
            return statusBarHeight + (withActionBar ? actionBarHeight : 0);
        }

        /** The bars here run along the bottom, so nothing on the right. */
        public int getPixelInsetRight() {
            return 0;
        }

        /** The bottom inset: the navigation bar when the content reaches under it. */
        public int getPixelInsetBottom(boolean withActionBar) {
            return navigationBarHeight;
        }
    }
}
