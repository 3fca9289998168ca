/*
 * Button handler that records the click and opens the activity's use dialog with a fixed title
 * string; it pairs with the obtain-button handler.
 */
package com.galrarel.qianbao.im.ui.baoquan;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class UseBaoQuanClickListener
    implements android.view.View.OnClickListener
{
    final BaoQuanActivity activity;

    UseBaoQuanClickListener(BaoQuanActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        NBSEventTrace.onClickEvent(view);
        BaoQuanActivity.showUseDialog(activity, "\u4F7F\u7528\u5B9D\u5238");
    }
}
