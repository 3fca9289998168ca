package com.galrarel.qianbao.im.ui.task.helper;

import com.android.volley.ab;
import com.android.volley.q;
import com.android.volley.u;
import com.galrarel.qianbao.im.utils.Utils;

final class AdShareErrorListener implements u.a_2 {

    final AdShareTaskListActivity activity;

    AdShareErrorListener(AdShareTaskListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(q<?> request, ab volleyError) {
        // Also ends the pull-to-refresh state so the list stops showing as refreshing after a
        // failure.
        Utils.showError(activity, volleyError);
        activity.hideWaitingDialog();
        activity.pullToRefreshList.onRefreshComplete();
    }

}
