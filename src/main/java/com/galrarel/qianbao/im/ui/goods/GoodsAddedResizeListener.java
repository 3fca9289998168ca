/*
 * Listens for keyboard-state changes on the goods-editing screen. When the first argument is -3,
 * it posts a GoodsAddedScrollRunnable to run 20 ms later, which scrolls the activity's scroll
 * view.
 */
package com.galrarel.qianbao.im.ui.goods;

import android.os.Handler;

import com.galrarel.qianbao.im.ui.message.ResizeLayout;

final class GoodsAddedResizeListener
    implements ResizeLayout.KeyboardChangeListener
{
    final GoodsAddedActivity activity;

    GoodsAddedResizeListener(GoodsAddedActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onKeyboardStateChanged(int i, int j, int k)
    {
        if (i == -3)
        {
            Handler handler = new Handler();
            // A new Handler is created on each event and tied to the calling thread's Looper. The
            // short delay runs the scroll after the current layout pass.
            handler.postDelayed(new GoodsAddedScrollRunnable(this), 20L);
        }
    }

    @Override
    public final void onLayoutMeasured()
    {
    }
}
