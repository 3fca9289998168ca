/*
 * Shows lucky-auction entries as cards of one fixed width, binding each card to the entry at its
 * position. The width comes from the constructor and is applied to every card view as it is
 * created.
 */
package com.galrarel.qianbao.im.ui.homepage.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.logic.homepage.HomepageModuleConstants;
import com.galrarel.qianbao.im.model.homepage.nodebean.LuckyAuctionInfo;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.homepage.holder.LuckyAuctionItemViewHolder;

import java.util.List;

public final class LuckyAuctionAdapter extends RecyclerView.Adapter implements HomepageModuleConstants {
    /**
     * Kept as given; null is allowed and counts as an empty list.
     */
    private List<LuckyAuctionInfo> luckyAuctions;
    private LayoutInflater inflater;
    private BaseActivity activity;
    /**
     * Pixel width forced onto every card's layout params in onCreateViewHolder.
     */
    private int itemWidth;

    public LuckyAuctionAdapter(BaseActivity activity, List<LuckyAuctionInfo> luckyAuctions, int itemWidth) {
        this.activity = activity;
        this.itemWidth = itemWidth;
        this.luckyAuctions = luckyAuctions;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getItemCount() {
        // A null list reports zero items, so onBindViewHolder is never reached with a null list.
        return luckyAuctions != null ? luckyAuctions.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LuckyAuctionItemViewHolder viewHolder = (LuckyAuctionItemViewHolder) holder;
        viewHolder.bind(luckyAuctions.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.homepage_leipai_item, parent, false);
        // Overrides the layout's width so every card shares the caller's width, whatever the
        // layout file specifies.
        view.getLayoutParams().width = itemWidth;
        return new LuckyAuctionItemViewHolder(activity, view);
    }
}
