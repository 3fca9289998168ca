/*
 * Handles a notice response for StuffActivity in one of two ways, chosen by noticeType. Type 0
 * shows the notice as a dialog. Type 1 keeps the notice text, saves it to shared preferences and
 * shows it as a message. Other types and a null notice do nothing.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.activity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.ui.youhaohuo.model.StuffNoticeInfo;

final class StuffNoticeResponseListener implements Response.Listener {
    final StuffActivity activity;
    final int noticeType;

    StuffNoticeResponseListener(StuffActivity stuffActivity, int noticeType) {
        this.activity = stuffActivity;
        this.noticeType = noticeType;
    }

    @Override
    public final void onResponse(Request request, Object obj) {
        QBDataResponse qBDataResponse = (QBDataResponse) obj;
        if (qBDataResponse != null) {
            StuffNoticeInfo stuffNoticeInfo = (StuffNoticeInfo) qBDataResponse.getData();
            if (stuffNoticeInfo == null) {
                return;
            }
            if (this.noticeType == 0) {
                StuffActivity.showNoticeDialog(this.activity, stuffNoticeInfo);
            } else if (this.noticeType == 1) {
                this.activity.noticeMessage = stuffNoticeInfo.getMsg();
                // The text is saved under the key STUFF_NOTICE_MSG in private mode, and apply
                // writes it asynchronously.
                this.activity.getSharedPreferences("STUFF_NOTICE_MSG", 0).edit().putString("STUFF_NOTICE_MSG", this.activity.noticeMessage).apply();
                StuffActivity.showNoticeMessage(this.activity);
            }
        }
    }
}
