/*
 * Focus listener for the member search field. searchLayout1 is enabled only while the field has
 * focus, and losing focus also hides the soft keyboard for the field's window.
 */
package com.galrarel.qianbao.im.ui.groups;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class InviteMemberFocusListener implements View.OnFocusChangeListener {
    final InviteGroupMemberActivity activity;

    InviteMemberFocusListener(InviteGroupMemberActivity activity) {
        this.activity = activity;
    }

    public final void onFocusChange(View v, boolean hasFocus) {
        activity.searchLayout1.setEnabled(hasFocus);
        if (!hasFocus) {
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                    activity.searchEditText.getWindowToken(), 0);
        }
    }
}
