/*
 * Finishes the list activity, reached through the login listener chain; PhotoShopLoginListener
 * posts it two seconds after a failed sub-project login.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.activity;

final class FinishRunnable implements Runnable {

    final PhotoShopLoginListener outer;

    FinishRunnable(PhotoShopLoginListener _outer) {
        this.outer = _outer;
    }

    @Override
    public final void run() {
        outer.outer.activity.finish();
    }
}
