/*
 * Handles the meteor rain status reply for LifeServiceActivity by hiding its waiting dialog and
 * then opening the rain screen at once, after a countdown, or not at all. Status 1 with a wait
 * from 4 to 299 starts a drop preload and a one-second countdown. Status 1 with a shorter wait, or
 * status 2, opens the screen at once.
 */
package com.galrarel.qianbao.im.ui.cooya.index.activity;

import android.os.Handler;

import com.galrarel.qianbao.im.ui.cooya.model.MeteorRainModel;
import com.galrarel.qianbao.im.ui.cooya.request.CooyaRequests.ResultCallback;

final class MeteorRainResultCallback
    implements ResultCallback
{
    final LifeServiceActivity activity;

    MeteorRainResultCallback(LifeServiceActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public final void onResult(Object obj)
    {
        obj = (MeteorRainModel)obj;
        activity.hideWaitingDialog();
        if(((MeteorRainModel) (obj)).getStatus() == 1)
        {
            // Held in a one-element array so MeteorRainCountdownRunnable can decrement the same
            // value across its reposts.
            final int waitTime[] = {
                ((MeteorRainModel) (obj)).getWaitTime()
            };
            // Longer waits preload the drops and count down before opening the rain screen
            if(waitTime[0] > 3 && waitTime[0] < 300)
            {
                activity.requests.loadDrops(new MeteorRainListCallback(this), ((MeteorRainModel) (obj)).getId());
                final Handler handler = new Handler();
                handler.postDelayed(new MeteorRainCountdownRunnable(this, waitTime, handler, ((MeteorRainModel) (obj))), 1000L);
            } else
            if(((MeteorRainModel) (obj)).getWaitTime() < 4)
            {
                if(activity.dialog != null)
                {
                    activity.dialog.dismiss();
                }
                // No preload runs on this path, so the screen gets whatever redPackets the
                // activity already held.
                RedMeteorRainImplActivity.start(activity, ((MeteorRainModel) (obj)), activity.redPackets);
            }
        } else
        if(((MeteorRainModel) (obj)).getStatus() == 2)
        {
            if(activity.dialog != null)
            {
                activity.dialog.dismiss();
            }
            RedMeteorRainImplActivity.start(activity, ((MeteorRainModel) (obj)), activity.redPackets);
        }
    }
}
