/*
 * Handles a tap on the "tmall" entry of SearchActivity's source popup by showing the matching
 * logo, setting searchType to "tmall" and closing the popup.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;

final class TmallClickListener implements View.OnClickListener {

    final SearchActivity activity;

    TmallClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Reports the click to the NBS tracing agent before any activity state changes.
        NBSEventTrace.onClickEvent(v);

        activity.logoImage.setImageResource(R.drawable.stuff_icon_logo_tianmao);
        activity.searchType = "tmall";
        activity.sourcePopup.dismiss();
    }

}
