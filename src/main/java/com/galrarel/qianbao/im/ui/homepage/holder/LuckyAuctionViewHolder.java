/*
 * Hosts a horizontal, scrolling list of lucky-auction items inside one homepage row. The
 * constructor sets up the inner RecyclerView with a LinearLayoutManager, a LuckyAuctionAdapter
 * given a fixed item width, and a transparent spacing decoration. setItems refills the list that
 * was handed to the adapter and then asks it to redraw.
 */
package com.galrarel.qianbao.im.ui.homepage.holder;

import android.content.res.Resources;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.adapter.DecorationFactory;
import com.galrarel.qianbao.im.model.homepage.nodebean.LuckyAuctionInfo;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.homepage.adapter.LuckyAuctionAdapter;

import java.util.ArrayList;
import java.util.List;

public final class LuckyAuctionViewHolder extends RecyclerView.ViewHolder {
    /**
     * The same list instance is handed to the adapter at construction; setItems refills it in
     * place instead of replacing the reference.
     */
    private List<LuckyAuctionInfo> items;
    private LuckyAuctionAdapter adapter;

    public LuckyAuctionViewHolder(View view, BaseActivity activity, int itemWidth) {
        super(view);

        final Resources res = activity.getResources();

        RecyclerView listView = (RecyclerView) view.findViewById(R.id.recycler_view);
        listView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        int spacing = res.getDimensionPixelSize(R.dimen.leipai_lucky_auction_spacing);

        items = new ArrayList<>();
        adapter = new LuckyAuctionAdapter(activity, items, itemWidth);
        listView.setAdapter(adapter);
        // A transparent divider of the configured spacing only adds gaps between cards.
        listView.addItemDecoration(new DecorationFactory.Builder(activity).setSpacing(spacing)
                .setColor(res.getColor(R.color.transparent)).build());
    }

    public void setItems(List<LuckyAuctionInfo> items) {
        // A null argument leaves the current items untouched, but the adapter is still notified.
        if (null != items) {
            this.items.clear();
            this.items.addAll(items);
        }
        adapter.notifyDataSetChanged();
    }
}
