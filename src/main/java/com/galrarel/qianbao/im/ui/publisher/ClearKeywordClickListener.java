package com.galrarel.qianbao.im.ui.publisher;

import android.view.View;

import com.galrarel.qianbao.im.utils.ShowUtils;
import com.galrarel.qianbao.im.views.MyEditText;

/** The clear icon of the keyword box empties it and keeps the keyboard up. */
final class ClearKeywordClickListener implements MyEditText.RightDrawableClickListener {
    final SearchPublisherActivity activity;

    ClearKeywordClickListener(SearchPublisherActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.keywordEdit.setText("");
        ShowUtils.showSoftInput(activity.keywordEdit);
    }
}
