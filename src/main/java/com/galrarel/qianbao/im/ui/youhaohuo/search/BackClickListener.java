/*
 * Finishes the host activity of a PhotoFindFragment when its view is clicked, after first passing
 * the click to NBSEventTrace.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.search;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * PhotoFindFragment 中的返回点击监听：关闭当前页
 */
final class BackClickListener implements View.OnClickListener {
    final PhotoFindFragment outer;

    BackClickListener(PhotoFindFragment photoFindFragment) {
        this.outer = photoFindFragment;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Assumes the fragment is still attached, since getActivity() returns null once it is
        // detached.
        this.outer.getActivity().finish();
    }
}
