/*
 * Feeds the home page RecyclerView from one mixed list of model objects, mapping each object's
 * class (and, for some classes, a template id or location) to one of 26 integer view types.
 * onCreateViewHolder inflates a layout per type and sets most row heights as a fixed fraction of
 * the screen width captured in the constructor. onBindViewHolder casts the item to the model class
 * its type implies and hands it to the holder. getItemSpace gives each row its spacing for an item
 * decoration, often by looking one row ahead. Holders that animate are gathered in a shared set so
 * the owner can pause, resume or stop them together. getItemViewType and the three switches rely
 * on the type number alone, so they must stay in step.
 */
package com.galrarel.qianbao.im.ui.homepage.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.adapter.decoration.ItemSpaceProvider;
import com.galrarel.qianbao.im.logic.homepage.HomepageManager;
import com.galrarel.qianbao.im.logic.homepage2.LeipaiFloorGenerator;
import com.galrarel.qianbao.im.model.homepage.nodebean.FloorAdvertisement;
import com.galrarel.qianbao.im.model.homepage.nodebean.FloorBody;
import com.galrarel.qianbao.im.model.homepage.nodebean.FloorTitle;
import com.galrarel.qianbao.im.model.homepage.nodebean.GoodsHeaderFooter;
import com.galrarel.qianbao.im.model.homepage.nodebean.HeadlinsArray;
import com.galrarel.qianbao.im.model.homepage.nodebean.HomepageBanner;
import com.galrarel.qianbao.im.model.homepage.nodebean.LeipaiAdvertAuctions;
import com.galrarel.qianbao.im.model.homepage.nodebean.LeipaiBody;
import com.galrarel.qianbao.im.model.homepage.nodebean.NavigationBar;
import com.galrarel.qianbao.im.model.homepage.nodebean.ProductItem;
import com.galrarel.qianbao.im.model.homepage.nodebean.PromotionBar;
import com.galrarel.qianbao.im.model.homepage.nodebean.ShopRecommandAdvertisement;
import com.galrarel.qianbao.im.model.homepage.nodebean.ShopRecommandBody;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.homepage.holder.AdvertisementViewHolder;
import com.galrarel.qianbao.im.ui.homepage.holder.FloorTitleViewHolder;
import com.galrarel.qianbao.im.ui.homepage.holder.LeipaiAdvertViewHolder;
import com.galrarel.qianbao.im.ui.homepage.holder.NavigationBarViewHolder;
import com.galrarel.qianbao.im.ui.homepage.holder.ProductStatViewHolder;
import com.galrarel.qianbao.im.ui.homepage.holder.ShopRecommendViewHolder;
import com.galrarel.qianbao.im.ui.homepage.floorholder.FloorViewHolder;
import com.galrarel.qianbao.im.ui.homepage.promotion.PromotionAdHolder;
import com.galrarel.qianbao.im.ui.homepage.promotion.PromotionFourAdHolder;
import com.galrarel.qianbao.im.ui.homepage.promotion.PromotionThreeAdHolder;
import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.views.AnimationStateWatcher;

import java.util.HashSet;
import java.util.List;

public final class HomepageAdapter extends RecyclerView.Adapter implements ItemSpaceProvider {
    // view types
    private static final int HomepageBannerViewType = 0;
    private static final int HomepageNavigationBarViewType = 1;
    private static final int HomepagePromotionType1 = 2;
    private static final int HomepagePromotionType2 = 3;
    private static final int HomepagePromotionType3 = 4;
    private static final int HomepageHeadLineType = 5;
    private static final int HomepageFloorHeaderLeftType = 6;
    private static final int HomepageFloorHeaderCenterType = 7;
    private static final int HomepageFloorAdvertisement = 8;
    private static final int HomepageLuckyAuction = 9;
    private static final int HomepageLeipai = 10;
    private static final int HomepageFloorBodyType2Pics = 11;
    private static final int HomepageFloorBodyType4Pics = 12;
    private static final int HomepageFloorBodyType5Pics = 13;
    private static final int HomepageFloorBodyType4Pics2 = 14;
    private static final int HomepageFloorBodyType6Products1 = 15;
    private static final int HomepageFloorBodyType6Products2 = 16;
    private static final int HomepageFloorBodyType8Products = 17;
    private static final int HomepageFloorBodyType2Pics2 = 18;
    private static final int HomepageBestShopType1 = 19;
    private static final int HomepageBestShopType3 = 20;
    private static final int HomepageFloorBodyType8Pics = 21;
    private static final int HomepageGoodsItem = 22;
    private static final int HomepageGoodsHeaderFooter = 23;
    private static final int HomepageEmptyPlaceholder = 24;
    private static final int HomepageLeipaiAdvert = 25;

