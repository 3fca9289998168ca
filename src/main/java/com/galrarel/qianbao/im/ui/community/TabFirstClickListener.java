/*
 * Switches the community fragment's pager to the first page when its tab is tapped, after
 * reporting the click to NBSEventTrace.
 */
package com.galrarel.qianbao.im.ui.community;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/** The "精选" tab: shows the notes page (pager index 0). */
final class TabFirstClickListener implements View.OnClickListener {
    final CommunityFragment fragment;

    TabFirstClickListener(CommunityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        fragment.viewPager.setCurrentItem(0);
    }
}
