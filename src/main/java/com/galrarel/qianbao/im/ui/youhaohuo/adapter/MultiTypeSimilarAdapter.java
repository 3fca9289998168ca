/*
 * Shows a similar-products screen in a RecyclerView whose entries are StuffInfo wrappers around
 * SearchRecommandInfo data. An item whose own type is 0 becomes the top header, bound by
 * GoodsViewHolder. Every other item takes a grid or list layout from viewMode and is bound by
 * SimilarProductHolder, which also receives the mode. getSpanSize is derived from the same view
 * type.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.adapter.decoration.ItemSpaceProvider;
import com.galrarel.qianbao.im.ui.youhaohuo.model.SearchRecommandInfo;
import com.galrarel.qianbao.im.ui.youhaohuo.model.StuffInfo;
import com.galrarel.qianbao.im.ui.youhaohuo.viewholder.GoodsViewHolder;
import com.galrarel.qianbao.im.ui.youhaohuo.viewholder.SimilarProductHolder;

import java.util.List;

public final class MultiTypeSimilarAdapter extends RecyclerView.Adapter implements ItemSpaceProvider {
    private Context context;
    private LayoutInflater inflater;
    private List<StuffInfo> items;

    private int viewMode = 0;

    public MultiTypeSimilarAdapter(Context context, List<StuffInfo> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    public final void setViewMode(int viewMode) {
        this.viewMode = viewMode;
    }

    public final int getViewMode() {
        return viewMode;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view;
        // viewType comes from getItemViewType, which only yields 0, 1 or 2, so holder is never
        // left null.
        switch (viewType) {
            case 0:
                view = inflater.inflate(R.layout.stuff_item_search_similar_top, parent, false);
                holder = new GoodsViewHolder(view, context);
                break;
            case 1:
                view = inflater.inflate(R.layout.stuff_item_search_similar_grid, parent, false);
                holder = new SimilarProductHolder(view, context);
                break;
            case 2:
                view = inflater.inflate(R.layout.stuff_item_search_similar_list, parent, false);
                holder = new SimilarProductHolder(view, context);
                break;
        }
        return holder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StuffInfo stuffInfo = items.get(position);
        // Each branch casts getArray to SearchRecommandInfo; any other payload fails with
        // ClassCastException.
        switch (getItemViewType(position)) {
            case 0:
                ((GoodsViewHolder) holder).bind((SearchRecommandInfo) stuffInfo.getArray());
                break;
            case 1:
            case 2:
                ((SimilarProductHolder) holder).bind((SearchRecommandInfo) stuffInfo.getArray(), viewMode);
                break;
        }
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // An item of type 0 always gives 0. Any other item gives 1 when viewMode is 1 and 2
        // otherwise, so the default mode 0 shows list rows here, unlike the shop adapters.
        return items.get(position).getType() == 0 ? 0 : viewMode == 1 ? 1 : 2;
    }

    @Override
    public final int getSpanSize(int position) {
        // List rows (type 2) report 1, while the header and grid cells report 0.
        return getItemViewType(position) == 2 ? 1 : 0;
    }
}
