/*
 * Click handler on the payment success screen that reports the click to NBSEventTrace and then
 * opens the bao quan screen without any extras.
 */
package com.galrarel.qianbao.im.ui.o2o;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.ui.baoquan.BaoQuanActivity;

final class PaySuccessBaoQuanClickListener implements View.OnClickListener {

    final AspectantPaySucessActivity activity;

    PaySuccessBaoQuanClickListener(AspectantPaySucessActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        activity.startActivity(new Intent(activity, BaoQuanActivity.class));
    }
}
