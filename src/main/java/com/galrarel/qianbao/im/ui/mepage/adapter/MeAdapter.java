/*
 * Feeds the me page list: each object in the shared item list is mapped by its class to a view
 * type, which picks the layout and holder in onCreateViewHolder and the cast used in
 * onBindViewHolder. getItemViewType is the only place that mapping lives, and getItemSpacing also
 * uses it to give each type its top gap. The list is kept by reference, so whoever changes it must
 * notify the adapter. Objects of an unknown class fall back to an empty spacing row with nothing
 * bound.
 */
package com.galrarel.qianbao.im.ui.mepage.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.adapter.ItemSpacing;
import com.galrarel.qianbao.im.model.assets.OrderNums;
import com.galrarel.qianbao.im.model.homepage.nodebean.GoodsHeaderFooter;
import com.galrarel.qianbao.im.model.homepage.nodebean.ProductItem;
import com.galrarel.qianbao.im.model.me.BannerNavigationsInfo;
import com.galrarel.qianbao.im.model.me.DividlineInfo;
import com.galrarel.qianbao.im.model.me.MeBlocksInfo;
import com.galrarel.qianbao.im.model.me.MeProductItem;
import com.galrarel.qianbao.im.model.me.NavigationsInfo;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.mepage.MePageActivity;
import com.galrarel.qianbao.im.ui.mepage.data.MeDataManager;
import com.galrarel.qianbao.im.ui.mepage.holder.BannerViewHolder;
import com.galrarel.qianbao.im.ui.mepage.holder.GoodsHeaderFooterViewHolder;
import com.galrarel.qianbao.im.ui.mepage.holder.MeBlocksViewHolder;
import com.galrarel.qianbao.im.ui.mepage.holder.MeEmptyViewHolder;
import com.galrarel.qianbao.im.ui.mepage.holder.MeGridViewHolder;
import com.galrarel.qianbao.im.ui.mepage.holder.MeOrderViewHolder;
import com.galrarel.qianbao.im.ui.mepage.holder.MeProductViewHolder;
import com.galrarel.qianbao.im.ui.mepage.holder.UserInfoViewHolder;
import com.galrarel.qianbao.im.utils.ScreenUtil;
import com.galrarel.qianbao.im.utils.Utils;

import java.util.List;

