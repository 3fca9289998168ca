/*
 * Forwards a click on the search button to SearchPublisherActivity.search with the activity it was
 * built with; the clicked view is not used.
 */
package com.galrarel.qianbao.im.ui.publisher;

import android.view.View;

/** The search button searches for the typed keyword. */
final class SearchButtonClickListener implements View.OnClickListener {
    final SearchPublisherActivity activity;

    SearchButtonClickListener(SearchPublisherActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        SearchPublisherActivity.search(activity);
    }
}
