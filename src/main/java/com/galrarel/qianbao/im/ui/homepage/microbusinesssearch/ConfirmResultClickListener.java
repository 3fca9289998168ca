/*
 * Ends the search result activity and hands its current keywords back to the activity that started
 * it.
 */
package com.galrarel.qianbao.im.ui.homepage.microbusinesssearch;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * ClickListener implementation that will set the return intent with keywords extra then finish this activity.
 *
 */
final class ConfirmResultClickListener implements View.OnClickListener {

    final MicroBusinessSearchResultActivity activity;

    ConfirmResultClickListener(MicroBusinessSearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        Intent returnIntent = new Intent();
        // The keywords are read at click time, so whatever activity.keywords holds then is
        // returned, including null.
        returnIntent.putExtra("returnKeywords", activity.keywords);
        // setResult must come before finish, or the caller will not receive the code and the
        // intent.
        activity.setResult(Activity.RESULT_OK, returnIntent);
        activity.finish();
    }

}
