package com.galrarel.qianbao.im.ui.o2o;

import android.view.View;

final class GetSmsCodeClickListener implements View.OnClickListener {

    final AspectantPaymentActivity activity;

    GetSmsCodeClickListener(AspectantPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        AspectantPaymentActivity.requestSmsCode(activity);
    }
}
