/*
 * Closes the filter popup of PhotoShopListActivity when a touch lands below the bottom edge of the
 * given layout, so a touch on the area under the filter panel dismisses it.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class DismissTouchListener implements View.OnTouchListener {

    final PhotoShopListActivity activity;
    final LinearLayout layout;

    DismissTouchListener(PhotoShopListActivity _this, LinearLayout _layout) {
        this.activity = _this;
        this.layout = _layout;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        NBSEventTrace.onTouchEvent(v, event);
        if (event.getY() > layout.getBottom()) {
            activity.filterPopup.dismiss();
        }
        // Returns false so the touch is not consumed and the view still gets its normal handling.
        return false;
    }
}
