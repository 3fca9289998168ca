/*
 * Switches the community fragment's pager to the second page when its tab is tapped, after
 * reporting the click to NBSEventTrace.
 */
package com.galrarel.qianbao.im.ui.community;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/** The "关注" tab: shows the followed forums (pager index 1). */
final class TabSecondClickListener implements View.OnClickListener {
    final CommunityFragment fragment;

    TabSecondClickListener(CommunityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        fragment.viewPager.setCurrentItem(1);
    }
}
