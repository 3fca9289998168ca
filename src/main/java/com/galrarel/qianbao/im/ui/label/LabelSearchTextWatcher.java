/*
 * Watches LabelSearchActivity's search box and reacts after each edit by first calling
 * cancelSearch. For non-blank text it shows the clear button and the loading layout, then posts a
 * search message for 500 ms later. For blank text it hides the clear button and shows the hot and
 * history layout instead.
 */
package com.galrarel.qianbao.im.ui.label;

import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * EditText文字变化事件
 */
final class LabelSearchTextWatcher implements TextWatcher {

    final LabelSearchActivity activity;

    LabelSearchTextWatcher(LabelSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.cancelSearch();

        // Because the text is trimmed, "  ab " searches for "ab", and input made only of spaces
        // counts as empty.
        String content = s.toString().trim();
        if (content.length() > 0) {
            activity.clearButton.setVisibility(View.VISIBLE);
            activity.rootLayout.removeAllViews();
            activity.rootLayout.addView(activity.loadingLayout);

            // The code 2 is the value LabelSearchPageHandler checks, and obj carries the trimmed
            // keyword it searches for.
            Message message = new Message();
            message.what = 2;
            message.obj = content;
            activity.handler.sendMessageDelayed(message, 500);
        } else {
            activity.clearButton.setVisibility(View.GONE);
            activity.rootLayout.removeAllViews();
            activity.rootLayout.addView(activity.hotHistoryLayout);
        }
    }

}
