package com.galrarel.qianbao.im.ui.youhaohuo.activity;

final class PhotoShopErrorListener implements com.android.volley.u.a_2 {

    final PhotoShopListActivity activity;

    PhotoShopErrorListener(PhotoShopListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(com.android.volley.q<?> request, com.android.volley.ab error) {
        activity.hideWaitingDialog();
    }

}
