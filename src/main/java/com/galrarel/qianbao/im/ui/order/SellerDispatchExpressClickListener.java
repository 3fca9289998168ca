/*
 * Opens ChooseExpressActivity with the activity's current express value in the data extra. It
 * starts it for a result with request code 0x1234, which identifies this result when it returns to
 * the activity.
 */
package com.galrarel.qianbao.im.ui.order;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class SellerDispatchExpressClickListener implements android.view.View.OnClickListener {

    final SellerDispatchActivity activity;

    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        Intent intent = new Intent(activity.mContext, ChooseExpressActivity.class);
        intent.putExtra("data", activity.express);
        activity.startActivityForResult(intent, 0x1234);
    }

    SellerDispatchExpressClickListener(SellerDispatchActivity act) {
        activity = act;
    }
}
