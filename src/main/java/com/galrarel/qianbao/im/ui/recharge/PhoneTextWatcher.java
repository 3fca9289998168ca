/*
 * Shows the phone field's clear icon only while the field holds text and hides it once the field
 * is empty; the other two callbacks do nothing.
 */
package com.galrarel.qianbao.im.ui.recharge;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.galrarel.qianbao.R;

final class PhoneTextWatcher implements TextWatcher {
    final RechargeVerifyCardInfoActivity activity;

    PhoneTextWatcher(RechargeVerifyCardInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // INVISIBLE rather than GONE keeps the icon's space, so the layout does not shift while
        // typing.
        activity.findViewById(R.id.icon_del).setVisibility(
                s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
    }
}
