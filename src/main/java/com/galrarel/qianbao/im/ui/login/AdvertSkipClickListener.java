/*
 * Skips the advert screen on tap: it clears the pending countdown, records a skip event and moves
 * on to the main screen.
 */
package com.galrarel.qianbao.im.ui.login;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class AdvertSkipClickListener
    implements android.view.View.OnClickListener
{

    final AdvertActivity advertActivity;

    AdvertSkipClickListener(AdvertActivity advertActivity)
    {
        this.advertActivity = advertActivity;
    }

    public final void onClick(View view)
    {
        NBSEventTrace.onClickEvent(view);
        // A null token clears every queued callback and message, so no countdown work runs after
        // the skip.
        advertActivity.countdownHandler.removeCallbacksAndMessages(null);
        advertActivity.trackAdvertStatistics("skip");
        advertActivity.finishToMain();
    }
}
