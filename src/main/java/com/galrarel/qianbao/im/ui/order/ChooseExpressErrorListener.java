package com.galrarel.qianbao.im.ui.order;

import com.android.volley.ab;
import com.android.volley.q;
import com.android.volley.u;
import com.galrarel.qianbao.im.utils.Utils;

final class ChooseExpressErrorListener implements u.a_2 {

    final ChooseExpressActivity activity;

    ChooseExpressErrorListener(ChooseExpressActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(q<?> request, ab error) {
        activity.pullToRefreshListView.onRefreshComplete();
        Utils.showError(activity.mContext, error);
        activity.emptyView.setState(1);
    }
}
