/*
 * Handles a successful red-packet open response by storing the returned URL on the red packet view
 * and opening it in RedPacketHtmlActivity.
 */
package com.galrarel.qianbao.im.ui.message;

import android.text.TextUtils;

import com.galrarel.qianbao.im.model.redpacket.OpenRedPacketItem;
import com.galrarel.qianbao.im.ui.redpacket.RedPacketHtmlActivity;

final class RedPacketOpenResponseListener implements com.android.volley.Response.Listener {
    final ChatRedPacketView view;

    RedPacketOpenResponseListener(ChatRedPacketView chatRedPacketView) {
        view = chatRedPacketView;
    }

    @Override
    public final void onResponse(com.android.volley.Request request, Object response) {
        OpenRedPacketItem repsItem = (OpenRedPacketItem) response;
        // The dialog is hidden before any check, so it closes even when the response is null or
        // has no URL.
        view.activity.hideWaitingDialog();
        if (repsItem != null) {
            String url = null;
            if (repsItem.getData() != null)
                url = repsItem.getData().getUrl();
            // A missing data block or an empty URL ends here, with nothing stored or opened.
            if (!TextUtils.isEmpty(url)) {
                ChatRedPacketView.updatePacketUrl(view, url);
                RedPacketHtmlActivity.open2(view.activity, url);
            }
        }
    }
}
