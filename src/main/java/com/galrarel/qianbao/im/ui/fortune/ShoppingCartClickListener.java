/*
 * Opens the signed-in user's shop home when tapped, passing the fragment's context and the user id
 * from the shared user info singleton.
 */
package com.galrarel.qianbao.im.ui.fortune;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.ui.ShoppingCartSupportActivity;

final class ShoppingCartClickListener implements View.OnClickListener {
    final MerchantFragment fragment;

    ShoppingCartClickListener(MerchantFragment merchantFragment) {
        this.fragment = merchantFragment;
    }

    @Override
    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        // The id is read at click time, so it reflects whoever the current user is then.
        ShoppingCartSupportActivity.openShopHome(this.fragment.mContext, HomeUserInfo.getInstance().getUserId());
    }
}
