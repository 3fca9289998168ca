/*
 * Tells the goods view, while it is still referenced, whether the goods list is empty (true) or
 * not (false); processNodes posts it to the main-looper handler.
 */
package com.galrarel.qianbao.im.logic.homepage;

final  class EmptyStateNotifier implements Runnable {
    final HomepageDataManager owner;

     EmptyStateNotifier(HomepageDataManager owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (owner.goodsViewRef != null && owner.goodsViewRef.get() != null) {
            if (owner.goodsList.isEmpty()) {
                owner.goodsViewRef.get().onStateChanged(true);
            } else {
                owner.goodsViewRef.get().onStateChanged(false);
            }
        }
    }
}
