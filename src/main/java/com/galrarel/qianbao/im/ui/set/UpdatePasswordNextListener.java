/*
 * Success callback shared by password-flow requests: it hides the waiting dialog and advances the
 * activity by one step.
 */
package com.galrarel.qianbao.im.ui.set;

final class UpdatePasswordNextListener implements com.android.volley.Response.Listener {
    final UpdatePasswordActivity activity;

    UpdatePasswordNextListener(UpdatePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(com.android.volley.Request request, Object response) {
        this.activity.hideWaitingDialog();
        UpdatePasswordActivity.goToStep(this.activity, this.activity.step + 1);
    }
}
