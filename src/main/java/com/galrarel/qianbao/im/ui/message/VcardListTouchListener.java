/*
 * Touch listener on the vcard list that takes focus away from the search field when a touch
 * starts.
 */
package com.galrarel.qianbao.im.ui.message;

import android.view.MotionEvent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class VcardListTouchListener implements View.OnTouchListener {
    final ChatVcardListActivity activity;
    VcardListTouchListener(ChatVcardListActivity activity) {
        this.activity = activity;
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        NBSEventTrace.onTouchEvent(v, event);

        if(event.getAction() == MotionEvent.ACTION_DOWN) {
            activity.searchEdit.clearFocus();
        }
        // Returning false leaves the touch to the list, so scrolling and item clicks still work.
        boolean retnValue = false;

        return retnValue;
    }
}
