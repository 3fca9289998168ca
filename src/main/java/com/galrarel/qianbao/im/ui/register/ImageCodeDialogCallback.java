/*
 * Callback for the image-code dialog. A success moves the owning registration page to its next
 * step, and a failure does nothing.
 */
package com.galrarel.qianbao.im.ui.register;

import com.galrarel.qianbao.im.utils.AlertDialogCallBack;

final class ImageCodeDialogCallback implements AlertDialogCallBack {
    final RegisterBasePage page;
    final boolean isVoice;

    ImageCodeDialogCallback(RegisterBasePage page, boolean isVoice) {
        super();
        this.page = page;
        this.isVoice = isVoice;
    }

    @Override
    public final void onSuccess() {
        this.page.goNextStep();
    }

    @Override
    public final void onFailed() {
    }
}
