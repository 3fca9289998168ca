/*
 * Shows a module as a titled, horizontally scrolling list of ads. The constructor builds one
 * AdsAdapter over a list that the holder owns. bind refills that same list in place and notifies
 * the adapter, so the adapter is never replaced when the holder is recycled.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.viewholder;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.youhaohuo.adapter.AdsAdapter;
import com.galrarel.qianbao.im.ui.youhaohuo.model.StuffModeluAdsInfo;
import com.galrarel.qianbao.im.ui.youhaohuo.model.StuffModuleItemInfo;
import com.galrarel.qianbao.im.views.FrescoImageControllerFactory;

import java.util.ArrayList;
import java.util.List;

public final class HorizontalModuleViewHolder extends RecyclerView.ViewHolder {

    Context context;
    private SimpleDraweeView icon;
    private TextView moreText;
    private RecyclerView recyclerView;
    private List<StuffModeluAdsInfo> ads;
    private AdsAdapter adapter;
    private String moduleId;

    public HorizontalModuleViewHolder(View itemView, Context context, int itemWidth) {
        super(itemView);
        this.context = context;
        icon = itemView.findViewById(R.id.iv_module_icon);
        moreText = itemView.findViewById(R.id.tv_more);
        recyclerView = itemView.findViewById(R.id.rv_layout);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        ads = new ArrayList<>();
        // itemWidth is passed straight to the adapter; this holder does not use it itself.
        adapter = new AdsAdapter(context, ads, itemWidth);
        recyclerView.setAdapter(adapter);
    }

    public void bind(StuffModuleItemInfo info) {
        moduleId = String.valueOf(info.getModuleId());
        icon.setController(FrescoImageControllerFactory.gifSupportInstance(info.getTitleIcon()));
        // The adapter gets the module id string as its page name before the data changes.
        adapter.setPageName(moduleId);
        moreText.setOnClickListener(new HorizontalModuleClickListener(this, info));
        List<StuffModeluAdsInfo> ads = info.getAds();
        // Clearing first means a module with a null or empty ad list shows an empty strip instead
        // of the previous module's ads.
        this.ads.clear();
        if (ads != null && ads.size() > 0) {
            this.ads.addAll(ads);
        }
        adapter.notifyDataSetChanged();
    }
}
