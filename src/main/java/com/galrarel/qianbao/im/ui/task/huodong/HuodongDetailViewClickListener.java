/*
 * A second click handler for HuodongDetailActivity820 with the same body as
 * HuodongDetailClickListener. It reports the click to the tracing library and does nothing else.
 */
package com.galrarel.qianbao.im.ui.task.huodong;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

// Referenced classes of package com.galrarel.qianbao.im.ui.task.huodong:
//            HuodongDetailActivity820

final class HuodongDetailViewClickListener
    implements android.view.View.OnClickListener
{

    final HuodongDetailActivity820 activity;

    HuodongDetailViewClickListener(HuodongDetailActivity820 activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        NBSEventTrace.onClickEvent(view);
    }
}
