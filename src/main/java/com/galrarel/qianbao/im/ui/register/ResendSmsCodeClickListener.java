/*
 * Passes a debounced click on to the step-two page's onClick, which decides by the view;
 * ButterKnife's base class drops a repeat tap that comes too quickly.
 */
package com.galrarel.qianbao.im.ui.register;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class ResendSmsCodeClickListener extends DebouncingOnClickListener {
    final RegisterStep2Page page;
    final RegisterStep2Page$$ViewBinder binder;

    ResendSmsCodeClickListener(RegisterStep2Page$$ViewBinder binder, RegisterStep2Page page) {
        this.binder = binder;
        this.page = page;
    }

    @Override
    public void doClick(View view) {
        page.onClick(view);
    }
}
