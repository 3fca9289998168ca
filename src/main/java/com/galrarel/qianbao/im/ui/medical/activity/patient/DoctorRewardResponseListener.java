/*
 * On a successful reward request, closes the waiting dialog, opens the URL from the response data
 * in a BaseHtmlActivity page, then reports RESULT_OK and finishes the activity held by the
 * DoctorRewardClickListener.
 */
package com.galrarel.qianbao.im.ui.medical.activity.patient;

import android.app.Activity;
import android.content.Intent;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.net.http.QBStringDataModel;
import com.galrarel.qianbao.im.ui.BaseHtmlActivity;

final class DoctorRewardResponseListener implements Response.Listener {
    final DoctorRewardClickListener listener;

    DoctorRewardResponseListener(DoctorRewardClickListener doctorRewardClickListener) {
        this.listener = doctorRewardClickListener;
    }

    @Override
    public final void onResponse(Request request, Object obj) {
        QBStringDataModel result = (QBStringDataModel) obj;
        this.listener.activity.hideWaitingDialog();
        String data = result.getData();
        Intent intent = new Intent(this.listener.activity.mContext, BaseHtmlActivity.class);
        intent.putExtra("url", data);
        // The page is started before finish, so the web page takes this screen's place, and the
        // caller sees RESULT_OK with no extras.
        this.listener.activity.startActivity(intent);
        this.listener.activity.setResult(Activity.RESULT_OK);
        this.listener.activity.finish();
    }
}
