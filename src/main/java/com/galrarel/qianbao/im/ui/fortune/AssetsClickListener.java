/*
 * Opens the merchant assets screen when the bound view is tapped, reporting the click to the event
 * tracer first.
 */
package com.galrarel.qianbao.im.ui.fortune;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.ui.assets.MerchantAssetsActivity;

final class AssetsClickListener implements View.OnClickListener {
    final MerchantFragment fragment;

    AssetsClickListener(MerchantFragment merchantFragment) {
        this.fragment = merchantFragment;
    }

    @Override
    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        // The intent takes the fragment's host activity as its context, so the fragment must be
        // attached when the click arrives.
        this.fragment.startActivity(new Intent(this.fragment.getActivity(), MerchantAssetsActivity.class));
    }
}
