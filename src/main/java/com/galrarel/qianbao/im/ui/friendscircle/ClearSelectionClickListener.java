/*
 * When clicked, hides the hint view and resets the picture grid of the share screen.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class ClearSelectionClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        activity.hintView.setVisibility(View.GONE);
        // The reset is done by the share screen's static helper, which takes the activity as an
        // argument.
        FriendsCircleShareActivity.resetPicGrid(activity);
    }

    ClearSelectionClickListener(FriendsCircleShareActivity activity) {
        this.activity = activity;
    }

    final FriendsCircleShareActivity activity;
}
