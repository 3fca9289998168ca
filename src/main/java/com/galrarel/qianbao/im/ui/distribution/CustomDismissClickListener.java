/*
 * Closes the custom screen's popup when the attached view is clicked, after recording the click.
 */
package com.galrarel.qianbao.im.ui.distribution;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class CustomDismissClickListener
    implements android.view.View.OnClickListener
{

    final DistributionCustomActivity activity;

    CustomDismissClickListener(DistributionCustomActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        NBSEventTrace.onClickEvent(view);
        // No null check here, so popupWindow must already exist when this click can happen.
        activity.popupWindow.dismiss();
    }
}
