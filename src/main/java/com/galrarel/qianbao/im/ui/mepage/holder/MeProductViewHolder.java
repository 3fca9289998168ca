/*
 * Product row for the Me page's recommended goods that remembers its floor and position for click
 * stats. bind keeps the indexes from the MeProductItem, and onItemClick runs the base click, then
 * creates a guess-you-like stat launcher with them.
 */
package com.galrarel.qianbao.im.ui.mepage.holder;

import android.view.View;

import com.galrarel.qianbao.im.model.homepage.nodebean.ProductItem;
import com.galrarel.qianbao.im.model.me.MeProductItem;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.homepage.holder.GoodsViewHolder;
import com.galrarel.qianbao.im.ui.mepage.data.FloorRequestLauncher;
import com.galrarel.qianbao.im.ui.mepage.data.MeStatKeys;

/**
 * Viewholder for goods item in goods list
 */
public final class MeProductViewHolder extends GoodsViewHolder {

    private int floorIndex;
    private int moduleIndex;

    public MeProductViewHolder(View view, BaseActivity activity) {
        super(view, activity);
    }

    @Override
    protected int getStatType() {
        return 0;
    }

    @Override
    public void bind(ProductItem productItem) {
        super.bind(productItem);
        // The item must be a MeProductItem, as MeDataRefreshTask builds; a plain ProductItem
        // throws ClassCastException here.
        this.floorIndex = ((MeProductItem) productItem).getFloorIndex();
        this.moduleIndex = ((MeProductItem) productItem).getModuleIndex();
    }

    @Override
    protected void onItemClick(View view) {
        super.onItemClick(view);
        // Sent as the guess-you-like type, with the floor and module indexes as text.
        new FloorRequestLauncher(MeStatKeys.guessULikeType,
                String.valueOf(floorIndex), String.valueOf(moduleIndex));
    }
}
