/*
 * Receives the preloaded drop list that MeteorRainResultCallback requests and stores it on
 * LifeServiceActivity, where the countdown reads it when it opens the rain screen.
 */
package com.galrarel.qianbao.im.ui.cooya.index.activity;

import java.util.List;

import com.galrarel.qianbao.im.ui.cooya.request.CooyaRequests.ResultCallback;

final class MeteorRainListCallback
    implements ResultCallback
{
    final MeteorRainResultCallback parent;

    MeteorRainListCallback(MeteorRainResultCallback meteorrainresultcallback)
    {
        super();
        parent = meteorrainresultcallback;
    }

    @Override
    public final void onResult(Object obj)
    {
        obj = (List)obj;
        parent.activity.redPackets = ((List) (obj));
    }
}
