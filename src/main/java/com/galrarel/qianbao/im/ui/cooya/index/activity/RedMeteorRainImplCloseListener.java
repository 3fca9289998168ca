/*
 * Closes RedMeteorRainImplActivity when the view it is set on is clicked, after first passing the
 * click to the NBSEventTrace instrumentation.
 */
package com.galrarel.qianbao.im.ui.cooya.index.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class RedMeteorRainImplCloseListener
    implements android.view.View.OnClickListener
{
    final RedMeteorRainImplActivity activity;

    RedMeteorRainImplCloseListener(RedMeteorRainImplActivity redmeteorrainimplactivity)
    {
        super();
        activity = redmeteorrainimplactivity;
    }

    @Override
    public final void onClick(View view)
    {
        // The click is recorded before finish, so it is traced even though the screen then closes.
        NBSEventTrace.onClickEvent(view);
        activity.finish();
    }
}
