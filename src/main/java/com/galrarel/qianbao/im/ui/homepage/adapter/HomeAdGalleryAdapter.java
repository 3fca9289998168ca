/*
 * Binds a list of home ad contents to single-ad holders. Each holder receives the item, its
 * position, and the image width, height and spacing last set through setImageSize.
 */
package com.galrarel.qianbao.im.ui.homepage.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.homepage.homefloorbean.HomeAdContentInfo;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.homepage.floor.SingleAdViewHolder;

import java.util.List;

public final class HomeAdGalleryAdapter extends RecyclerView.Adapter {
    private BaseActivity activity;
    private List<HomeAdContentInfo> items;

    private int imageWidth;
    private int imageHeight;
    private int spacing;

    private LayoutInflater inflater;

    public HomeAdGalleryAdapter(BaseActivity activity, List<HomeAdContentInfo> items) {
        this.activity = activity;
        this.items = items;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no bind runs and the list is never read.
        return items != null ? items.size() : 0;
    }

    @Override
    public SingleAdViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.home_tab_ad_gallery_item, parent, false);
        return new SingleAdViewHolder(activity, view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        SingleAdViewHolder holder = (SingleAdViewHolder) viewHolder;
        HomeAdContentInfo item = items.get(position);
        holder.bindData(item, position, imageWidth, imageHeight, spacing);
    }

    /**
     * Only stores the sizes: holders already bound keep the old values until they are rebound, and
     * until this is called all three are 0.
     */
    public void setImageSize(int width, int height, int spacing) {
        this.imageWidth = width;
        this.imageHeight = height;
        this.spacing = spacing;
    }
}
