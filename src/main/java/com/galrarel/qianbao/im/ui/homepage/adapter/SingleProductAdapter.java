/*
 * Binds each product to a product-with-description holder, handing it the product, the list size,
 * the product's position and three gaps. The gaps are stored by setDimensions and read at each
 * bind.
 */
package com.galrarel.qianbao.im.ui.homepage.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.logic.homepage.HomepageFloorTypes;
import com.galrarel.qianbao.im.model.homepage.homefloorbean.HomeProductContentInfo;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.homepage.floor.ProductWithDescViewHolder;

import java.util.List;

public final class SingleProductAdapter extends RecyclerView.Adapter implements HomepageFloorTypes {
    private List<HomeProductContentInfo> products;
    private BaseActivity activity;
    private LayoutInflater inflater;

    private int gapX;
    private int gapY;
    /**
     * All three gaps stay 0 until setDimensions runs; each bind passes their current values.
     */
    private int gapZ;

    private int maxCount;

    public SingleProductAdapter(BaseActivity activity, List<HomeProductContentInfo> products) {
        this.activity = activity;
        maxCount = 8;
        this.products = products;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so products.size() in onBindViewHolder is reached only with
        // a non-null list.
        return products != null ? products.size(): 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ProductWithDescViewHolder viewHolder = (ProductWithDescViewHolder) holder;
        // The total count is passed together with the position, so the holder receives both the
        // item's index and the list size.
        viewHolder.bindData(products.get(position),products.size(), position, gapX, gapY, gapZ);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.home_tab_single_product_layout, parent, false);
        return new ProductWithDescViewHolder(activity, view);
    }

    /**
     * Affects only later binds; rows already bound keep the gaps they were bound with until they
     * are bound again.
     */
    public void setDimensions(int gapX, int gapY, int gapZ) {
        this.gapX = gapX;
        this.gapY = gapY;
        this.gapZ = gapZ;
    }
}
