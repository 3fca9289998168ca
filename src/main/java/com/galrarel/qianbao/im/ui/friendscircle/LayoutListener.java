/*
 * After each global layout of the user page, picks whether the feed list or the empty view is
 * shown. The list is shown when the on-sale product container is visible or the adapter holds at
 * least one post. A missing adapter counts as empty.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import android.view.View;
import android.view.ViewTreeObserver;

final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    LayoutListener(SnsUserActivity activity) {
        this.activity = activity;
    }

    public void onGlobalLayout() {
        if (activity.onSaleProductContainer.getVisibility() == View.VISIBLE) {
            SnsUserActivity.showFeedList(activity);
        } else if(activity.friendsCircleAdapter != null && !activity.friendsCircleAdapter.isEmpty())
        {
            SnsUserActivity.showFeedList(activity);
        }else {
            SnsUserActivity.showEmptyView(activity);
        }
    }

    final SnsUserActivity activity;
}
