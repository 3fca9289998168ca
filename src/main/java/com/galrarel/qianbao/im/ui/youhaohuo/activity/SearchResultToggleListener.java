/*
 * On click, switches SearchResultActivity between its two result sources. It flips from between 0
 * and 1, updates the source icon and label text, then swaps in the matching fragment.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;

final class SearchResultToggleListener implements View.OnClickListener {
    final SearchResultActivity activity;

    SearchResultToggleListener(SearchResultActivity searchResultActivity) {
        this.activity = searchResultActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = 0;
        NBSEventTrace.onClickEvent(view);
        SearchResultActivity searchResultActivity = this.activity;
        if (searchResultActivity.from == 0) {
            i = 1;
        }
        // Zero becomes 1 and any non-zero value becomes 0, so repeated clicks give 0, 1, 0, and so
        // on.
        searchResultActivity.from = i;
        this.activity.fromIcon.setImageResource(this.activity.from == 0 ? R.drawable.stuff_bg_outer : R.drawable.stuff_bg_inner);
        this.activity.fromText.setText(this.activity.keyword);
        SearchResultActivity.switchFragment(this.activity, this.activity.from != 0 ? 1 : 0);
    }
}
