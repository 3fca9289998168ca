/*
 * Entry activity with a blank layout that makes sure the user is logged in to the app before
 * opening DataHelperHtmlActivity. onCreate calls checkLoginQB with an EntryLoginCallback. A
 * logged-in user triggers the callback at once; otherwise LoginActivity is started for a result,
 * and onActivityResult reports success or cancel to the stored callback.
 */
package com.galrarel.qianbao.im.ui.banyan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.UiMarker;
import com.galrarel.qianbao.im.ui.login.LoginActivity;
import com.galrarel.qianbao.im.ui.login.LoginManager;

public class DataHelperMainEntry extends BaseActivity implements UiMarker {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        String tag = DataHelperMainEntry.class.getSimpleName();
        Log.d(tag, "onCreate method is Called.");
        super.onCreate(savedInstanceState);
        checkLoginQB(new EntryLoginCallback(this));
    }

    private LoginResultListener loginCallback;

    @Override
    public Boolean checkLoginQB(LoginResultListener loginCallbackL) {
        boolean result = true;
        // The listener is stored before any branch so onActivityResult can reach it after the
        // login screen returns.
        loginCallback = loginCallbackL;
        boolean isLoginQB = QianbaoApplication.isLoggedIn;
        String userId = HomeUserInfo.getInstance().getUserId();
        // A missing user id counts as logged out even when the login flag is set. Pending login
        // requests are cancelled before the login screen opens, and false tells the caller that
        // the result comes later.
        if (!isLoginQB || TextUtils.isEmpty(userId)) {
            LoginManager.getInstance().cancelRequests();
            LoginActivity.startForResult(this, L0GIN_QB_REQUEST);
            result = false;
        } else if (loginCallback != null) {
            // true tells the listener that no login screen was needed; onActivityResult passes
            // false after a login.
            loginCallback.onLoginSucess(true);
            result = true;
        }
        return Boolean.valueOf(result);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only the login request code is handled. Other request codes, or result codes other than
        // OK and CANCELED, are ignored without calling the parent, so the listener is not called.
        if (requestCode == L0GIN_QB_REQUEST && resultCode == Activity.RESULT_OK) {
            if (loginCallback != null) {
                loginCallback.onLoginSucess(false);
            }
        } else if (requestCode == L0GIN_QB_REQUEST && resultCode == Activity.RESULT_CANCELED) {
            if (loginCallback != null) {
                loginCallback.onCancelLogin();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.blank;
    }

    @Override
    public void initViews(Context context, View contentView) {
    }

    @Override
    public void bindListener() {
    }

}
