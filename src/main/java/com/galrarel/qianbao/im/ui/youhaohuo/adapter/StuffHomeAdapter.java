/*
 * Multi-type RecyclerView adapter for the goods home feed, built from a list of StuffInfo entries.
 * getItemViewType turns each entry's type into one of ten view types, onCreateViewHolder inflates
 * the matching layout and holder, and onBindViewHolder casts the entry's getArray payload to what
 * that holder expects, so an entry's type and its payload shape must agree. Holders for view types
 * 0, 2, 6 and 7 are also collected as AnimationStateWatcher objects in a shared set, and
 * getItemSpace gives each view type its spacing for an item decoration.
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
import com.galrarel.qianbao.im.ui.youhaohuo.model.StuffModuleItemInfo;
import com.galrarel.qianbao.im.ui.youhaohuo.photo.ScreenUtils;
import com.galrarel.qianbao.im.ui.youhaohuo.viewholder.AdsGridViewHolder;
import com.galrarel.qianbao.im.ui.youhaohuo.viewholder.BannerViewHolder;
import com.galrarel.qianbao.im.ui.youhaohuo.viewholder.StuffHomeBannerViewHolder;
import com.galrarel.qianbao.im.ui.youhaohuo.viewholder.CompactAdsViewHolder;
import com.galrarel.qianbao.im.ui.youhaohuo.viewholder.HorizontalModuleViewHolder;
import com.galrarel.qianbao.im.ui.youhaohuo.viewholder.MenuGridHolder;
import com.galrarel.qianbao.im.ui.youhaohuo.viewholder.NoticeHolder;
import com.galrarel.qianbao.im.ui.youhaohuo.viewholder.SearchRecommendHolder;
import com.galrarel.qianbao.im.ui.youhaohuo.viewholder.ShopModuleViewHolder;
import com.galrarel.qianbao.im.ui.youhaohuo.viewholder.TextHolder;
import com.galrarel.qianbao.im.views.AnimationStateWatcher;

import java.util.HashSet;
import java.util.List;

public final class StuffHomeAdapter extends RecyclerView.Adapter implements ItemSpaceProvider {
    private Context context;
    private List<StuffInfo> items;
    private LayoutInflater inflater;
    /**
     * Screen width in pixels, read once in the constructor and used to size the horizontal module.
     */
    private int itemWidth;
    /**
     * Holders of view types 0, 2, 6 and 7 are added here when they are created; each addition
     * locks on the set itself.
     */
    private final HashSet<AnimationStateWatcher> animationWatchers = new HashSet();

    public StuffHomeAdapter(Context context, List<StuffInfo> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
        this.itemWidth = ScreenUtils.getScreenWidth(context);
    }

    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder holder = null;
        // Each case inflates with attachToRoot false, since RecyclerView attaches the item view
        // itself.
        switch (viewType) {
            case 0:
                view = this.inflater.inflate(R.layout.stuff_item_home_banner, parent, false);
                holder = new BannerViewHolder(view, this.context);
                synchronized (this.animationWatchers) {
                    ((HashSet) this.animationWatchers).add(holder);
                }
                return holder;
            case 1:
                view = this.inflater.inflate(R.layout.stuff_item_home_menu, parent, false);
                holder = new MenuGridHolder(view, this.context);
                return holder;
            case 2:
                view = this.inflater.inflate(R.layout.stuff_item_home_notice, parent, false);
                holder = new NoticeHolder(view, this.context);
                synchronized (this.animationWatchers) {
                    ((HashSet) this.animationWatchers).add(holder);
                }
                return holder;
            case 3:
                view = this.inflater.inflate(R.layout.stuff_item_home_template_one, parent, false);
                holder = new AdsGridViewHolder(view, this.context);
                return holder;
            case 4:
                view = this.inflater.inflate(R.layout.stuff_item_home_template_two, parent, false);
                int spacing = this.context.getResources().getDimensionPixelOffset(R.dimen.leipai_lucky_auction_spacing);
                // Each child takes 40% of the width left after four spacings, e.g. width 1080 and
                // spacing 10 give (1080 - 40) * 0.4 = 416 pixels.
                float itemWidth = ((float) (this.itemWidth - (spacing * 4))) * 0.4f;
                // Row height is the child width scaled by 15/9 plus a bottom strip; multiplying
                // before the integer division keeps precision, so 416 gives 6240 / 9 = 693 plus
                // the bottom size.
                view.getLayoutParams().height = (((int) itemWidth) * 15) / 9 + this.context.getResources().getDimensionPixelSize(R.dimen.stuff_template_two_child_bottom);
                // The holder gets the width truncated to whole pixels, the same value the height
                // above was computed from.
                holder = new HorizontalModuleViewHolder(view, this.context, (int) itemWidth);
                return holder;
            case 5:
                view = this.inflater.inflate(R.layout.stuff_item_home_template_three, parent, false);
                holder = new CompactAdsViewHolder(view, this.context);
                return holder;
            case 6:
                view = this.inflater.inflate(R.layout.stuff_item_home_template_four, parent, false);
                holder = new ShopModuleViewHolder(view, this.context);
                synchronized (this.animationWatchers) {
                    ((HashSet) this.animationWatchers).add(holder);
                }
                return holder;
            case 7:
                view = this.inflater.inflate(R.layout.stuff_item_home_template_banner, parent, false);
                holder = new StuffHomeBannerViewHolder(view, this.context);
                synchronized (this.animationWatchers) {
                    ((HashSet) this.animationWatchers).add(holder);
                }
                return holder;
            case 8:
                view = this.inflater.inflate(R.layout.stuff_item_home_goods, parent, false);
                holder = new SearchRecommendHolder(view, this.context);
                return holder;
            case 9:
                view = this.inflater.inflate(R.layout.stuff_item_home_divide, parent, false);
                holder = new TextHolder(view);
                return holder;
            // getItemViewType returns only values from 0 to 9, so this branch is not reached for
            // this adapter's own items.
            default:
                return holder;
        }
    }

    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StuffInfo info = this.items.get(position);
        // The casts below depend on this view type matching the holder created for it; a payload
        // of the wrong shape throws ClassCastException.
        switch (getItemViewType(position)) {
            // Types 0, 1, 2 and 7 carry a List payload, types 3 to 6 a StuffModuleItemInfo, type 8
            // a SearchRecommandInfo and type 9 a String.
            case 0:
                ((BannerViewHolder) holder).bindBanners((List) info.getArray());
                return;
            case 1:
                ((MenuGridHolder) holder).bindMenu((List) info.getArray());
                return;
            case 2:
                ((NoticeHolder) holder).bindNotices((List) info.getArray());
                return;
            case 3:
                ((AdsGridViewHolder) holder).bind((StuffModuleItemInfo) info.getArray());
                return;
            case 4:
                ((HorizontalModuleViewHolder) holder).bind((StuffModuleItemInfo) info.getArray());
                return;
            case 5:
                ((CompactAdsViewHolder) holder).bind((StuffModuleItemInfo) info.getArray());
                return;
            case 6:
                ((ShopModuleViewHolder) holder).bind((StuffModuleItemInfo) info.getArray());
                return;
            case 7:
                ((StuffHomeBannerViewHolder) holder).bind((List) info.getArray());
                return;
            // The goods holder is the only one that also receives its adapter position.
            case 8:
                ((SearchRecommendHolder) holder).bind((SearchRecommandInfo) info.getArray(), position);
                return;
            case 9:
                ((TextHolder) holder).bind((String) info.getArray());
                return;
            default:
                return;
        }
    }

    public final int getItemCount() {
        return this.items.size();
    }

    /**
     * For example, type 9 stays 9, while type 8, type 12 and type -1 all become 8.
     */
    public final int getItemViewType(int position) {
        StuffInfo info = this.items.get(position);
        // Types 0-7 and 9 map to themselves; anything else is shown as a goods item
        return info.getType() == 0 ? 0 : info.getType() == 1 ? 1 : info.getType() == 2 ? 2 : info.getType() == 3 ? 3 : info.getType() == 4 ? 4 : info.getType() == 5 ? 5 : info.getType() == 6 ? 6 : info.getType() == 7 ? 7 : info.getType() == 9 ? 9 : 8;
    }

    @Override
    public final int getItemSpace(int position) {
        // The spacing follows the view type: 1 for the menu grid, 20 for notices, templates 3 to 6
        // and the template banner, and 0 for the top banner, goods items and dividers.
        switch (getItemViewType(position)) {
            case 1:
                return 1;
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                return 20;
            default:
                return 0;
        }
    }
}
