/*
 * Binds order goods rows: image, name, a yen-prefixed unit price styled through TextHelper, and an
 * icon shown only when isSun is true.
 */
package com.galrarel.qianbao.im.ui.community.order.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.community.order.beans.GoodItemInfo;
import com.galrarel.qianbao.im.ui.community.order.util.TextHelper;

/**
 * 商品列表
 */
public final class GoodsListAdapter extends BaseListAdapter {

    public GoodsListAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.layout_order_goods_list_item);
    }

    @Override
    public void bindItem(CommonViewHolder viewHolder, Object item) {
        GoodItemInfo itemInfo = (GoodItemInfo) item;
        String price = "\u00A5" + itemInfo.unitPrice;
        TextView view = viewHolder.loadImage(context, R.id.good_item_icon, itemInfo.goodsImgUrl)
            .setText(R.id.goods_name, itemInfo.goodsName).findView(R.id.goods_price);
        // The price text, the "." separator and two sizes, sp_16 and sp_12, are passed to
        // TextHelper.highlightText.
        TextHelper.highlightText(view, price, ".", context.getResources().getDimensionPixelSize(R.dimen.sp_16),
            context.getResources().getDimensionPixelSize(R.dimen.sp_12));
        // GONE rather than INVISIBLE, so the icon takes no space when isSun is false.
        int visibility = itemInfo.isSun ? View.VISIBLE : View.GONE;
        viewHolder.findView(R.id.has_order_icon).setVisibility(visibility);
    }

}
