/*
 * Starts a music search when the keyboard's search key is pressed. The trimmed input becomes the
 * activity's keyword and page 1 is loaded, while blank input only shows a toast.
 */
package com.galrarel.qianbao.im.ui.live;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.galrarel.qianbao.im.utils.ShowUtils;

/**
 * 编辑器监听
 */
final class LiveSearchMusicEditorListener implements TextView.OnEditorActionListener {
    final LiveSearchMusicActivity activity;

    LiveSearchMusicEditorListener(final LiveSearchMusicActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(final TextView text, final int actionId, final KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            ShowUtils.hideSoftInput(activity);
            // The keyword is stored on the activity before loading, so the reply callback can hand
            // it to the adapter.
            activity.keyword = activity.searchInput.getText().toString().trim();
            if (!TextUtils.isEmpty(activity.keyword)) {
                activity.loadPage(1);
            } else {
                ShowUtils.showToast("搜索内容不能为空");
            }
        }
        // Returning false leaves the editor action unconsumed.
        return false;
    }
}
