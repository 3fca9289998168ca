/*
 * Handles taps on a banner view: it reports the click to the event tracer, then routes to a page
 * chosen by the fragment's type and URL fields as they stand at click time.
 */
package com.galrarel.qianbao.im.ui.subscribe.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.ui.subscribe.router.SubscribeRouter;

class BannerClickListener implements View.OnClickListener {
    final BannerFragment fragment;

    BannerClickListener(BannerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        SubscribeRouter.openPage(fragment.getActivity(), fragment.mType, fragment.mUrl);
    }
}
