/*
 * Clears and hides the password prompt's error line whenever the input changes. A message from
 * PwdConfirmDialogListener or AppointResponseListener therefore disappears as soon as the user
 * types again.
 */
package com.galrarel.qianbao.im.ui.task.helper;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class PwdInputWatcher implements TextWatcher {

    final AppointListFragment fragment;

    PwdInputWatcher(AppointListFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        fragment.errorMessageView.setText("");
        fragment.errorMessageView.setVisibility(View.GONE);
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }

}
