/*
 * When the password field gains focus and the activity's leftHand view is visible, starts
 * LoginActivity's cover-eyes animation; losing focus, or gaining it while leftHand is hidden, does
 * nothing.
 */
package com.galrarel.qianbao.im.ui.login;

import android.view.View;

import com.galrarel.qianbao.im.views.MyEditText;

/**
 * 密码框获得焦点时，登录页的形象捂住眼睛。
 */
final class PasswordFocusListener implements MyEditText.OnFocusChangedListener {
    final LoginActivity activity;

    PasswordFocusListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(MyEditText v, Boolean hasFocus) {
        if (hasFocus.booleanValue() && activity.leftHand.getVisibility() == View.VISIBLE) {
            LoginActivity.playCoverEyesAnimation(activity);
        }
    }
}
