/*
 * Confirm-button handler for SearchResultActivity. It hands the current keyword back to the
 * activity that started this screen and then closes the screen.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Returns the keywords to the caller under "returnKeywords" with RESULT_OK.
 */
final class SearchResultConfirmListener implements View.OnClickListener {
    final SearchResultActivity activity;

    SearchResultConfirmListener(SearchResultActivity searchResultActivity) {
        this.activity = searchResultActivity;
    }

    @Override
    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        Intent intent = new Intent();
        intent.putExtra("returnKeywords", this.activity.keyword);
        // The result must be set before finish so that the caller receives it in onActivityResult.
        this.activity.setResult(Activity.RESULT_OK, intent);
        this.activity.finish();
    }
}
