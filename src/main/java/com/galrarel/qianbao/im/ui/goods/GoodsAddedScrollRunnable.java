/*
 * Scrolls the goods-editing screen's scroll view 100 pixels down with animation, reaching it
 * through the resize listener's activity.
 */
package com.galrarel.qianbao.im.ui.goods;

final class GoodsAddedScrollRunnable
    implements Runnable
{
    final GoodsAddedResizeListener listener;

    GoodsAddedScrollRunnable(GoodsAddedResizeListener listener)
    {
        this.listener = listener;
    }

    @Override
    public final void run()
    {
        listener.activity.scrollView.smoothScrollBy(0, 100);
    }
}
