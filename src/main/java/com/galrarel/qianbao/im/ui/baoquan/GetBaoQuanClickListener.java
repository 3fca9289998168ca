/*
 * Button handler that records the click event and then opens the activity's obtain dialog with a
 * fixed title string.
 */
package com.galrarel.qianbao.im.ui.baoquan;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class GetBaoQuanClickListener
    implements android.view.View.OnClickListener
{
    final BaoQuanActivity activity;

    GetBaoQuanClickListener(BaoQuanActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        NBSEventTrace.onClickEvent(view);
        BaoQuanActivity.showObtainDialog(activity, "\u83B7\u53D6\u5B9D\u5238");
    }
}
