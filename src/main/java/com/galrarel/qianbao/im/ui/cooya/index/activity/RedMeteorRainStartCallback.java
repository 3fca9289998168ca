/*
 * Receives the red packet list for RedMeteorRainImplActivity, hides its waiting dialog and stores
 * the list. It then sets up the rain with the two animator listeners given at construction.
 */
package com.galrarel.qianbao.im.ui.cooya.index.activity;

import java.util.List;

import com.galrarel.qianbao.im.ui.cooya.request.CooyaRequests.ResultCallback;

final class RedMeteorRainStartCallback
    implements ResultCallback
{
    final RedMeteorRainImplActivity activity;
    final android.animation.Animator.AnimatorListener firstListener;
    final android.animation.Animator.AnimatorListener secondListener;

    RedMeteorRainStartCallback(RedMeteorRainImplActivity redmeteorrainimplactivity, android.animation.Animator.AnimatorListener firstListener, android.animation.Animator.AnimatorListener secondListener)
    {
        super();
        activity = redmeteorrainimplactivity;
        this.firstListener = firstListener;
        this.secondListener = secondListener;
    }

    @Override
    public final void onResult(Object obj)
    {
        // A result that is not a List throws ClassCastException here, before the dialog is hidden.
        obj = (List)obj;
        activity.hideWaitingDialog();
        // Stored before setupRain runs, so any setup step that reads redPackets sees this list.
        activity.redPackets = ((List) (obj));
        activity.setupRain(firstListener, secondListener);
    }
}
