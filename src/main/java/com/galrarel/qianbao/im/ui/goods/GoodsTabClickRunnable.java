package com.galrarel.qianbao.im.ui.goods;

/**
 * Opens the tab the screen was started on, once the tabs are laid out.
 */
final class GoodsTabClickRunnable implements Runnable {

    final GoodsFragmentActivity activity;
    final int position;

    GoodsTabClickRunnable(GoodsFragmentActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void run() {
        if (activity.tabView.getTab(position) != null) {
            activity.tabView.getTab(position).performClick();
        }
    }
}
