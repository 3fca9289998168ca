/*
 * The login result listener that RebateUrlHandler.getLoginListener returns. A successful login
 * sends the auth request, whose listeners act on the same handler's view. A failed login only
 * shows loading, and a cancelled login finishes the view.
 */
package com.galrarel.qianbao.im.logic.rebate;

import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.net.QBJsonObjectRequest;
import com.galrarel.qianbao.im.ui.BaseActivity;

/* package */final class LoginCallback implements BaseActivity.LoginResultListener {

    final RebateUrlHandler owner;

    LoginCallback(RebateUrlHandler owner) {
        this.owner = owner;
    }

    @Override
    public final void onLoginSucess(boolean isSuccess) {
        if (isSuccess) {
            // Sent with a null body; success and failure are handled by the two listeners built
            // from the same owner.
            QBJsonObjectRequest request = new QBJsonObjectRequest(1, "https://m.rebate.example/api/v34/merchant4Client/authUser", null,
                    new AuthSuccessListener(owner), new AuthErrorListener(owner));
            QianbaoApplication.getInstance().getRequestQueue().add(request);
        } else {
            // A failed login shows loading, the same view change as a successful auth.
            RebateView view = owner.viewRef.get();
            if (view != null) {
                view.showLoading();
            }
        }
    }

    @Override
    public final void onCancelLogin() {
        RebateView view = owner.viewRef.get();
        if (view != null) {
            view.finish();
        }
    }
}
