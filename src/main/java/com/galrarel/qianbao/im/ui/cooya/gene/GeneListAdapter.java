/*
 * Binds gene order list rows by pairing the BaseListAdapter view-holder pattern with one layout.
 * createViewHolder builds a GeneListItemHolder that looks up every row view once. bindViewHolder
 * then casts each item to GeneItemModel.Data and writes the order number, status, image, product
 * name, spec, prices and quantity into those cached views. Prices go through Utils.formatQBB2RMB
 * as strings.
 */
package com.galrarel.qianbao.im.ui.cooya.gene;

import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.adapter.BaseListAdapter;
import com.galrarel.qianbao.im.adapter.BaseListAdapter.ViewHolder;
import com.galrarel.qianbao.im.ui.cooya.model.GeneItemModel;
import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.views.FrescoImageControllerFactory;

public final class GeneListAdapter extends BaseListAdapter {

    @Override
    public final ViewHolder createViewHolder(View root, int type) {
        // The type argument is not checked, because getViewType reports only one type.
        return new GeneListItemHolder(root);
    }

    @Override
    public final void bindViewHolder(Object item, ViewHolder holder, int index) {
        // Both casts rely on the list holding only GeneItemModel.Data items and the holder coming
        // from createViewHolder.
        GeneItemModel.Data itemData = (GeneItemModel.Data) item;
        GeneListItemHolder itemHolder = (GeneListItemHolder) holder;
        itemHolder.orderText.setText("订单编号：" + itemData.getDisplayOrderNo());
        itemHolder.statusText.setText(itemData.getStatusName());
        itemHolder.productIconImage.setController(FrescoImageControllerFactory.staticInstance(itemData.getImgUrl()));
        itemHolder.productNameText.setText(itemData.getSpuName());
        // The spec dimension and SKU name are joined with a full-width colon, for example "颜色：红".
        itemHolder.specificationText.setText(itemData.getSpecDimName() + "：" + itemData.getSkuName());
        itemHolder.realityPriceText.setText(Utils.formatQBB2RMB(itemData.getPromotionPrice() + "", true, true, false));
        itemHolder.originalPriceText.setText(Utils.formatQBB2RMB(itemData.getOrigPrice() + "", true, true, false));
        itemHolder.countText.setText("X" + itemData.getQuantity());
        // The quantity is inserted via %s, so an int 3 appears as "3" within the summary sentence.
        itemHolder.countDescribeText.setText(String.format("共计%s件商品    合计：￥", itemData.getQuantity()));
        // The total is formatted with the second flag set to false, unlike the unit prices above,
        // and appears after the count sentence, which ends in a currency sign.
        itemHolder.sumPriceText.setText(Utils.formatQBB2RMB(itemData.getTotalAmount() + "", true, false, false));
    }

    @Override
    public final int getViewType(int index) {
        // The layout resource id doubles as the view type, so every row shares one type.
        return R.layout.cooya_gene_list_item;
    }

    /**
     * Holds the row views found once per inflated row, so binding never searches the view tree
     * again.
     */
    public static final class GeneListItemHolder extends ViewHolder<GeneItemModel.Data> {

        TextView orderText;
        TextView statusText;
        SimpleDraweeView productIconImage;
        TextView productNameText;
        TextView specificationText;
        TextView realityPriceText;
        TextView originalPriceText;
        TextView countText;
        TextView countDescribeText;
        TextView sumPriceText;

        public GeneListItemHolder(View view) {
            // Each lookup casts to the expected widget type, so the layout must supply these ids
            // with matching classes.
            orderText = (TextView) view.findViewById(R.id.order_text);
            statusText = (TextView) view.findViewById(R.id.status_text);
            productIconImage = (SimpleDraweeView) view.findViewById(R.id.product_icon_image);
            productNameText = (TextView) view.findViewById(R.id.product_name_text);
            specificationText = (TextView) view.findViewById(R.id.specification_text);
            realityPriceText = (TextView) view.findViewById(R.id.reality_price_text);
            originalPriceText = (TextView) view.findViewById(R.id.original_price_text);
            countText = (TextView) view.findViewById(R.id.count_text);
            countDescribeText = (TextView) view.findViewById(R.id.count_describe_text);
            sumPriceText = (TextView) view.findViewById(R.id.sum_price_text);
        }
    }
}
