/*
 * Click handler on the nearby entry screen: it records the click through NBSEventTrace, opens
 * AspectantStoreSearchHtmlActivity and finishes the entry activity, so going back from the search
 * does not return to it.
 */
package com.galrarel.qianbao.im.ui.near;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.ui.o2o.AspectantStoreSearchHtmlActivity;

final class StoreSearchClickListener implements View.OnClickListener {

    final NearbyEntryActivity activity;

    StoreSearchClickListener(NearbyEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        Intent intent = new Intent(activity, AspectantStoreSearchHtmlActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
