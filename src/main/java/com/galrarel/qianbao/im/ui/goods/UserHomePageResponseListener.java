package com.galrarel.qianbao.im.ui.goods;

/**
 * The seller's home page for the goods detail: stored like any loaded seller.
 */
final class UserHomePageResponseListener implements com.android.volley.Response.Listener {

    final GoodsDetailActivity activity;
    final String friendId;

    UserHomePageResponseListener(GoodsDetailActivity activity, String friendId) {
        this.activity = activity;
        this.friendId = friendId;
    }

    @Override
    public final void onResponse(com.android.volley.Request request, Object response) {
        new UserInfoSuccessListener(new GoodsDetailLoader(activity), friendId).onResponse(request, response);
    }
}
