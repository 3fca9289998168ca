/*
 * Enables the agree button on the agreement screen when the scroll view reports an over-scroll
 * clamped vertically.
 */
package com.galrarel.qianbao.im.ui.fortune;

import com.galrarel.qianbao.im.views.MoveDistanceScrollView;

final class ScrollEnableListener implements MoveDistanceScrollView.OverScrollListener {
    final SellerAgreementActivity activity;

    ScrollEnableListener(SellerAgreementActivity sellerAgreementActivity) {
        this.activity = sellerAgreementActivity;
    }

    @Override
    public final void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        // enabled once the text has been scrolled to its end
        if (clampedY) {
            // This only ever enables the button, never disables it, so the button stays usable
            // after the first clamped vertical scroll. The other arguments are ignored.
            this.activity.agreementButton.setEnabled(true);
        }
    }
}
