/*
 * Removes one property row from the goods-editing screen. It drops both the row's view and its
 * holder. When this leaves no holders, it hides the row container, shows the default fields again,
 * and copies the removed row's price and stock into those default fields through a GoodsModel.
 */
package com.galrarel.qianbao.im.ui.goods;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.model.goods.GoodsModel;
import com.galrarel.qianbao.im.utils.Utils;

final class GoodsAddedRemoveClickListener
    implements android.view.View.OnClickListener
{
    final GoodsAddedActivity activity;
    final android.view.View view;
    final com.galrarel.qianbao.im.ui.goods.GoodsAddedActivity.GoodsPropertyHolder holder;

    GoodsAddedRemoveClickListener(GoodsAddedActivity activity, android.view.View view, com.galrarel.qianbao.im.ui.goods.GoodsAddedActivity.GoodsPropertyHolder holder)
    {
        this.activity = activity;
        this.view = view;
        this.holder = holder;
    }

    @Override
    public final void onClick(View clickedView)
    {
        // Reports the click to the NBSEventTrace instrumentation before any handling.
        NBSEventTrace.onClickEvent(clickedView);
        activity.propertyContainer.removeView(view);
        // The view and the holder are kept in two separate collections, and both must be removed
        // or the holder count used below goes wrong.
        activity.propertyHolders.remove(holder);
        // When the last property row is removed, carry its values back to the default fields
        if (activity.propertyHolders.size() == 0)
        {
            activity.defaultPropertyLayout.setVisibility(View.VISIBLE);
            activity.propertyContainer.setVisibility(View.GONE);
            GoodsModel model = new GoodsModel();
            // The price is copied only when the row's switch is on. Otherwise the model's price
            // stays unset, and the switch state is passed along so the default field can take the
            // matching mode.
            if (holder.priceView.getSwitchState())
                model.setSkuPrice(Utils.convertQianBao2RMB(holder.priceView.getEditPropertyText()));
            model.setStockNum(holder.stockView.getEditPropertyText());
            GoodsAddedActivity.access$3900(activity, activity.defaultPriceView, model, holder.priceView.getSwitchState());
            // The stock is copied without any check, so an empty stock field leaves the default
            // stock empty.
            GoodsAddedActivity.setStockFromModel(activity.defaultStockView, model);
        }
    }
}
