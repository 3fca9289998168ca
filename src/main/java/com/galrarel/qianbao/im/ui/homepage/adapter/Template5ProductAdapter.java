/*
 * Binds each product to a single-product holder with its position and three gaps. The owner
 * supplies the gaps via setDimensions, and onBindViewHolder reads their current values.
 */
package com.galrarel.qianbao.im.ui.homepage.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.homepage.homefloorbean.HomeProductContentInfo;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.homepage.floor.SingleProductViewHolder;

import java.util.List;

public final class Template5ProductAdapter extends RecyclerView.Adapter {
    private List<HomeProductContentInfo> products;

    private BaseActivity activity;
    private LayoutInflater inflater;

    private int gapX;
    private int gapY;
    /**
     * gapX, gapY and gapZ stay 0 until setDimensions runs.
     */
    private int gapZ;

    private int columnCount;

    public Template5ProductAdapter(BaseActivity activity, List<HomeProductContentInfo> products) {
        this.activity = activity;
        columnCount = 5;
        this.products = products;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder never dereferences it.
        return products != null ? products.size(): 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SingleProductViewHolder viewHolder = (SingleProductViewHolder) holder;
        // Unlike SingleProductAdapter, only the index is passed, not the list size.
        viewHolder.bindData(products.get(position), position, gapX, gapY, gapZ);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.home_tab_template5_single_product, parent, false);
        return new SingleProductViewHolder(activity, view);
    }

    /**
     * Later binds pick up these gaps; rows already on screen change only when they are bound
     * again.
     */
    public void setDimensions(int gapX, int gapY, int gapZ) {
        this.gapX = gapX;
        this.gapY = gapY;
        this.gapZ = gapZ;
    }
}
