/*
 * Backs the goods search result list, which mixes empty-result placeholders, search products,
 * recommended products and header/footer rows. Each item's class picks a view type, and search
 * products also depend on the display mode, which toggleDisplayMode flips between list and grid.
 * onCreateViewHolder inflates a layout for each type and sizes it from the screen width read once
 * at construction, and onBindViewHolder casts the item to match. GoodsSpanSizeLookup and
 * getSpanSize read the same view types for grid spans and item spacing.
 */
package com.galrarel.qianbao.im.ui.homepage.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.adapter.decoration.ItemSpaceProvider;
import com.galrarel.qianbao.im.model.SearProductItem;
import com.galrarel.qianbao.im.model.homepage.nodebean.GoodsHeaderFooter;
import com.galrarel.qianbao.im.model.homepage.nodebean.ProductItem;
import com.galrarel.qianbao.im.model.homepage.search.EmptyResult;
import com.galrarel.qianbao.im.ui.homepage.search.EmptyResultHolder;
import com.galrarel.qianbao.im.ui.homepage.search.GoodsHeaderFooterHolder;
import com.galrarel.qianbao.im.ui.homepage.search.GoodsItemHolder;
import com.galrarel.qianbao.im.ui.homepage.search.SpanSixHolder;
import com.galrarel.qianbao.im.utils.Utils;

import java.util.List;

public final class GoodsSearchAdapter extends RecyclerView.Adapter implements ItemSpaceProvider {

    /**
     * Integer constants for the display mode; values returns a copy so that callers cannot change
     * the shared array.
     */
    public static final class GoodsDisplayMode {
        protected GoodsDisplayMode() {}
        public static final int LIST = 1, GRID = 2;
        private static final int[] VALUES = {LIST, GRID};

        public static int[] values() {
            return VALUES.clone();
        }
    }

    /**
     * Starts in list mode; only toggleDisplayMode changes it.
     */
    private int displayMode = GoodsDisplayMode.LIST;

    private List<Object> items;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Screen width in pixels, taken once in the constructor; later display changes do not update
     * it.
     */
    private int screenWidth;
    private View.OnClickListener clickListener;
    /**
     * Built with this adapter, so grid span sizes follow the same view types.
     */
    private GridLayoutManager.SpanSizeLookup spanSizeLookup = new GoodsSpanSizeLookup(this);

    public GoodsSearchAdapter(List<Object> items, Context context, View.OnClickListener clickListener) {
        this.items = items;
        this.context = context;
        inflater = LayoutInflater.from(context);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        screenWidth = outMetrics.widthPixels;
        this.clickListener = clickListener;
    }

    /**
     * Maps an item to a type: 1 for an empty result, 2 or 3 for a search product in list or grid
     * mode, 4 for a recommended product, and 5 for a header or footer. An out-of-range position
     * gives -1. Any other class, or a search product under an unknown mode, ends at the exception.
     */
    public int getItemViewType(int position) {
        if (items.size() <= position || position < 0) {
            return -1;
        }
        Object item = items.get(position);
        if (item instanceof EmptyResult) {
            return 1;
        } else if (item instanceof SearProductItem) {
            switch (displayMode) {
                case GoodsDisplayMode.LIST:
                    return 2;
                case GoodsDisplayMode.GRID:
                    return 3;
            }
        } else if (item instanceof ProductItem) {
            return 4;
        } else if (item instanceof GoodsHeaderFooter) {
            return 5;
        }
        throw new RuntimeException("无法处理的getViewItem  item :" + item.getClass().getSimpleName());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A view type with no case, such as -1, returns a null holder.
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case 1:
                View emptyView = inflater.inflate(R.layout.goods_search_empty_item, parent, false);
                viewHolder = new EmptyResultHolder(context, emptyView, clickListener);
                break;
            case 2: {
                View view = inflater.inflate(R.layout.goods_search_list_result, parent, false);
                viewHolder = new GoodsItemHolder(context, view, viewType);
                break;
            }
            case 3: {
                View listView = inflater.inflate(R.layout.goods_search_grid_result, parent, false);
                // Height is half the screen width plus the fixed underpart height; on a 1080px
                // screen that is 540 plus that dimension.
                listView.getLayoutParams().height = screenWidth / 2 + context.getResources().getDimensionPixelOffset(R.dimen.goods_search_grid_item_underpart_height);
                viewHolder = new GoodsItemHolder(context, listView, viewType);
                break;
            }
            case 4: {
                View guessUWantView = inflater.inflate(R.layout.homepage_goods_item, parent, false);
                // Scales the screen width by 360/750 and adds a fixed dimension. Multiplying first
                // matters because 360 / 750 alone is 0 in integer math; 1080 * 360 / 750 gives
                // 518.
                guessUWantView.getLayoutParams().height = screenWidth * 360 / 750 + context.getResources().getDimensionPixelOffset(R.dimen.guess_u_like_without_pic_height);
                viewHolder = new SpanSixHolder(guessUWantView, context);
                break;
            }
            case 5:
                View view = inflater.inflate(R.layout.search_guess_u_like_header_footer, parent, false);
                viewHolder = new GoodsHeaderFooterHolder(view);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = items.get(position);
        // The type is recomputed from the item, so each cast below matches the holder created for
        // that type. List and grid share one holder class, built with different layouts and view
        // types.
        switch (getItemViewType(position)) {
            case 1: {
                EmptyResultHolder emptyHolder = (EmptyResultHolder) holder;
                emptyHolder.bind((EmptyResult) item, R.string.empty_goods_hint);
                return;
            }
            case 2: {
                GoodsItemHolder listHolder = (GoodsItemHolder) holder;
                listHolder.bind((SearProductItem) item);
                return;
            }
            case 3: {
                GoodsItemHolder gridHolder = (GoodsItemHolder) holder;
                gridHolder.bind((SearProductItem) item);
                return;
            }
            case 4: {
                SpanSixHolder spanSixHolder = (SpanSixHolder) holder;
                spanSixHolder.bind((ProductItem) item);
                return;
            }
            case 5: {
                GoodsHeaderFooterHolder headerFooterHolder = (GoodsHeaderFooterHolder) holder;
                headerFooterHolder.bind((GoodsHeaderFooter) item);
                return;
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public GridLayoutManager.SpanSizeLookup getSpanSizeLookup() {
        return spanSizeLookup;
    }

    /**
     * Spacing value for ItemSpaceProvider: 1 for empty results and header/footer rows, 5dp in
     * pixels for recommended products, and 0 for search products and out-of-range positions.
     */
    @Override
    public int getSpanSize(int position) {
        switch (getItemViewType(position)) {
            case 1:
            case 5:
                return 1;
            case 4:
                return Utils.dpToPixel(context, 5);
            default:
                return 0;
        }
    }

    /**
     * Flips between list and grid and redraws everything, since every search product changes view
     * type and so needs a holder of the other type. Returns the new mode.
     */
    public int toggleDisplayMode() {
        switch (displayMode) {
            case GoodsDisplayMode.LIST:
                displayMode = GoodsDisplayMode.GRID;
                break;
            case GoodsDisplayMode.GRID:
                displayMode = GoodsDisplayMode.LIST;
                break;
        }
        notifyDataSetChanged();
        return displayMode;
    }
}
