/*
 * Records the click through NBSEventTrace, then passes the view to MyCarPackageActivity.onClick.
 * That handler is shared with the bound click listeners.
 */
package com.galrarel.qianbao.im.ui.cooya.car.packages;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class MyCarPackageClickListener implements View.OnClickListener {
    final MyCarPackageActivity activity;

    MyCarPackageClickListener(MyCarPackageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        this.activity.onClick(view);
    }
}
