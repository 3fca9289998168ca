/*
 * Forwards a click on one view bound by MyCarPackageActivity$$ViewBinder to the activity's shared
 * onClick, so the activity branches on the view id. The butterknife base class drops repeated
 * rapid clicks.
 */
package com.galrarel.qianbao.im.ui.cooya.car.packages;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class BinderClickListener1 extends DebouncingOnClickListener {
    final MyCarPackageActivity activity;
    final MyCarPackageActivity$$ViewBinder binder;

    BinderClickListener1(MyCarPackageActivity$$ViewBinder binder, MyCarPackageActivity activity) {
        super();
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
        this.activity.onClick(view);
    }
}
