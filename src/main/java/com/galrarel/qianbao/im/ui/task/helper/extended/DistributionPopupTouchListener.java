/*
 * Touch interceptor for the join-fee popup. A touch outside it clears the fee field's focus,
 * closes the popup and consumes the event; any other touch returns false and reaches the popup as
 * usual.
 */
package com.galrarel.qianbao.im.ui.task.helper.extended;

import android.view.MotionEvent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class DistributionPopupTouchListener implements View.OnTouchListener {
    final CustomDistributionFragment fragment;

    DistributionPopupTouchListener(CustomDistributionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        NBSEventTrace.onTouchEvent(v, event);
        boolean result = false;
        if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
            fragment.marginEditText.clearFocus();
            fragment.popupWindow.dismiss();
            result = true;
        }
        return result;
    }
}