    private BaseActivity activity;
    /**
     * The caller's list itself, not a copy; every row's type and data are read from it when
     * RecyclerView asks, so changes by the caller must be followed by the usual notify calls.
     */
    private List<Object> items;
    private LayoutInflater inflater;
    /**
     * Display width in pixels, read once in the constructor; every width-ratio row height in
     * onCreateViewHolder derives from this cached value.
     */
    private int screenWidth;
    /**
     * Holders whose views animate (banner, headline and best-shop rows), added as they are
     * created; the set is also the lock for every access to it.
     */
    private final HashSet<AnimationStateWatcher> watchers = new HashSet<>();

    public HomepageAdapter(List<Object> items, BaseActivity activity) {
        this.items = items;
        this.activity = activity;
        inflater = LayoutInflater.from(activity);

        // The width comes from the default display's metrics, so it is the display width, not the
        // measured width of the RecyclerView.
        WindowManager wm = activity.getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        screenWidth = outMetrics.widthPixels;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The item is cast below to the model class its view type implies; getItemViewType
        // guarantees that pairing and throws for items it cannot type.
        Object item = items.get(position);
        int type = getItemViewType(position);
        // HomepageLeipai and HomepageEmptyPlaceholder have no case, so those rows show only their
        // inflated layout and receive no data.
        switch (type) {
            case HomepageBannerViewType:
                ((com.galrarel.qianbao.im.ui.homepage.holder.BannerViewHolder) holder).bindBanner((HomepageBanner) item);
                break;
            case HomepageNavigationBarViewType:
                ((NavigationBarViewHolder) holder).bind((NavigationBar) item);
                break;
            // All three promotion templates bind through PromotionAdHolder, so each holder class
            // created for them in onCreateViewHolder must be a PromotionAdHolder.
            case HomepagePromotionType1:
            case HomepagePromotionType2:
            case HomepagePromotionType3:
                ((PromotionAdHolder) holder).bind((PromotionBar) item);
                break;
            case HomepageHeadLineType:
                ((com.galrarel.qianbao.im.ui.homepage.holder.HeadlineViewHolder) holder).bindHeadlines((HeadlinsArray) item);
                break;
            case HomepageFloorHeaderLeftType:
            case HomepageFloorHeaderCenterType:
                ((FloorTitleViewHolder) holder).bindTitle((FloorTitle) item);
                break;
            case HomepageFloorAdvertisement:
                ((com.galrarel.qianbao.im.ui.homepage.holder.AdvertViewHolder) holder).bindAdvertisement((FloorAdvertisement) item);
                break;
            case HomepageLuckyAuction:
                ((com.galrarel.qianbao.im.ui.homepage.holder.LuckyAuctionViewHolder) holder).setItems(((LeipaiBody) item).getLuckyAuctionInfos());
                break;
            // All nine floor-body types share one bind call, so every holder created for them is
            // cast to FloorViewHolder here.
            case HomepageFloorBodyType2Pics:
            case HomepageFloorBodyType4Pics:
            case HomepageFloorBodyType5Pics:
            case HomepageFloorBodyType4Pics2:
            case HomepageFloorBodyType6Products1:
            case HomepageFloorBodyType6Products2:
            case HomepageFloorBodyType8Products:
            case HomepageFloorBodyType2Pics2:
            case HomepageFloorBodyType8Pics:
                ((FloorViewHolder) holder).bindFloor((FloorBody) item);
                break;
            case HomepageBestShopType1:
                ((ShopRecommendViewHolder) holder).bind((ShopRecommandBody) item);
                break;
            case HomepageBestShopType3:
                ((AdvertisementViewHolder) holder).bind((ShopRecommandAdvertisement) item);
                break;
            case HomepageGoodsItem:
                ((ProductStatViewHolder) holder).bind((ProductItem) item);
                break;
            case HomepageGoodsHeaderFooter:
                ((com.galrarel.qianbao.im.ui.homepage.holder.HeaderFooterViewHolder) holder).bindType((GoodsHeaderFooter) item);
                break;
            case HomepageLeipaiAdvert:
                ((LeipaiAdvertViewHolder) holder).bindAdverts((LeipaiAdvertAuctions) item);
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null only for a viewType with no case; every value getItemViewType returns for an
        // in-range position has one.
        RecyclerView.ViewHolder holder = null;
        View view;
        switch (viewType) {
            case HomepageBannerViewType:
                view = inflater.inflate(R.layout.homepage_banner, parent, false);
                // Height is 400/750 of the screen width. Multiplying first keeps integer division
                // to one truncation: a 1080 px screen gives 432000 / 750 = 576 px. The other ratio
                // heights below follow the same pattern.
                view.getLayoutParams().height = 400 * screenWidth / 750;
                holder = new com.galrarel.qianbao.im.ui.homepage.holder.BannerViewHolder(view, activity);

                // Registered so the pause, resume and stop methods reach it; the cast requires
                // BannerViewHolder to implement AnimationStateWatcher, otherwise creation throws
                // ClassCastException.
                synchronized (watchers) {
                    watchers.add((AnimationStateWatcher) holder);
                }
                break;
            case HomepageNavigationBarViewType:
                view = inflater.inflate(R.layout.homepage_navigation, parent, false);
                holder = new NavigationBarViewHolder(activity, view);
                break;
            case HomepagePromotionType1: {
                view = inflater.inflate(R.layout.promotionbar_template1, parent, false);
                // Promotion templates 1 to 3 all take 340/750 of the width, e.g. 367200 / 750 =
                // 489 px on a 1080 px screen.
                view.getLayoutParams().height = 340 * screenWidth / 750;
                holder = new PromotionThreeAdHolder(activity, view);
            }
            break;
            case HomepagePromotionType2:
                view = inflater.inflate(R.layout.promotionbar_template2, parent, false);
                view.getLayoutParams().height = 340 * screenWidth / 750;
                holder = new PromotionFourAdHolder(activity, view);
                break;
            case HomepagePromotionType3:
                view = inflater.inflate(R.layout.promotionbar_template3, parent, false);
                view.getLayoutParams().height = 340 * screenWidth / 750;
                holder = new PromotionThreeAdHolder(activity, view);
                break;
            case HomepageHeadLineType:
                view = inflater.inflate(R.layout.qb_headline, parent, false);
                holder = new com.galrarel.qianbao.im.ui.homepage.holder.HeadlineViewHolder(view);
                // Registered like the banner, so its animation follows pause, resume and stop.
                synchronized (watchers) {
                    watchers.add((AnimationStateWatcher) holder);
                }
                break;
            case HomepageFloorHeaderLeftType:
                view = inflater.inflate(R.layout.homepage_floor_left_title, parent, false);
                holder = new FloorTitleViewHolder(activity, view);
                break;
            case HomepageFloorHeaderCenterType:
                view = inflater.inflate(R.layout.homepage_floor_center_title, parent, false);
                holder = new FloorTitleViewHolder(activity, view);
                break;
            case HomepageFloorAdvertisement:
                view = inflater.inflate(R.layout.homepage_floor_advertisement, parent, false);
                // 130/750 of the width, e.g. 140400 / 750 = 187 px on a 1080 px screen.
                view.getLayoutParams().height = 130 * screenWidth / 750;
                holder = new com.galrarel.qianbao.im.ui.homepage.holder.AdvertViewHolder(activity, view);
                break;
            case HomepageLuckyAuction:
                view = inflater.inflate(R.layout.homepage_leipai_gallery, parent, false);
                // Each card is 40% of the width left after four spacings, truncated by the int
                // cast. The row is one card width plus the bottom padding and two spacings. For
                // example, width 1080 and spacing 20 give (1080 - 80) * 0.4 = 400, and a row
                // height of 440 plus the bottom padding.
                int hSpacing = activity.getResources().getDimensionPixelOffset(R.dimen.leipai_lucky_auction_spacing);
                int itemWidth = (int) ((screenWidth - hSpacing * 4) * 0.4F);
                int bottomPadding = activity.getResources().getDimensionPixelSize(R.dimen.leipai_lucky_auction_bottom);
                view.getLayoutParams().height = itemWidth + bottomPadding + hSpacing * 2;
                holder = new com.galrarel.qianbao.im.ui.homepage.holder.LuckyAuctionViewHolder(view, activity, itemWidth);
                break;
            case HomepageLeipai:
                view = inflater.inflate(R.layout.leipai_empty_floor, parent, false);
                view.getLayoutParams().height = 324 * screenWidth / 750;
                // Placeholder row for the Leipai floor; onBindViewHolder has no case for it.
                holder = new LeipaiEmptyViewHolder(this, view);
                break;
            case HomepageFloorBodyType2Pics:
                view = inflater.inflate(R.layout.floor_body_template1, parent, false);
                view.getLayoutParams().height = 390 * screenWidth / 750;
                holder = new com.galrarel.qianbao.im.ui.homepage.floorholder.TwoPicHolder(activity, view);
                break;
            case HomepageFloorBodyType4Pics:
                view = inflater.inflate(R.layout.floor_body_template2, parent, false);
                view.getLayoutParams().height = 500 * screenWidth / 750;
                holder = new com.galrarel.qianbao.im.ui.homepage.floorholder.FourPicHolder(activity, view);
                break;
            case HomepageFloorBodyType5Pics:
                view = inflater.inflate(R.layout.floor_body_template3, parent, false);
                view.getLayoutParams().height = 500 * screenWidth / 750;
                holder = new com.galrarel.qianbao.im.ui.homepage.floorholder.ThreePicHolder(activity, view);
                break;
            case HomepageFloorBodyType4Pics2:
                view = inflater.inflate(R.layout.floor_body_template4, parent, false);
                view.getLayoutParams().height = 720 * screenWidth / 750;
                holder = new com.galrarel.qianbao.im.ui.homepage.floorholder.ThreePicHolder(activity, view);
                break;
            case HomepageFloorBodyType6Products1:
                view = inflater.inflate(R.layout.floor_body_template5, parent, false);
                view.getLayoutParams().height = 390 * screenWidth / 750;
                holder = new com.galrarel.qianbao.im.ui.homepage.floorholder.FourPicHolder(activity, view);
                break;
            case HomepageFloorBodyType6Products2:
                view = inflater.inflate(R.layout.floor_body_template6, parent, false);
                // Only the picture part scales with the screen: 260 * 1080 / 750 = 374 px on a
                // 1080 px screen, plus the fixed single_product_layout_height dimension.
                view.getLayoutParams().height = 260 * screenWidth / 750 + activity.getResources().getDimensionPixelOffset(R.dimen.single_product_layout_height);
                holder = new com.galrarel.qianbao.im.ui.homepage.floorholder.SixProductHolder(activity, view);
                break;
            case HomepageFloorBodyType8Products:
                view = inflater.inflate(R.layout.floor_body_template7, parent, false);
                view.getLayoutParams().height = 250 * screenWidth / 750 + activity.getResources().getDimensionPixelOffset(R.dimen.single_product_layout_height);
                holder = new com.galrarel.qianbao.im.ui.homepage.floorholder.TwoPicFourProductHolder(activity, view);
                break;
            case HomepageFloorBodyType2Pics2:
                // No height is set for this template, so the height in the layout file applies.
                view = inflater.inflate(R.layout.floor_body_template8, parent, false);
                holder = new com.galrarel.qianbao.im.ui.homepage.floorholder.EightProductHolder(activity, view);
                break;
            case HomepageBestShopType1:
                view = inflater.inflate(R.layout.homepage_best_shop, parent, false);
                // Height comes from two dimension resources only, so this row does not scale with
                // screen width.
                view.getLayoutParams().height = activity.getResources().getDimensionPixelOffset(R.dimen.shoprecommand_layout_height_without_pic_side)
                        + activity.getResources().getDimensionPixelOffset(R.dimen.shoprecommand_product_pic_side);
                holder = new com.galrarel.qianbao.im.ui.homepage.holder.ShopRecommendViewHolder(view, activity);
                // Best-shop holders join the watcher set too, under the same cast requirement.
                synchronized (watchers) {
                    watchers.add((AnimationStateWatcher) holder);
                }
                break;
            case HomepageBestShopType3:
                // Reuses the floor advertisement layout, but at 240/750 of the width instead of
                // 130/750.
                view = inflater.inflate(R.layout.homepage_floor_advertisement, parent, false);
                view.getLayoutParams().height = 240 * screenWidth / 750;
                holder = new com.galrarel.qianbao.im.ui.homepage.holder.AdvertisementViewHolder(activity, view);
                break;
            case HomepageFloorBodyType8Pics:
                view = inflater.inflate(R.layout.floor_body_baogou, parent, false);
                view.getLayoutParams().height = 640 * screenWidth / 750;
                holder = new com.galrarel.qianbao.im.ui.homepage.floorholder.ThreePicVariantHolder(activity, view);
                break;
            case HomepageGoodsItem:
                view = inflater.inflate(R.layout.homepage_goods_item, parent, false);
                // The picture part scales to 360/750 of the width; the text part is the fixed
                // guess_u_like_without_pic_height dimension.
                view.getLayoutParams().height = 360 * screenWidth / 750 + activity.getResources().getDimensionPixelOffset(R.dimen.guess_u_like_without_pic_height);
                holder = new com.galrarel.qianbao.im.ui.homepage.holder.ProductStatViewHolder(view, activity);
                break;
            case HomepageGoodsHeaderFooter:
                view = inflater.inflate(R.layout.homepage_goods_item_header_footer, parent, false);
                holder = new com.galrarel.qianbao.im.ui.homepage.holder.HeaderFooterViewHolder(view);
                break;
            case HomepageEmptyPlaceholder:
                // Like the header/footer row above, this keeps its layout's own height.
                view = inflater.inflate(R.layout.homepage_empty, parent, false);
                holder = new HomepageEmptyViewHolder(this, view);
                break;
            case HomepageLeipaiAdvert:
                view = inflater.inflate(R.layout.homepage_leipai_advertisement, parent, false);
                // One third of the width minus 2 px, truncated: a 1080 px screen gives 1078 / 3 =
                // 359 px.
                view.getLayoutParams().height = (screenWidth - 2) / 3;
                holder = new LeipaiAdvertViewHolder(view, activity);
                break;
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // -1 is returned only for positions outside the list; getItemSpace relies on this when it
        // peeks at position + 1 past the last row.
        int type = -1;
        Object item;
        if (items.size() > position && position >= 0) {
            item = items.get(position);
            // Both placeholder classes are tested before the model classes; each other class maps
            // to one type, or to one per supported template id or location.
            if (item instanceof HomepageManager.PlaceholderItem) {
                type = HomepageEmptyPlaceholder;
            } else if (item instanceof HomepageBanner) {
                type = HomepageBannerViewType;
            } else if (item instanceof NavigationBar) {
                type = HomepageNavigationBarViewType;
            } else if (item instanceof PromotionBar) {
                switch (((PromotionBar) item).getTemplateId()) {
                    case 1:
                        type = HomepagePromotionType1;
                        break;
                    case 2:
                        type = HomepagePromotionType2;
                        break;
                    case 3:
                        type = HomepagePromotionType3;
                        break;
                }
            } else if (item instanceof HeadlinsArray) {
                type = HomepageHeadLineType;
            } else if (item instanceof FloorTitle) {
                switch (((FloorTitle) item).getLocation()) {
                    case 1:
                        type = HomepageFloorHeaderLeftType;
                        break;
                    case 2:
                        type = HomepageFloorHeaderCenterType;
                        break;
                }
            } else if (item instanceof FloorAdvertisement) {
                type = HomepageFloorAdvertisement;
            } else if (item instanceof LeipaiBody) {
                type = HomepageLuckyAuction;
            } else if (item instanceof LeipaiAdvertAuctions) {
                type = HomepageLeipaiAdvert;
            } else if (item instanceof LeipaiFloorGenerator.PlaceholderItem) {
                type = HomepageLeipai;
            } else if (item instanceof ShopRecommandBody) {
                // Only template id 99 is accepted; for example, a ShopRecommandBody with id 1
                // leaves -1 and throws below.
                switch (((ShopRecommandBody) item).getTemplateId()) {
                    case 99:
                        type = HomepageBestShopType1;
                        break;
                }
            } else if (item instanceof ShopRecommandAdvertisement) {
                type = HomepageBestShopType3;
            } else if (item instanceof FloorBody) {
                switch (((FloorBody) item).getTemplateId()) {
                    case 1:
                        type = HomepageFloorBodyType2Pics;
                        break;
                    case 2:
                        type = HomepageFloorBodyType4Pics;
                        break;
                    case 3:
                        type = HomepageFloorBodyType5Pics;
                        break;
                    case 4:
                        type = HomepageFloorBodyType4Pics2;
                        break;
                    case 5:
                        type = HomepageFloorBodyType6Products1;
                        break;
                    case 6:
                        type = HomepageFloorBodyType6Products2;
                        break;
                    case 7:
                        type = HomepageFloorBodyType8Products;
                        break;
                    case 8:
                        type = HomepageFloorBodyType2Pics2;
                        break;
                    case 9:
                        type = HomepageFloorBodyType8Pics;
                        break;
                }
            } else if (item instanceof ProductItem) {
                type = HomepageGoodsItem;
            } else if (item instanceof GoodsHeaderFooter) {
                type = HomepageGoodsHeaderFooter;
            }
            // unknown item classes and unsupported template ids or locations are rejected
            if (type == -1) {
                // A null entry matches no instanceof test and reaches this line, where
                // item.getClass() throws NullPointerException instead.
                throw new RuntimeException("无法处理的getViewItem  item :" + item.getClass().getSimpleName());
            }
        }
        return type;
    }

    /**
     * Calls pauseAnim on every registered holder while holding the set's lock, so a registration
     * in onCreateViewHolder cannot change the set mid-iteration.
     */
    public void pauseAnimations() {
        synchronized (watchers) {
            for (AnimationStateWatcher watcher : watchers) {
                watcher.pauseAnim();
            }
        }
    }

    /**
     * Counterpart of pauseAnimations: calls resumeAnim on every registered holder under the same
     * lock.
     */
    public void resumeAnimations() {
        synchronized (watchers) {
            for (AnimationStateWatcher watcher : watchers) {
                watcher.resumeAnim();
            }
        }
    }

    /**
     * Calls stopAnim on every registered holder; the set is not cleared, so a later
     * resumeAnimations still reaches the same holders.
     */
    public void stopAnimations() {
        synchronized (watchers) {
            for (AnimationStateWatcher watcher : watchers) {
                watcher.stopAnim();
            }
        }
    }

    /**
     * Pixel spacing for the row at position, read by an item decoration through ItemSpaceProvider;
     * for an item getItemViewType cannot type, it throws the same way.
     */
    @Override
    public int getItemSpace(int position) {
        int type = getItemViewType(position);
        switch (type) {
            // Banner, navigation, headline, floor titles, best-shop adverts and goods
            // header/footer rows get 1 px.
            case HomepageBannerViewType:
            case HomepageNavigationBarViewType:
            case HomepageHeadLineType:
            case HomepageFloorHeaderLeftType:
            case HomepageFloorHeaderCenterType:
            case HomepageBestShopType3:
            case HomepageGoodsHeaderFooter:
                return 1;
            // Floor adverts and best-shop rows always get 10 dp, converted by Utils.dpToPixel.
            case HomepageFloorAdvertisement:
            case HomepageBestShopType1:
                return Utils.dpToPixel(activity, 10);
            case HomepageLuckyAuction:
                // A lucky-auction row directly followed by a Leipai advert row gets only 1 px.
                if (getItemViewType(position + 1) == HomepageLeipaiAdvert) {
                    return 1;
                }
                // otherwise spaced like the floor bodies below
            case HomepageFloorBodyType2Pics:
            case HomepageFloorBodyType4Pics:
            case HomepageFloorBodyType5Pics:
            case HomepageFloorBodyType4Pics2:
            case HomepageFloorBodyType6Products1:
            case HomepageFloorBodyType6Products2:
            case HomepageFloorBodyType8Products:
            case HomepageFloorBodyType2Pics2:
            case HomepageFloorBodyType8Pics:
            case HomepageLeipai:
            case HomepageLeipaiAdvert:
                // 10 dp unless the next row is a floor advertisement, in which case 1 px. On the
                // last row, position + 1 is out of range, getItemViewType returns -1, and the 10
                // dp branch applies.
                return getItemViewType(position + 1) != HomepageFloorAdvertisement
                        ? Utils.dpToPixel(activity, 10) : 1;
            case HomepageGoodsItem:
                // Each goods item row gets 5 dp.
                return Utils.dpToPixel(activity, 5);
            case HomepagePromotionType1:
            case HomepagePromotionType2:
            case HomepagePromotionType3:
            // Promotion bars, the empty placeholder and any other type get no space.
            default:
                return 0;
        }
    }
}
