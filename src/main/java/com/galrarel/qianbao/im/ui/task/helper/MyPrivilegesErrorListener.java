package com.galrarel.qianbao.im.ui.task.helper;

import com.android.volley.ab;
import com.android.volley.q;
import com.android.volley.u;
import com.galrarel.qianbao.im.utils.Utils;

final class MyPrivilegesErrorListener implements u.a_2 {

    final TaskHelperAboutMeActivity activity;

    MyPrivilegesErrorListener(TaskHelperAboutMeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(q<?> request, ab error) {
        // Shows the request error, then hides the waiting dialog so the screen is not left
        // blocked.
        Utils.showError(activity.mContext, error);
        activity.hideWaitingDialog();
    }

}
