package com.galrarel.qianbao.im.ui.banyan;

import com.android.volley.ab;
import com.android.volley.q;
import com.android.volley.u;
import com.galrarel.qianbao.im.utils.Utils;

final class SubDataErrorListener implements u.a_2 {
    final DataHelperHtmlActivity activity;

    SubDataErrorListener(DataHelperHtmlActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(q<?> request, ab errors) {
        Utils.showError(this.activity.mContext, errors);
    }
}
