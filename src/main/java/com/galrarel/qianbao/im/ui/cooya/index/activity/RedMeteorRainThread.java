/*
 * Background loop that asks RedMeteorRainActivity's handler for a drop and then sleeps for a
 * random time, repeating while rainActive stays true.
 */
package com.galrarel.qianbao.im.ui.cooya.index.activity;

final class RedMeteorRainThread extends Thread
{
    final RedMeteorRainActivity activity;

    RedMeteorRainThread(RedMeteorRainActivity redmeteorrainactivity)
    {
        super();
        activity = redmeteorrainactivity;
    }

    @Override
    public final void run()
    {
        super.run();
        // Posts a drop message, then waits a randomised share of the drop interval
        do
        {
            // Sent before rainActive is first checked, so at least one message goes out even if
            // the rain is already off.
            activity.handler.sendEmptyMessage(1004);
            // The factor ranges from 0.6 up to just under 1.4; with an interval of 500 ms, the
            // sleep falls between 300 and 700 ms.
            long delay = (int)(activity.dropIntervalMs * (activity.random.nextFloat() * 0.8F + 0.6F));
            try
            {
                Thread.sleep(delay);
            }
            catch(InterruptedException interruptedexception)
            {
                interruptedexception.printStackTrace();
            }
        } while(activity.rainActive);
    }
}
