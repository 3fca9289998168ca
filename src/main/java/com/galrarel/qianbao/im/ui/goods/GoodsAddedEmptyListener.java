/*
 * Calls the activity's reload for any button click on its EmptyLayout; the int argument is
 * ignored.
 */
package com.galrarel.qianbao.im.ui.goods;

import android.view.View;

import com.galrarel.qianbao.im.views.EmptyLayout;

final class GoodsAddedEmptyListener
    implements EmptyLayout.OnButtonClickListener
{
    final GoodsAddedActivity activity;

    GoodsAddedEmptyListener(GoodsAddedActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view, int i)
    {
        activity.reload();
    }
}
