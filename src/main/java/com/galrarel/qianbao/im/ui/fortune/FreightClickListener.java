/*
 * Opens freight template management when tapped, through that activity's static start helper, with
 * the fragment's host activity as the context.
 */
package com.galrarel.qianbao.im.ui.fortune;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.ui.goods.FreightTemplateManagerActivity;

final class FreightClickListener implements View.OnClickListener {
    final MerchantFragment fragment;

    FreightClickListener(MerchantFragment merchantFragment) {
        this.fragment = merchantFragment;
    }

    @Override
    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        // getActivity() is passed as is, so the fragment must be attached for the helper to get a
        // context.
        FreightTemplateManagerActivity.start(this.fragment.getActivity());
    }
}
