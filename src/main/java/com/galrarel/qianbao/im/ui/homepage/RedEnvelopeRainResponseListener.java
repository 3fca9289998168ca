/*
 * Handles the red envelope rain rule reply that RefreshListener requests on each pull-down after
 * the first load.
 */
package com.galrarel.qianbao.im.ui.homepage;

import android.content.Intent;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.logic.skin.SkinManager;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.homepage.RedEnvelopeRainInfo;
import com.galrarel.qianbao.im.ui.homepage.redenveloperain.RedEnvelopeRainImplActivity;

final class RedEnvelopeRainResponseListener implements Response.Listener<QBDataResponse<RedEnvelopeRainInfo>> {

    final HomepageFragment fragment;

    RedEnvelopeRainResponseListener(HomepageFragment theFragment) {
        fragment = theFragment;
    }

    @Override
    public final void onResponse(final Request<?> request, final QBDataResponse<RedEnvelopeRainInfo> response) {
        if (response != null) {
            RedEnvelopeRainInfo redPackageRainInfo = response.getData();
            if (redPackageRainInfo != null) {
                // The rain screen opens only when the info allows it and the fragment is still
                // attached, with a fade-in transition.
                if (redPackageRainInfo.isRainable() && fragment.getActivity() != null) {
                    Intent intent = new Intent(fragment.getActivity(), RedEnvelopeRainImplActivity.class);
                    fragment.getActivity().startActivity(intent);
                    fragment.getActivity().overridePendingTransition(R.anim.alpha_in, R.anim.alpha_nochange);
                }
                // The theme is switched whenever info arrives, rainable or not, using the
                // application context so it does not depend on the fragment being attached. A null
                // response or null data leaves both the screen and the theme unchanged.
                SkinManager.getInstance(QianbaoApplication.getInstance()).switchTheme(redPackageRainInfo.getAppShowTheme());
            }
        }
    }

}
