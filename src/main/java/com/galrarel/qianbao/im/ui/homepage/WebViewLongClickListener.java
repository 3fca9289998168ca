/*
 * Handles long presses on the fragment's web view by asking the view's hit test what lies under
 * the touch, and opens the fragment's image options dialog when that is an image with a non-empty
 * URL.
 */
package com.galrarel.qianbao.im.ui.homepage;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

/**
 * 长按网页里的图片：弹出保存、转发等操作。
 */
final class WebViewLongClickListener implements View.OnLongClickListener {
    final WebViewTabFragment fragment;

    WebViewLongClickListener(WebViewTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onLongClick(View view) {
        WebView.HitTestResult result = ((WebView) view).getHitTestResult();
        if (result == null) {
            return false;
        }
        int type = result.getType();
        // A plain image and an image inside a link both qualify; returning false in every other
        // case leaves the long press unconsumed.
        if (type == WebView.HitTestResult.IMAGE_TYPE || type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
            String url = result.getExtra();
            if (!TextUtils.isEmpty(url)) {
                fragment.showImageOptionsDialog(url);
                return true;
            }
        }
        return false;
    }
}
