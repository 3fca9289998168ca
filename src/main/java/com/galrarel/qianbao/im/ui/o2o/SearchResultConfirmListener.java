package com.galrarel.qianbao.im.ui.o2o;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * Tapping the words goes back to the search box with them, to edit the search.
 */
final class SearchResultConfirmListener implements View.OnClickListener {

    final AspectantStoreSearchResultActivity activity;

    SearchResultConfirmListener(AspectantStoreSearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent data = new Intent();
        data.putExtra("returnKeywords", activity.getIntent().getStringExtra("keywords"));
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }
}
