/*
 * Opens the pay manager screen when tapped, through that activity's static start helper, with the
 * merchant fragment's host activity as the context.
 */
package com.galrarel.qianbao.im.ui.fortune;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.ui.o2o.AspectantPayManagerActivity;

final class PayManagerClickListener implements View.OnClickListener {
    final MerchantFragment fragment;

    PayManagerClickListener(MerchantFragment merchantFragment) {
        this.fragment = merchantFragment;
    }

    @Override
    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        AspectantPayManagerActivity.start(this.fragment.getActivity());
    }
}
