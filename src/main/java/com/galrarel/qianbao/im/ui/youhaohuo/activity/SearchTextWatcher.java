/*
 * Updates SearchActivity's search screen as the text changes. An empty box shows the default
 * layout and labels the button Cancel. Any text shows the suggestion list, labels the button
 * Search and requests auto-complete suggestions for the current text.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.activity;

import android.view.View;
import android.text.Editable;
import android.text.TextWatcher;

final class SearchTextWatcher implements TextWatcher {
    final SearchActivity activity;

    SearchTextWatcher(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Clearing the text returns early, so no suggestion request is made for an empty query.
        if (editable.length() == 0) {
            this.activity.defaultLayout.setVisibility(View.VISIBLE);
            this.activity.searchRecycler.setVisibility(View.GONE);
            this.activity.cancelText.setText("取消");
            return;
        }
        this.activity.cancelText.setText("搜索");
        this.activity.defaultLayout.setVisibility(View.GONE);
        this.activity.searchRecycler.setVisibility(View.VISIBLE);
        SearchActivity.loadSearchAuto(this.activity, editable.toString());
    }
}
