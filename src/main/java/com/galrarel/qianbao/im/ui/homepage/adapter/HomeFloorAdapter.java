/*
 * Drives the home page floor list. Each object in a mixed list is classified into an integer view
 * type by its Java class, and for floors by template id or title location. That type picks the
 * layout and holder in onCreateViewHolder and the bind call in onBindViewHolder. Several layouts
 * get a height equal to a fixed number over 750 of the screen width. getItemSpacing uses the view
 * types of a row and of the row after it to choose the gap below that row. Banner holders are also
 * kept as animation watchers, so the host can pause, resume or stop them all together.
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
import com.galrarel.qianbao.im.logic.homepage.HomepageDataManager;
import com.galrarel.qianbao.im.model.homepage.homefloorbean.HomeFloorContentInfo;
import com.galrarel.qianbao.im.model.homepage.homefloorbean.HomeTitleInfo;
import com.galrarel.qianbao.im.model.homepage.nodebean.GoodsHeaderFooter;
import com.galrarel.qianbao.im.model.homepage.nodebean.HomeTabPageBanner;
import com.galrarel.qianbao.im.model.homepage.nodebean.ProductItem;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.homepage.holder.ProductStatViewHolder;
import com.galrarel.qianbao.im.ui.homepage.floor.BannerViewHolder;
import com.galrarel.qianbao.im.ui.homepage.floor.DoubleFloorViewHolder;
import com.galrarel.qianbao.im.ui.homepage.floor.FloorAdViewHolder;
import com.galrarel.qianbao.im.ui.homepage.floor.RecyclerFloorViewHolder;
import com.galrarel.qianbao.im.ui.homepage.floor.Template5FloorViewHolder;
import com.galrarel.qianbao.im.ui.homepage.holder.floor.SimpleFloorViewHolder;
import com.galrarel.qianbao.im.ui.homepage.floor.Template7FloorViewHolder;
import com.galrarel.qianbao.im.ui.homepage.floor.Template8FloorViewHolder;
import com.galrarel.qianbao.im.ui.homepage.floor.ThemeFloorViewHolder;
import com.galrarel.qianbao.im.ui.homepage.floor.ThreeAdViewHolder;
import com.galrarel.qianbao.im.ui.homepage.floor.TitleViewHolder;
import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.views.AnimationStateWatcher;

import java.util.HashSet;
import java.util.List;

public final class HomeFloorAdapter extends RecyclerView.Adapter implements ItemSpaceProvider {
    private BaseActivity activity;
    /**
     * Display width in pixels, read once in the constructor and used to scale row heights.
     */
    private int screenWidth;
    /**
     * Passed unchanged to every floor and banner holder's bind call.
     */
    private int floorType;
    /**
     * Held by reference, so any changes the owner makes to this list are seen here directly;
     * positions index straight into it.
     */
    private List<Object> items;
    private LayoutInflater inflater;
    /**
     * Every BannerViewHolder created is added here and this class never removes any; access is
     * guarded by locking the set itself.
     */
    private final HashSet<AnimationStateWatcher> watchers = new HashSet<>();

    public HomeFloorAdapter(List<Object> items, BaseActivity activity, int floorType) {
        this.items = items;
        this.activity = activity;
        inflater = LayoutInflater.from(activity);

        // The width comes from the default display's metrics at construction time, and this class
        // never refreshes it afterwards.
        WindowManager wm = activity.getWindowManager();
        DisplayMetrics metric = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metric);
        screenWidth = metric.widthPixels;
        this.floorType = floorType;
    }

    /**
     * Maps each view type returned by getItemViewType to a layout and holder. An unknown type,
     * including -1, hits the default branch, so viewHolder stays null and null is returned.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        View v;
        switch (viewType) {
            case 0:
                v = inflater.inflate(R.layout.homepage_banner, parent, false);
                // Height is 400/750 of the screen width, e.g. a 1080 px screen gives 400*1080/750
                // = 576 px. The multiplication runs first in int arithmetic, so the fraction is
                // not truncated until the final division.
                v.getLayoutParams().height = (int) (400 * screenWidth / 750);
                viewHolder = new BannerViewHolder(v, activity);
                // Registering the holder lets pauseAll, resumeAll and stopAll reach it; the cast
                // requires BannerViewHolder to implement AnimationStateWatcher.
                synchronized (watchers) {
                    watchers.add((AnimationStateWatcher) viewHolder);
                }
                break;
            case 1:
                v = inflater.inflate(R.layout.home_tab_floor_type_one, parent, false);
                // Types 1 and 2 share a layout and a holder class; they differ only in height,
                // 280/750 versus 230/750 of the screen width.
                v.getLayoutParams().height = (int) (280 * screenWidth / 750);
                viewHolder = new FloorAdViewHolder(activity, v);
                break;
            case 2:
                v = inflater.inflate(R.layout.home_tab_floor_type_one, parent, false);
                v.getLayoutParams().height = (int) (230 * screenWidth / 750);
                viewHolder = new FloorAdViewHolder(activity, v);
                break;
            case 3:
                v = inflater.inflate(R.layout.home_tab_floor_type_three, parent, false);
                // No height override here, so the inflated layout's own height applies, as for
                // types 5 to 9.
                viewHolder = new RecyclerFloorViewHolder(activity, v);
                break;
            case 4:
                v = inflater.inflate(R.layout.home_tab_floor_type_four, parent, false);
                v.getLayoutParams().height = (int) (374 * screenWidth / 750);
                viewHolder = new ThreeAdViewHolder(activity, v);
                break;
            case 5:
                v = inflater.inflate(R.layout.home_tab_floor_type_five, parent, false);
                viewHolder = new Template5FloorViewHolder(activity, v);
                break;
            case 6:
                v = inflater.inflate(R.layout.home_tab_floor_type_six, parent, false);
                viewHolder = new ThemeFloorViewHolder(activity, v, screenWidth);
                break;
            case 7:
                v = inflater.inflate(R.layout.home_tab_floor_type_gallery, parent, false);
                viewHolder = new Template7FloorViewHolder(activity, v);
                break;
            case 8:
                v = inflater.inflate(R.layout.home_tab_floor_type_gallery8, parent, false);
                viewHolder = new Template8FloorViewHolder(activity, v);
                break;
            case 9:
                v = inflater.inflate(R.layout.home_tab_floor_type_nine, parent, false);
                viewHolder = new DoubleFloorViewHolder(activity, v);
                break;
            case 10:
                v = inflater.inflate(R.layout.homepage_empty, parent, false);
                // The adapter passes itself in, and the empty holder keeps it.
                viewHolder = new EmptyViewHolder(this, v);
                break;
            case 11:
            case 14://楼层title
                // Type 11 inflates the centred title layout and type 14 the left-aligned one; both
                // use the same holder class.
                v = inflater.inflate(viewType == 11 ? R.layout.home_tab_floor_title_center : R.layout.home_tab_floor_title_left, parent, false);
                viewHolder = new TitleViewHolder(activity, v);
                break;
            case 12:
                v = inflater.inflate(R.layout.home_tab_goods_item_footer, parent, false);
                viewHolder = new SimpleFloorViewHolder(v);
                break;
            case 13://猜你喜欢
                v = inflater.inflate(R.layout.home_tab_goods_item, parent, false);
                // Height is a fixed dimension plus 360/750 of the screen width, e.g. a 1080 px
                // screen adds 518 px on top of that dimension.
                v.getLayoutParams().height = activity.getResources().getDimensionPixelOffset(R.dimen.guess_u_like_without_pic_height) + (int) (360 * screenWidth / 750);
                viewHolder = new ProductStatViewHolder(v, activity);
                break;
            case 15://空白楼层
                // Used for titles whose location is neither "1" nor "2"; no data is bound to this
                // row.
                v = inflater.inflate(R.layout.home_tab_null_title_layout, parent, false);
                viewHolder = new SimpleFloorViewHolder(v);
                break;
            default:
                break;
        }
        return viewHolder;
    }

    /**
     * Recomputes the view type for the position and casts the item and holder to match it. Types
     * 10, 12 and 15 have no case here, so those rows show only their inflated layout.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The item's class must agree with the cast chosen below; getItemViewType guarantees this
        // because it derives the type from that same class.
        Object item = items.get(position);
        switch (getItemViewType(position)) {
            case 0:
                ((BannerViewHolder) holder).bindBanners((HomeTabPageBanner) item, floorType);
                break;
            case 1:
                ((FloorAdViewHolder) holder).bindData((HomeFloorContentInfo) item, floorType);
                break;
            case 2:
                ((FloorAdViewHolder) holder).bindData((HomeFloorContentInfo) item, floorType);
                break;
            case 3:
                ((RecyclerFloorViewHolder) holder).bindData((HomeFloorContentInfo) item, floorType);
                break;
            case 4:
                ((ThreeAdViewHolder) holder).bindData((HomeFloorContentInfo) item, floorType);
                break;
            case 5:
                ((Template5FloorViewHolder) holder).bindData((HomeFloorContentInfo) item, floorType);
                break;
            case 6:
                ((ThemeFloorViewHolder) holder).bindData((HomeFloorContentInfo) item, floorType);
                break;
            case 7:
                ((Template7FloorViewHolder) holder).bindData((HomeFloorContentInfo) item, floorType);
                break;
            case 8:
                ((Template8FloorViewHolder) holder).bindData((HomeFloorContentInfo) item, floorType);
                break;
            case 9:
                ((DoubleFloorViewHolder) holder).bindData((HomeFloorContentInfo) item, floorType);
                break;
            case 11:
            case 14://楼层title
                ((TitleViewHolder) holder).bindTitle((HomeTitleInfo) item);
                break;
            case 13://猜你喜欢
                ((ProductStatViewHolder) holder).bind((ProductItem) item);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * An out-of-range position yields -1 instead of throwing, which lets getItemSpacing ask about
     * position + 1 on the last row.
     */
    @Override
    public int getItemViewType(int position) {
        int viewType;
        if (items.size() > position && position >= 0) {
            Object item = items.get(position);
            // The checks run in this order, so the first matching class decides the type.
            if (item instanceof HomepageDataManager.EmptyHolder) {
                viewType = 10;
            } else if (item instanceof HomeTabPageBanner) {
                viewType = 0;
            } else if (item instanceof ProductItem) {
                viewType = 13;//猜你喜欢
            } else if (item instanceof GoodsHeaderFooter) {
                viewType = 12;
            } else if (item instanceof HomeFloorContentInfo) {
                HomeFloorContentInfo info = (HomeFloorContentInfo) item;
                // Template ids 1 to 9 map one-to-one onto view types 1 to 9; any other id throws.
                switch (info.getTemplateId()) {
                    case 1:
                        viewType = 1;
                        break;
                    case 2:
                        viewType = 2;
                        break;
                    case 3:
                        viewType = 3;
                        break;
                    case 4:
                        viewType = 4;
                        break;
                    case 5:
                        viewType = 5;
                        break;
                    case 6:
                        viewType = 6;
                        break;
                    case 7:
                        viewType = 7;
                        break;
                    case 8:
                        viewType = 8;
                        break;
                    case 9:
                        viewType = 9;
                        break;
                    default:
                        throw new RuntimeException("无法处理的getViewItem  item :" + item.getClass().getSimpleName());
                }
            } else if (item instanceof HomeTitleInfo) {
                String location = ((HomeTitleInfo) item).getLocation();
                //处理 location为空或者null的值
                if (location == null || location.equals("")) {
                    location = "2";//默认标题居中。
                }
                // "1" gives 14 (left title), "2" gives 11 (centred title), and any other value
                // gives 15, the blank floor, e.g. "3" gives 15.
                viewType = location.equals("1") ? 14 : location.equals("2") ? 11 : 15;
                /* location 位置 [1居左,、2居中] */
            } else {
                // Any other item class is rejected here, with its simple name in the message.
                throw new RuntimeException("无法处理的getViewItem  item :" + item.getClass().getSimpleName());
            }
        } else {
            viewType = -1;
        }
        return viewType;
    }

    /**
     * Returns the gap in pixels below a row, judged from that row's type and the next row's type.
     * For the last row, the next type is -1.
     */
    @Override
    public int getItemSpacing(int position) {
        int spacing = 0;
        switch (getItemViewType(position)) {
            case 0:
                //banner后面不是空标题时，下面留10dp
                if (getItemViewType(position + 1) != 15) {
                    spacing = Utils.dpToPixel(activity, 10);
                }
                break;
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
                //广告楼层如果后面是title楼层，那么下面要加10dp
                if (getItemViewType(position + 1) == 11 || getItemViewType(position + 1) == 14) {
                    spacing = Utils.dpToPixel(activity, 10);
                }
                break;
            case 13://猜你喜欢
                // Every product row gets 8dp regardless of what follows; all types without a case
                // here get 0.
                spacing = Utils.dpToPixel(activity, 8);
                break;
        }
        return spacing;
    }

    /**
     * Forwards the pause to each registered banner holder while holding the set's lock, so it does
     * not overlap with registration in onCreateViewHolder.
     */
    public void pauseAll() {
        synchronized (watchers) {
            for (AnimationStateWatcher aWatcher : watchers) {
                aWatcher.pauseAnim();
            }
        }
    }

    /**
     * Same locking as pauseAll, calling resumeAnim on each holder.
     */
    public void resumeAll() {
        synchronized (watchers) {
            for (AnimationStateWatcher aWatcher : watchers) {
                aWatcher.resumeAnim();
            }
        }
    }

    /**
     * Same locking as pauseAll, calling stopAnim on each holder; holders stay registered
     * afterwards.
     */
    public void stopAll() {
        synchronized (watchers) {
            for (AnimationStateWatcher aWatcher : watchers) {
                aWatcher.stopAnim();
            }
        }
    }
}
