/*
 * Finishes RedMeteorRainActivity when the dialog it is attached to is dismissed, whatever caused
 * the dismissal, so closing that dialog also leaves the screen.
 */
package com.galrarel.qianbao.im.ui.cooya.index.activity;

import android.content.DialogInterface;

final class RedMeteorRainDismissListener
    implements android.content.DialogInterface.OnDismissListener
{
    final RedMeteorRainActivity activity;

    RedMeteorRainDismissListener(RedMeteorRainActivity redmeteorrainactivity)
    {
        super();
        activity = redmeteorrainactivity;
    }

    @Override
    public final void onDismiss(DialogInterface dialoginterface)
    {
        activity.finish();
    }
}
