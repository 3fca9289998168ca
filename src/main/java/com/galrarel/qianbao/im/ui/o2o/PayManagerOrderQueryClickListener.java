/*
 * Click handler on the pay manager screen that reports the click to NBSEventTrace and then opens
 * the order query screen.
 */
package com.galrarel.qianbao.im.ui.o2o;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class PayManagerOrderQueryClickListener implements View.OnClickListener {

    final AspectantPayManagerActivity activity;

    PayManagerOrderQueryClickListener(AspectantPayManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        activity.startActivity(new Intent(activity, AspectantOrderQueryActivity.class));
    }
}
