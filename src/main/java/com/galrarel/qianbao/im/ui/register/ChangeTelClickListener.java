/*
 * Forwards a debounced click to the step-two page's onClick, so that page decides what the clicked
 * view does; the binder reference is only stored alongside it.
 */
package com.galrarel.qianbao.im.ui.register;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class ChangeTelClickListener extends DebouncingOnClickListener {
    final RegisterStep2Page page;
    final RegisterStep2Page$$ViewBinder binder;

    ChangeTelClickListener(RegisterStep2Page$$ViewBinder binder, RegisterStep2Page page) {
        this.binder = binder;
        this.page = page;
    }

    @Override
    public void doClick(View view) {
        page.onClick(view);
    }
}
