package com.galrarel.qianbao.im.ui.o2o;

import android.view.View;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.utils.KeyWordUtils;

final class SmsCodeFocusListener implements View.OnFocusChangeListener {

    final AspectantPaymentActivity activity;

    SmsCodeFocusListener(AspectantPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // Scrolls the sms code field above the keyboard.
            KeyWordUtils.pullKeywordTop(activity, R.id.aspect_root_view, R.id.sms_code_edit, R.id.sv_content);
        }
    }
}
