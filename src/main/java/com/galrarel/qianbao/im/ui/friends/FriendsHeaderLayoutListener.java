/*
 * Waits until FriendsActivity's search layout has a non-zero height, then unregisters itself from
 * the view tree observer; the callback does no other work.
 */
package com.galrarel.qianbao.im.ui.friends;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.ViewTreeObserver;

final class FriendsHeaderLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final FriendsActivity activity;
    
    FriendsHeaderLayoutListener(FriendsActivity activity) {
        super();
        this.activity = activity;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @SuppressWarnings("deprecation")
    @Override
    public void onGlobalLayout() {
        
        // Until layout gives a height, the listener stays registered and runs again on the next
        // layout pass.
        if (activity.searchLayout.getHeight() != 0) {

            // API 16 added removeOnGlobalLayoutListener; older versions need the deprecated
            // removeGlobalOnLayoutListener.
            if (android.os.Build.VERSION.SDK_INT >= 16) {
                activity.searchLayout.getViewTreeObserver()
                        .removeOnGlobalLayoutListener(this);
            } else {
                activity.searchLayout.getViewTreeObserver()
                        .removeGlobalOnLayoutListener(this);
            }
            
        }
    }

}
