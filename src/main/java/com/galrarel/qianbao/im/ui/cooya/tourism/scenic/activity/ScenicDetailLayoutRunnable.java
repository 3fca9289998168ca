/*
 * Measures the detail screen after its content is filled and stores the scroll offsets that the
 * scroll listener and the tab clicks use.
 */
package com.galrarel.qianbao.im.ui.cooya.tourism.scenic.activity;

final class ScenicDetailLayoutRunnable implements Runnable {
    
    final ScenicDetailCallback owner;

    ScenicDetailLayoutRunnable(ScenicDetailCallback o) {
        owner = o;
    }

    @Override
    public final void run() {
        owner.activity.actionBarHeight = owner.activity.actionBarRelative.getHeight();
        owner.activity.picImageHeight = owner.activity.picImage.getHeight();
        // getY is the section's position within its parent; subtracting the bar height puts the
        // section just under the bar, so a section at 600 px with a 120 px bar gives 480.
        owner.activity.ticketTypeTop = (int) owner.activity.ticketTypeLayout.getY() - owner.activity.actionBarHeight;
        // The ticket section's end leaves out one tab row height, so the listener moves to the
        // next tab a little before the section fully scrolls away.
        owner.activity.ticketTypeBottom = owner.activity.ticketTypeTop + owner.activity.ticketTypeLayout.getHeight()
                - owner.activity.noticeRadio.getHeight();
        owner.activity.explainTop = (int) owner.activity.explainLayout.getY() - owner.activity.actionBarHeight
                - owner.activity.noticeRadio.getHeight();
        // The explain section's end is its top plus its full height.
        owner.activity.explainBottom = owner.activity.explainTop + owner.activity.explainLayout.getHeight();
        // The notice offset is corrected for the action bar and the floating tab row, like the
        // explain offset.
        owner.activity.noticeTop = (int) owner.activity.noticeLayout.getY() - owner.activity.actionBarHeight
                - owner.activity.noticeRadio.getHeight();
    }

}
