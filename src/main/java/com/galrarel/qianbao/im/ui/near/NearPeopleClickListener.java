/*
 * Click handler on the nearby entry screen: it records the click with NBSEventTrace, opens
 * NearPeopleActivityV2 and finishes the entry activity, which takes that activity off the back
 * stack.
 */
package com.galrarel.qianbao.im.ui.near;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class NearPeopleClickListener implements View.OnClickListener {

    final NearbyEntryActivity activity;

    NearPeopleClickListener(NearbyEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        Intent intent = new Intent(activity, NearPeopleActivityV2.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
