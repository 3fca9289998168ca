/*
 * Shows theme products with one item layout, passing each holder its product, its position, a
 * column width and two gaps. The owner supplies the sizes through setDimensions, and each bind
 * reads whatever values are stored at that moment.
 */
package com.galrarel.qianbao.im.ui.homepage.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.logic.homepage.HomepageModuleConstants;
import com.galrarel.qianbao.im.model.homepage.homefloorbean.HomeProductContentInfo;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.homepage.floor.ThemeProductViewHolder;

import java.util.List;

public final class SevenItemProductAdapter extends RecyclerView.Adapter implements HomepageModuleConstants {
    private BaseActivity activity;
    private List<HomeProductContentInfo> products;
    private LayoutInflater inflater;
    private int columnWidth;
    /**
     * columnWidth, gapX and gapY stay 0 until setDimensions is called, so any bind before that
     * passes zeros.
     */
    private int gapX;
    private int gapY;

    public SevenItemProductAdapter(BaseActivity activity, List<HomeProductContentInfo> products) {
        this.activity = activity;
        this.products = products;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder never calls get on it.
        return products != null ? products.size(): 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ThemeProductViewHolder viewHolder = (ThemeProductViewHolder) holder;
        viewHolder.bindData(products.get(position), position, columnWidth, gapX, gapY);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.home_tab_floor_type_seven_item, parent, false);
        return new ThemeProductViewHolder(activity, view);
    }

    /**
     * Affects only later binds; rows already bound keep their old sizes until they are bound
     * again, e.g. after notifyDataSetChanged.
     */
    public void setDimensions(int columnWidth, int gapX, int gapY) {
        this.columnWidth = columnWidth;
        this.gapX = gapX;
        this.gapY = gapY;
    }
}
