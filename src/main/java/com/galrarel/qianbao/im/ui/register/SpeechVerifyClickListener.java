/*
 * Routes a debounced click to the step-two page's shared onClick handler, so the page, not this
 * listener, chooses the action for the tapped view.
 */
package com.galrarel.qianbao.im.ui.register;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class SpeechVerifyClickListener extends DebouncingOnClickListener {
    final RegisterStep2Page page;
    final RegisterStep2Page$$ViewBinder binder;

    SpeechVerifyClickListener(RegisterStep2Page$$ViewBinder binder, RegisterStep2Page page) {
        this.binder = binder;
        this.page = page;
    }

    @Override
    public void doClick(View view) {
        page.onClick(view);
    }
}
