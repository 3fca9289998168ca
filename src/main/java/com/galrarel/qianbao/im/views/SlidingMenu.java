package com.galrarel.qianbao.im.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * The expandable part of the goods detail page: it takes the description address
 * ({@link #setUrl}) and opens it in the page's {@link YsnowWebView} (inside it or beside it), and
 * keeps the status bar height to lay itself out under it.
 */
public class SlidingMenu extends LinearLayout {

    private String url;
    private int statusBarHeight;

    public SlidingMenu(Context context) {
        this(context, null);
    }

    public SlidingMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setUrl(String url) {
        this.url = url;
        YsnowWebView webView = findWebView(this);
        if (webView == null && getParent() instanceof ViewGroup) {
            webView = findWebView((ViewGroup) getParent());
        }
        if (webView != null && url != null) {
            webView.loadUrl(url);
        }
    }

    public String getUrl() {
        return url;
    }

    private static YsnowWebView findWebView(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof YsnowWebView) {
                return (YsnowWebView) child;
            }
            if (child instanceof ViewGroup) {
                YsnowWebView found = findWebView((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Reads the height of the activity's status bar. */
    public void setStatusBarHeight(Activity activity) {
        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        statusBarHeight = frame.top;
        if (statusBarHeight <= 0) {
            int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
            statusBarHeight = id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
        }
        requestLayout();
    }

    public int getStatusBarHeight() {
        return statusBarHeight;
    }
}
