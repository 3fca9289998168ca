/*
 * Opens the goods screen from the merchant fragment when tapped, after reporting the click to the
 * event tracer.
 */
package com.galrarel.qianbao.im.ui.fortune;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.ui.goods.GoodsFragmentActivity;

final class GoodsClickListener implements View.OnClickListener {
    final MerchantFragment fragment;

    GoodsClickListener(MerchantFragment merchantFragment) {
        this.fragment = merchantFragment;
    }

    @Override
    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        // The intent is built with the host activity as its context, so the fragment must be
        // attached when the click arrives.
        this.fragment.startActivity(new Intent(this.fragment.getActivity(), GoodsFragmentActivity.class));
    }
}
