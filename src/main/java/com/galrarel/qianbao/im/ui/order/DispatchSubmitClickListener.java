/*
 * Routes a dispatch submit click. When the chosen express has code "dummy", the dispatch is
 * submitted at once. Otherwise the input must pass checkDispatchInput before confirmOrderNo runs.
 */
package com.galrarel.qianbao.im.ui.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 发货提交点击事件
 */
final class DispatchSubmitClickListener implements View.OnClickListener {

    final SellerDispatchActivity activity;

    DispatchSubmitClickListener(SellerDispatchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // A null express skips the direct path and goes to the input check.
        if (activity.express != null && activity.express.getCode().equals("dummy"))
            SellerDispatchActivity.submitDispatch(activity);
        else if (SellerDispatchActivity.checkDispatchInput(activity))
            activity.confirmOrderNo();
    }
}
