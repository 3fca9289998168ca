/*
 * Checks the new phone number before binding it. An empty field and a number that Utils.isTel
 * rejects each show their own toast and stop there. A valid number starts the bind request and
 * then asks the activity for protection questions.
 */
package com.galrarel.qianbao.im.ui.set;

import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.utils.ShowUtils;
import com.galrarel.qianbao.im.utils.Utils;

final class UpdatePasswordPhoneClickListener implements View.OnClickListener {
    final UpdatePasswordActivity activity;

    UpdatePasswordPhoneClickListener(UpdatePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        String phone = this.activity.newPhoneEdit.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ShowUtils.showToast(R.string.phone_is_null);
        } else if (!Utils.isTel(phone)) {
            ShowUtils.showToast(R.string.phone_invalid);
        } else {
            // Both requests are sent one after the other, without waiting for the bind result.
            UpdatePasswordActivity.submitBindPhone(this.activity);
            this.activity.requestProtectQuestion();
        }
    }
}
