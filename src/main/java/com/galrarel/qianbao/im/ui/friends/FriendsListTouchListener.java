/*
 * On a touch-down on the view it is attached to, reveals FriendsActivity's search layout, scrolls
 * the list back to its first row and moves focus into the search box.
 */
package com.galrarel.qianbao.im.ui.friends;

import android.view.MotionEvent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class FriendsListTouchListener implements View.OnTouchListener {
    final FriendsActivity activity;
    
    FriendsListTouchListener(FriendsActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        NBSEventTrace.onTouchEvent(v, event);
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN: {
            activity.searchLayout.setVisibility(View.VISIBLE);
            activity.listView.setSelectionFromTop(0, 0);
            activity.keywordEdit.requestFocus();
            break;
        }
        }
        // Returning true consumes every touch event, so the view's own touch handling does not
        // run.
        return true;
    }
}
