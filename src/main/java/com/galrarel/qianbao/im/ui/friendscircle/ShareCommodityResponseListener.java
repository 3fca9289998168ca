/*
 * Handles the server's reply to sharing a commodity. The waiting dialog closes, and the data
 * object's success flag decides between two paths: open the product's share page and close, or
 * report the failure.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import com.galrarel.qianbao.im.logic.friendscircle.FriendsCircleShareCommodity;
import com.galrarel.qianbao.im.ui.ShoppingCartSupportActivity;

import org.json.JSONObject;

final class ShareCommodityResponseListener implements com.android.volley.Response.Listener{

    public void onResponse(com.android.volley.Request request, Object obj) {
        JSONObject jsonObject = (JSONObject)obj;
        activity.hideWaitingDialog();
        boolean success = jsonObject.optJSONObject("data").optBoolean("success");
        if (success) {
            // goodsId stays empty unless the shared item is a commodity. In that case no product
            // page opens, but the screen still closes.
            String goodsId = "";
            if (activity.shareItem instanceof FriendsCircleShareCommodity) {
                goodsId = ((FriendsCircleShareCommodity) activity.shareItem).id;
            }
            // The shared commodity's page (the goods list screen of the original is not part of
            // this app); the share screen closes.
            if (!android.text.TextUtils.isEmpty(goodsId)) ShoppingCartSupportActivity.openProductShare(activity, goodsId);
            activity.finish();
        } else {
            // On failure the share screen stays open.
            FriendsCircleShareActivity.showShareFailed(activity);
        }
    }

    ShareCommodityResponseListener(FriendsCircleShareActivity activity) {
        this.activity = activity;
    }

    final FriendsCircleShareActivity activity;
}
