/*
 * Click handler for HuodongDetailActivity820 that only reports the click to the tracing library.
 * It changes no state and calls nothing on the activity it holds.
 */
package com.galrarel.qianbao.im.ui.task.huodong;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

// Referenced classes of package com.galrarel.qianbao.im.ui.task.huodong:
//            HuodongDetailActivity820

final class HuodongDetailClickListener
    implements android.view.View.OnClickListener
{

    final HuodongDetailActivity820 activity;

    HuodongDetailClickListener(HuodongDetailActivity820 activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        NBSEventTrace.onClickEvent(view);
    }
}
