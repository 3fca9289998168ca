/*
 * Updates FriendsActivity's footer count once the list view has been laid out with a non-zero
 * height, then unregisters itself so the update runs once per registration.
 */
package com.galrarel.qianbao.im.ui.friends;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.ViewTreeObserver;

final class FriendsListLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final FriendsActivity activity;
    
    FriendsListLayoutListener(FriendsActivity activity) {
        super();
        this.activity = activity;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @SuppressWarnings("deprecation")
    @Override
    public void onGlobalLayout() {
        
        // A zero height means layout is not done yet, so the count is deferred to a later layout
        // pass.
        if (activity.listView.getHeight() != 0) {
            FriendsActivity.updateFooterCount(activity);
            // Below API 16 only the deprecated removeGlobalOnLayoutListener exists.
            if (android.os.Build.VERSION.SDK_INT >= 16) {
                activity.listView.getViewTreeObserver()
                        .removeOnGlobalLayoutListener(this);
            } else {
                activity.listView.getViewTreeObserver()
                        .removeGlobalOnLayoutListener(this);
            }
            
        }
    }

}
