/*
 * Debounced click listener for the step-one protocol text. Each accepted click calls
 * RegisterStep1Page.onProtocalClick, which opens the protocol page in BaseHtmlActivity.
 */
package com.galrarel.qianbao.im.ui.register;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class Step1ProtocolClickListener extends DebouncingOnClickListener {
    final RegisterStep1Page$$ViewBinder binder;
    final RegisterStep1Page page;

    Step1ProtocolClickListener(RegisterStep1Page$$ViewBinder binder, RegisterStep1Page page) {
        super();
        this.binder = binder;
        this.page = page;
    }

    @Override
    public final void doClick(View view) {
        this.page.onProtocalClick();
    }
}
