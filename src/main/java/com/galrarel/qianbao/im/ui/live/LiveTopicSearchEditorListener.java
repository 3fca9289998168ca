/*
 * Starts a topic search from the keyboard's search key. The trimmed input is stored as the
 * activity's keyword and page 1 is requested through the static searchTopics, while blank input
 * only shows a toast asking for a keyword.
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
final class LiveTopicSearchEditorListener implements TextView.OnEditorActionListener {
    final LiveTopicSearchActivity activity;

    LiveTopicSearchEditorListener(final LiveTopicSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(final TextView text, final int actionId,
            final KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            ShowUtils.hideSoftInput(activity);
            activity.keyword = activity.searchInput.getText().toString().trim();
            if (TextUtils.isEmpty(activity.keyword)) {
                ShowUtils.showToast("请输入搜索关键字！");
            } else {
                LiveTopicSearchActivity.searchTopics(activity, 1);
            }
        }
        // Returning false leaves the editor action unconsumed.
        return false;
    }
}
