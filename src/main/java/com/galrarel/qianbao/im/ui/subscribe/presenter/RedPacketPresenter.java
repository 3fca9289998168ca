/*
 * Red-packet account presenter. isViewAttached loads the account list for getAllAccountList, and
 * subscribe follows one account by its pubid, then tells the view which item succeeded.
 */
package com.galrarel.qianbao.im.ui.subscribe.presenter;

import com.galrarel.qianbao.im.ui.subscribe.view.RedPacketAccountView;

/**
 * Loads the public accounts that hand out red packets and follows them.
 */
public class RedPacketPresenter extends BasePresenter<RedPacketAccountView> {
    public final void isViewAttached() {
        requestData("https://service-host.example/redpacket/account/list", null, com.galrarel.qianbao.im.model.subscriber.RedPacketAccountBean.class, new ResultCallback() {
            @Override
            public void onResult(Object result) {
                getView().getAllAccountList((com.galrarel.qianbao.im.model.subscriber.RedPacketAccountBean) result);
            }
        });
    }

    /** Follows the public account of item; the screen marks it followed. */
    public final void subscribe(android.app.Activity activity, final com.galrarel.qianbao.im.model.subscriber.RedPacketAccountBean.RedPacketAccountItem item) {
        // The id is sent as text, so pubid 42 becomes "42". A null item fails here, before any
        // request is made.
        java.util.HashMap<String, String> params = new java.util.HashMap<>();
        params.put("pubid", String.valueOf(item.getPubid()));
        requestData("https://service-host.example/redpacket/account/subscribe", params, com.galrarel.qianbao.im.net.http.QBDataModel.class, new ResultCallback() {
            @Override
            public void onResult(Object result) {
                // item is captured final so the callback reports the same object the screen passed
                // in. On failure, requestData shows the error instead.
                getView().subscribeSuccess(item);
            }
        });
    }
}
