package com.galrarel.qianbao.im.ui.cooya.request;

import com.android.volley.ab;
import com.android.volley.q;
import com.android.volley.u;
import com.galrarel.qianbao.im.utils.Utils;

final class ErrorListener implements u.a_2
{
    final CooyaRequests owner;

    ErrorListener(CooyaRequests cooyaRequests) {
        owner = cooyaRequests;
    }

    @Override public final void onErrorResponse(q<?> request, ab error)
    {
        owner.activity.hideWaitingDialog();
        Utils.showError(owner.activity, error);
    }
}
