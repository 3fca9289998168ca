/*
 * Reacts to scrolling on the scenic detail screen: the action bar background and title fade in
 * over the header image, the floating tab row appears once the ticket section's top is passed, and
 * the checked tab follows the section in view. It reads the offsets stored by the layout runnable.
 */
package com.galrarel.qianbao.im.ui.cooya.tourism.scenic.activity;

import android.view.View;
import android.widget.ScrollView;

import com.galrarel.qianbao.im.views.pulltorefresh.ScrollViewListener;

final class ScenicScrollListener implements ScrollViewListener {
    
    final ScenicDetailActivity activity;

    ScenicScrollListener(ScenicDetailActivity a) {
        activity = a;
    }

    @Override
    public final void onScrollChanged(ScrollView sv, int x, int y, int oldx, int oldy) {
        final int scrollY = sv.getScrollY();
        float alpha = 0;
        int intAlpha = 0;
        if (scrollY == 0) {
            intAlpha = 0;
            alpha = 0;
        } else {
            // Alpha grows linearly across the image height: with a 400 px image at scrollY 100,
            // alpha is 1 - 300/400 = 0.25 and the background alpha is 63.
            if (scrollY < activity.picImageHeight) {
                alpha = 1 - (activity.picImageHeight - scrollY) * 1f / activity.picImageHeight;
                int a = (int) (255 * alpha);
                intAlpha = a;
            } else {
                // Past the image, or while the image height is still 0, the bar is fully opaque.
                intAlpha = 255;
                alpha = 1;
            }
        }
        activity.actionBarBackground.setAlpha(intAlpha);
        activity.titleText.setAlpha(alpha);
        if (scrollY <= activity.ticketTypeTop) {
            activity.suspendTabGroup.setVisibility(View.GONE);
        } else {
            activity.suspendTabGroup.setVisibility(View.VISIBLE);
        }
        // Sections are checked in order: before the ticket end the ticket tab, before the explain
        // end the explain tab, else notice; both tab rows are kept in step.
        if (scrollY < activity.ticketTypeBottom) {
            activity.ticketTypeRadio.setChecked(true);
            activity.suspendTicketTypeRadio.setChecked(true);
        } else {
            if (scrollY < activity.explainBottom) {
                activity.explainRadio.setChecked(true);
                activity.suspendExplainRadio.setChecked(true);
            } else {
                activity.noticeRadio.setChecked(true);
                activity.suspendNoticeRadio.setChecked(true);
            }
        }
        // The last child is taken as the scroll content.
        View contentView = sv.getChildAt(sv.getChildCount() - 1);
        int diff = (contentView.getBottom() - (sv.getHeight() + sv.getScrollY()));
        // scrolled to the very bottom
        if (diff == 0) {
            // Reaching the end checks notice even if that section is too short to pass the explain
            // end.
            activity.noticeRadio.setChecked(true);
            activity.suspendNoticeRadio.setChecked(true);
        }
    }
}
