/*
 * Final success callback of the login-password reset: it hides the waiting dialog and moves the
 * activity one step forward, reaching the activity through the ResetLoginPasswordListener that
 * created it.
 */
package com.galrarel.qianbao.im.ui.set;

final class ResetLoginPasswordResponseListener implements com.android.volley.Response.Listener {
    final ResetLoginPasswordListener parent;

    ResetLoginPasswordResponseListener(ResetLoginPasswordListener resetLoginPasswordListener) {
        this.parent = resetLoginPasswordListener;
    }

    @Override
    public final void onResponse(com.android.volley.Request request, Object response) {
        this.parent.activity.hideWaitingDialog();
        UpdatePasswordActivity.goToStep(this.parent.activity, this.parent.activity.step + 1);
    }
}
