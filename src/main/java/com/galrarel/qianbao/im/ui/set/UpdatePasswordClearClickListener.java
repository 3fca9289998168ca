/*
 * Handles the clear icon on the new-phone field: it empties the field and opens the soft keyboard
 * on it, so the user can type a new number at once.
 */
package com.galrarel.qianbao.im.ui.set;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.utils.ShowUtils;
import com.galrarel.qianbao.im.views.MyEditText;

final class UpdatePasswordClearClickListener implements MyEditText.RightDrawableClickListener {
    final UpdatePasswordActivity activity;

    UpdatePasswordClearClickListener(UpdatePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        this.activity.newPhoneEdit.setText("");
        ShowUtils.showSoftInput(this.activity.newPhoneEdit);
    }
}
