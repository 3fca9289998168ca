package com.galrarel.qianbao.im.ui.o2o;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * Clearing the words goes back to the search box with it empty.
 */
final class SearchResultClearListener implements View.OnClickListener {

    final AspectantStoreSearchResultActivity activity;

    SearchResultClearListener(AspectantStoreSearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent data = new Intent();
        data.putExtra("returnKeywords", "");
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }
}
