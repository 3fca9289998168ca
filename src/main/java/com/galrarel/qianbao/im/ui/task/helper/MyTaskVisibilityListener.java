/*
 * Shows the activity's status view when the reply data is the string "true" and hides it for any
 * other value. A null reply leaves the view as it is.
 */
package com.galrarel.qianbao.im.ui.task.helper;

import android.view.View;
import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.model.QBDataResponse;

final class MyTaskVisibilityListener implements Response.Listener {
    final MyTaskHelperActivity2 activity;

    MyTaskVisibilityListener(MyTaskHelperActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Request request, Object response) {
        QBDataResponse<String> sStatusRsp = (QBDataResponse) response;
        if (sStatusRsp != null) {
            // Calling equals on the literal means a null data value hides the view instead of
            // throwing.
            if ("true".equals(sStatusRsp.getData())) {
                this.activity.statusView.setVisibility(View.VISIBLE);
            } else {
                this.activity.statusView.setVisibility(View.GONE);
            }
        }
    }
}
