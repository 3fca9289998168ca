package com.galrarel.qianbao.im.ui.medical.diagnosis;

final class VisibilityRunnable implements Runnable {
    final boolean showDot;
    final ContactServiceFragment fragment;

    VisibilityRunnable(ContactServiceFragment contactServiceFragment, boolean z) {
        this.fragment = contactServiceFragment;
        this.showDot = z;
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (this.fragment.messageUnreadView != null) {
            if (this.showDot) {
                this.fragment.messageUnreadView.setVisibility(0);
            } else {
                this.fragment.messageUnreadView.setVisibility(8);
            }
        }
    }
}
