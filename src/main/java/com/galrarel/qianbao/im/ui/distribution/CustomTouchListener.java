/*
 * Watches touches on a view of the custom screen. A touch reported as outside clears focus from
 * the margin field and closes the popup.
 */
package com.galrarel.qianbao.im.ui.distribution;

import android.view.MotionEvent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class CustomTouchListener
    implements android.view.View.OnTouchListener
{

    final DistributionCustomActivity activity;

    CustomTouchListener(DistributionCustomActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event)
    {
        NBSEventTrace.onTouchEvent(view, event);
        // Returning true consumes that touch, and every
        // other touch passes through.
        if (event.getAction() == MotionEvent.ACTION_OUTSIDE)
        {
            // Focus is cleared before dismissing, so the margin field does not keep focus once the
            // popup is gone.
            activity.marginEditText.clearFocus();
            activity.popupWindow.dismiss();
            return true;
        } else
        {
            return false;
        }
    }
}