public final class MeAdapter 
   extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemSpacing.ItemSpaceProvider {
    
    /**
     * Passed only to the user header holder; activity is the context for inflation, resources and
     * dp conversion.
     */
    private MePageActivity owner;
    private BaseActivity activity;
    /**
     * Set each time a header holder is created, so it points at the most recently created one and
     * is null until the header row first appears.
     */
    public UserInfoViewHolder headerHolder;
    /**
     * Read once at construction and used to size the goods item images, so a later change in
     * screen width is not picked up.
     */
    private int screenWidth;
    private LayoutInflater inflater;
    /**
     * The caller's list, held rather than copied; it may be null, and getItemCount then reports
     * zero.
     */
    private List<Object> items;

    public MeAdapter(MePageActivity owner, BaseActivity activity,
            List<Object> objects) {
        this.inflater = LayoutInflater.from(activity);
        this.activity = activity;
        this.owner = owner;
        screenWidth = ScreenUtil.getWidth();
        this.items = objects;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder holder = null;
        // The holder class chosen for each type here must match the cast made for the same type in
        // onBindViewHolder.
        switch (viewType) {
            case MEHEADER: {
                view = inflater.inflate(R.layout.me_header_new_layout, parent, false);
                holder = headerHolder = new UserInfoViewHolder(view, activity, owner);
                break;
            }
            case ORDER: {
                view = inflater.inflate(R.layout.me_fragment_my_order_item, parent, false);
                holder =  new MeOrderViewHolder(view, activity);
                break;
            }

            case LEFTRIGHTTITLE: {
                view = inflater.inflate(R.layout.me_fragment_item_left_right_title, parent, false);
                holder = new MeBlocksViewHolder(view, activity);
                break;
            }
            
            // All four banner templates share one layout and holder, but as separate view types
            // RecyclerView recycles them in separate pools.
            case ONEBANNER:
            case TWOBANNER:
            case THREEBANNER:
            case FIVEBANNER: {
                view = inflater.inflate(R.layout.me_banner_one_layout, parent, false);
                holder = new BannerViewHolder(activity, view);
                break;
            }
            
            case GRIDMENU: {
                view = inflater.inflate(R.layout.me_fragment_my_tool_item_layout, parent, false);
                holder = new MeGridViewHolder(view, activity);
                break;
            }

            case GOODS_HEADER_FOOTER: {
                view = inflater.inflate(R.layout.me_guess_u_like_header_footer_layout, parent, false);
                holder = new GoodsHeaderFooterViewHolder(view);
                break;
            }

            case GOODSITEM: {
                view = inflater.inflate(R.layout.homepage_goods_item, parent, false);
                // The height is a fixed text area plus an image scaled to 360/750 of the screen
                // width; on a 1080 px wide screen 1080 * 360 / 750 = 518 px, the integer division
                // dropping the .4, and multiplying first keeps that precision.
                view.getLayoutParams().height = activity.getResources().getDimensionPixelOffset(R.dimen.guess_u_like_without_pic_height)
                        + (screenWidth * 360) / 750;
                holder = new MeProductViewHolder(view, activity);
                break;
            }
            case SPLIT_DIVIDING_LINE: {
                view = inflater.inflate(R.layout.me_list_dividing_line, parent, false);
                holder = new MeEmptyViewHolder(view);
                break;
            }
            default:
            case EMPTY_SPACING: {
                view = inflater.inflate(R.layout.homepage_empty, parent, false);
                holder = new EmptyViewHolder(this, view);
                break;
            }

        }
        // Type -1, which happens for unknown objects or banner template ids outside 1 to 4,
        // gets an empty spacing holder.
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is worked out again from the position, so the casts below hold only if the
        // object here has the same class as when the holder was created, which is true while list
        // changes are reported to the adapter.
        Object object = items.get(position);
        int type = getItemViewType(position);
        // Dividing lines, empty spacing and unknown types have no case here, so their rows stay as
        // inflated.
        switch (type) {
            case MEHEADER: {
                ((UserInfoViewHolder) holder).bindUserInfo((HomeUserInfo) object);
                break;
            }
            case ORDER: {
                ((MeOrderViewHolder) holder).bind((OrderNums) object);
                break;
            }
            case ONEBANNER:
            case TWOBANNER:
            case THREEBANNER:
            case FIVEBANNER: {
                ((BannerViewHolder) holder).bind((BannerNavigationsInfo) object);
                break;
            }
            case GRIDMENU: {
                ((MeGridViewHolder) holder).bindNavigation((NavigationsInfo) object);
                break;
            }
            case LEFTRIGHTTITLE: {
                ((MeBlocksViewHolder) holder).bind((MeBlocksInfo) object);
                break;
            }
            case GOODSITEM: {
                ((MeProductViewHolder) holder).bind((MeProductItem) object);
                break;
            }
            case GOODS_HEADER_FOOTER: {
                GoodsHeaderFooter item = (GoodsHeaderFooter) object;
                ((GoodsHeaderFooterViewHolder) holder).bind(item);
                break;
            }
        }
    }


    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }


    /**
     * View type ids run from 0 to 11; the -1 that getItemViewType returns for bad positions and
     * unrecognised objects is none of them.
     */
    static final int
      MEHEADER = 0,
      ORDER =     1,
      LEFTRIGHTTITLE = 2,
      ONEBANNER =     3,
      TWOBANNER =     4,
      THREEBANNER =     5,
      FIVEBANNER =     6,
      GRIDMENU = 7,
      GOODS_HEADER_FOOTER = 8,
      GOODSITEM = 9,
      SPLIT_DIVIDING_LINE = 10,
      EMPTY_SPACING  = 11 ;
    
    @Override
    public int getItemViewType(int position) {
        
        // An out-of-range position gives -1 instead of an exception, so getItemSpacing then
        // returns zero.
        if(items.size() <= position || position < 0) {
            return -1;
        }
        
        Object obj = items.get(position);
        // Banners are tested first and leave the chain even when no template matches: a banner
        // with template id 7 skips every later test and ends at the final -1.
        if(obj instanceof BannerNavigationsInfo) {
            BannerNavigationsInfo bannerNavigationsInfo = (BannerNavigationsInfo) obj;
            switch (bannerNavigationsInfo.getTemplateId()) {
                case 1: return ONEBANNER;
                case 2: return TWOBANNER;
                case 3: return THREEBANNER;
                // Template id 4 maps to FIVEBANNER.
                case 4: return FIVEBANNER;
            }
        } else if(obj instanceof NavigationsInfo) {
            return GRIDMENU;
        } else if(obj instanceof HomeUserInfo) {
            return MEHEADER;
        } else if(obj instanceof OrderNums) {
            return ORDER;
        } else if(obj instanceof MeBlocksInfo) {
            return LEFTRIGHTTITLE;
        } else if(obj instanceof ProductItem) {
            return GOODSITEM;
        } else if(obj instanceof GoodsHeaderFooter) {
            return GOODS_HEADER_FOOTER;

        } else if(obj instanceof DividlineInfo) {
            return SPLIT_DIVIDING_LINE;
        }else if(obj instanceof MeDataManager.EmptyItem) {
            return EMPTY_SPACING;
        }

        return -1;
    }
    
    // Spacing in pixels for the item at the given position; unknown types get none.
    @Override
    public int getItemSpacing(int position) {

        int topSpacing = 0;
        int type = getItemViewType(position);
        // The header, the order row, every banner template and the goods header/footer get 10 dp,
        // goods items get 5 dp, and types without a case keep 0.
        switch (type) {
            case MEHEADER: {
                topSpacing = Utils.dpToPixel(activity, 10);
                break;
            }
            case ORDER: {
                topSpacing = Utils.dpToPixel(activity, 10);
                break;
            }

            case ONEBANNER:
            case TWOBANNER:
            case THREEBANNER:
            case FIVEBANNER: {
                topSpacing = Utils.dpToPixel(activity, 10);
                break;
            }

            case GRIDMENU:case LEFTRIGHTTITLE:
                // A literal 1 rather than a dp value, so these rows are one pixel apart at any
                // screen density.
                topSpacing=1;
                break;
            case GOODS_HEADER_FOOTER: {
                topSpacing = Utils.dpToPixel(activity, 10);
                break;
            }

            case GOODSITEM: {
                topSpacing = Utils.dpToPixel(activity, 5);
                break;
            }
        }

        return topSpacing;
    }

}
