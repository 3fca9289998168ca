/*
 * Click handler for the popup's cancel control: it reports the click to the event tracer and
 * dismisses the activity's popup window without requesting a new calculation, unlike the join-fee
 * confirm handler.
 */
package com.galrarel.qianbao.im.ui.task.helper.home;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

// Referenced classes of package com.galrarel.qianbao.im.ui.task.helper.home:
//            NewCustomDistributionActivity

final class CustomDistributionCancelClickListener implements View.OnClickListener {

    final NewCustomDistributionActivity activity;

    CustomDistributionCancelClickListener(NewCustomDistributionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        this.activity.popupWindow.dismiss();
    }
}
