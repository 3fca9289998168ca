/*
 * Closes the full-screen filter popup when a touch lands below the panel that holds the filter
 * controls.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.search;

import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class FilterPopupTouchListener
    implements android.view.View.OnTouchListener
{

    final ShopListFragment fragment;
    final LinearLayout container;

    public boolean onTouch(View view, MotionEvent event)
    {
        NBSEventTrace.onTouchEvent(view, event);
        // a touch below the filter panel closes the popup
        if((float)container.getBottom() < event.getY())
            fragment.filterPopup.dismiss();
        // Returning false leaves the event unconsumed, so the popup's other touch handling still
        // receives it.
        return false;
    }

    FilterPopupTouchListener(ShopListFragment fragment, LinearLayout container)
    {
        this.fragment = fragment;
        this.container = container;
    }
}
