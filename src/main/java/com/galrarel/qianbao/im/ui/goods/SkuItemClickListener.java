/*
 * Tap handler for model chips in the spec dialog's FlowLayout. A tap toggles the adapter's
 * selection and copies it into the activity's selectedModel. It then shows price and stock from
 * the selected model, or from goodsInfo when nothing is selected. Finally it refreshes the
 * activity's price display and redraws the chips.
 */
package com.galrarel.qianbao.im.ui.goods;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrarel.qianbao.im.model.goods.GoodsModel;
import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.views.FlowLayout;

final class SkuItemClickListener implements FlowLayout.OnItemClickListener {
    final ImageView priceContainer;
    final TextView priceText;
    final FlowLayout flowLayout;
    final TextView stockText;
    final GoodsDetailActivity activity;
    final GoodsDetailActivity.GoodsModelAdapter adapter;

    SkuItemClickListener(GoodsDetailActivity activity, GoodsDetailActivity.GoodsModelAdapter adapter, ImageView priceContainer, TextView priceText, TextView stockText, FlowLayout flowLayout) {
        this.activity = activity;
        this.adapter = adapter;
        this.priceContainer = priceContainer;
        this.priceText = priceText;
        this.stockText = stockText;
        this.flowLayout = flowLayout;
    }

    @Override
    public final void onItemClick(ViewGroup flowlayout, View itemView, int position, Object item) {
        GoodsModel goodsModel = (GoodsModel)item;
        // Tapping the model that is already selected clears the selection, and tapping another one
        // replaces it, so at most one model is selected.
        if (goodsModel.equals(this.adapter.getSelectedModel())) {
            this.adapter.setSelectedModel((GoodsModel) null);
        } else {
            this.adapter.setSelectedModel(goodsModel);
        }
        // SkuConfirmClickListener reads selectedModel later and refuses to confirm while it is
        // null.
        this.activity.selectedModel = this.adapter.getSelectedModel();
        String unitPrice;
        if (this.activity.selectedModel != null) {
            unitPrice = this.activity.selectedModel.getSkuPrice();
            // A price that Utils.isNegotiated accepts hides priceContainer and shows "面议" instead
            // of a formatted number.
            if (Utils.isNegotiated(unitPrice)) {
                this.priceContainer.setVisibility(View.GONE);
                this.priceText.setText("面议");
            } else {
                this.priceContainer.setVisibility(View.VISIBLE);
                this.priceText.setText(Utils.formatPriceInQB(this.activity.mContext, "%s", unitPrice));
            }
            this.stockText.setText(String.format("库存%s件", new Object[]{this.activity.selectedModel.getStockNum()}));
        } else {
            // With no selection, the item-wide price and stock from goodsInfo are shown, so
            // deselecting restores the default figures.
            unitPrice = this.activity.goodsInfo.getProductPrice();
            if (Utils.isNegotiated(unitPrice)) {
                this.priceContainer.setVisibility(View.GONE);
                this.priceText.setText("面议");
            } else {
                this.priceContainer.setVisibility(View.VISIBLE);
                this.priceText.setText(Utils.formatPriceInQB(this.activity.mContext, "%s", unitPrice));
            }
            this.stockText.setText(String.format("库存%s件", new Object[]{this.activity.goodsInfo.getStockNum()}));
        }
        this.activity.updatePriceDisplay();
        // notifyDataChange redraws the chips so that they reflect the changed selection.
        this.flowLayout.notifyDataChange();
    }
}
