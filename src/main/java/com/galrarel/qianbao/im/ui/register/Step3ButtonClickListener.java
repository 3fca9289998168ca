/*
 * Sends a debounced click to the step-three page's onClick, where the page handles the view;
 * ButterKnife's base class swallows a tap that repeats too quickly.
 */
package com.galrarel.qianbao.im.ui.register;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class Step3ButtonClickListener extends DebouncingOnClickListener {
    final RegisterStep3Page page;
    final RegisterStep3Page$$ViewBinder binder;

    Step3ButtonClickListener(RegisterStep3Page$$ViewBinder binder, RegisterStep3Page page) {
        this.binder = binder;
        this.page = page;
    }

    @Override
    public void doClick(View view) {
        page.onClick(view);
    }
}
