/*
 * A goods list adapter for choosing one product. It marks the row whose product id matches
 * selectedProductId, and a click on any row stores that row's item in selectedItem and goes back.
 * getView resets the mark on each row before bindView decides whether to show it. selectedItem is
 * filled the first time the preselected row is bound, by looking up the full item in goodsList.
 */
package com.galrarel.qianbao.im.ui.goods;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.goods.GoodsItem;
import com.galrarel.qianbao.im.ui.BaseActivity;

import java.util.List;

public final class GoodsSelectAdapter extends GoodsItemAdapter {
    /**
     * An empty id means no row is marked.
     */
    String selectedProductId = "";
    public GoodsItem selectedItem = null;

    public GoodsSelectAdapter(BaseActivity baseActivity, List<GoodsItem> list, String selectedProductId) {
        super(baseActivity, list);
        this.selectedProductId = selectedProductId;
    }

    @Override
    public final void bindView(int position, View view, ViewHolder viewHolder) {
        super.bindView(position, view, viewHolder);
        GoodsItem goodsItem = this.goodsList.get(position);
        if (!TextUtils.isEmpty(this.selectedProductId) && this.selectedProductId.equals(goodsItem.getProductId())) {
            view.findViewById(R.id.selected_tv).setVisibility(View.VISIBLE);
            // The lookup happens only once; later binds of the same row keep the item already
            // found.
            if (this.selectedItem == null) {
                // A new item holding only the product id is used as the indexOf key; if indexOf
                // finds no equal entry, selectedItem keeps this id-only item.
                this.selectedItem = new GoodsItem();
                this.selectedItem.setProductId(this.selectedProductId);
                int indexOf = this.goodsList.indexOf(this.selectedItem);
                if (indexOf >= 0 && indexOf < this.goodsList.size()) {
                    this.selectedItem = this.goodsList.get(indexOf);
                }
            }
        }
        // A new listener on every bind ties the click to this position's item, even when the row
        // view is recycled.
        view.setOnClickListener(new GoodsSelectClickListener(this, goodsItem));
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = this.inflater.inflate(R.layout.goodslist_item, null);
            view.setTag(new ViewHolder(view));
        }
        // Reused rows are reset to View.INVISIBLE before binding, so a recycled row never
        // keeps a stale mark.
        view.findViewById(R.id.selected_tv).setVisibility(View.INVISIBLE);
        bindView(i, view, (ViewHolder) view.getTag());
        return view;
    }
}
