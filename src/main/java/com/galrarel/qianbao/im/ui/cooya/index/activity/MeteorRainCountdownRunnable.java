/*
 * Runs the one-second ticks of the wait that MeteorRainResultCallback starts, then closes the
 * activity's dialog and opens RedMeteorRainImplActivity.
 */
package com.galrarel.qianbao.im.ui.cooya.index.activity;

import android.os.Handler;

import com.galrarel.qianbao.im.ui.cooya.model.MeteorRainModel;

// Counts the remaining seconds down once per second, then opens the rain screen
final class MeteorRainCountdownRunnable
    implements Runnable
{
    final MeteorRainResultCallback outer;
    /**
     * One-element array shared with the callback that built it, so each run decrements the same
     * counter in place.
     */
    final int remainingSeconds[];
    final Handler handler;
    final MeteorRainModel model;

    MeteorRainCountdownRunnable(MeteorRainResultCallback meteorrainresultcallback, int seconds[], Handler handler, MeteorRainModel meteorrainmodel)
    {
        super();
        outer = meteorrainresultcallback;
        remainingSeconds = seconds;
        this.handler = handler;
        model = meteorrainmodel;
    }

    @Override
    public final void run()
    {
        int seconds[] = remainingSeconds;
        seconds[0] = seconds[0] - 1;
        // Example: a wait of 5 ticks down to 4, 3, 2 and 1 with a repost each time, and the fifth
        // run reaches 0 and opens the screen, about five seconds after the first post.
        if(remainingSeconds[0] > 0)
        {
            handler.postDelayed(this, 1000L);
        } else
        {
            if(outer.activity.dialog != null)
            {
                outer.activity.dialog.dismiss();
            }
            // Passes whatever redPackets holds at this moment, which MeteorRainListCallback fills
            // if the preload has answered by then.
            RedMeteorRainImplActivity.start(outer.activity, model, outer.activity.redPackets);
        }
    }
}
