package com.galrarel.qianbao.im.ui.banyan;

import com.android.volley.ab;
import com.android.volley.q;
import com.android.volley.u;
import com.galrarel.qianbao.im.utils.Utils;

final class CancelSubErrorListener implements u.a_2 {
    final DataHelperHtmlActivity activity;

    CancelSubErrorListener(DataHelperHtmlActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(q<?> request, ab error) {
        Utils.showError(activity.mContext, error);
    }
}
