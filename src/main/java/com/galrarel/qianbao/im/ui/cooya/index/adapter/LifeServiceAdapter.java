/*
 * Renders a mixed home-page list in one RecyclerView, where each element's runtime class picks one
 * of seven view type numbers; for a list element, the class of its first element decides.
 * getItemViewType computes that number, and onCreateViewHolder inflates the matching layout and
 * holder. onBindViewHolder recomputes the number, casts the element back, fills the holder and
 * attaches click listeners that carry the holder and its model. The caller supplies the list
 * through setData, plus two positions through setActivityPosition and setAreaTitlePosition. The
 * position field records the row being bound so that it can be compared with those two positions.
 */
package com.galrarel.qianbao.im.ui.cooya.index.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.DraweeView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.cooya.CooyaHtmlViewActivity;
import com.galrarel.qianbao.im.ui.cooya.index.AutoScrollNewsView;
import com.galrarel.qianbao.im.ui.cooya.index.NewsScrollAdapter;
import com.galrarel.qianbao.im.ui.cooya.index.banner.BannerViewHolder;
import com.galrarel.qianbao.im.ui.cooya.index.banner.FunctionViewHolder;
import com.galrarel.qianbao.im.ui.cooya.model.ActivityModel;
import com.galrarel.qianbao.im.ui.cooya.model.Advertisement;
import com.galrarel.qianbao.im.ui.cooya.model.AreaModel;
import com.galrarel.qianbao.im.ui.cooya.model.AreaTitleModel;
import com.galrarel.qianbao.im.ui.cooya.model.Banners;
import com.galrarel.qianbao.im.ui.cooya.model.Icons;
import com.galrarel.qianbao.im.ui.cooya.model.News;
import com.galrarel.qianbao.im.ui.cooya.request.CooyaRequests;
import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.views.FrescoImageControllerFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends the raw RecyclerView.Adapter, so holders arrive as RecyclerView.ViewHolder and each case
 * of onBindViewHolder casts to its concrete holder class.
 */
public final class LifeServiceAdapter extends RecyclerView.Adapter {

    /**
     * 存储数据源
     */
    private List<Object> data;

    /**
     * Hosting activity. It serves as the context for FunctionViewHolder, BannerViewHolder and
     * NewsScrollAdapter, the source of the area-title drawables and the starting point for HTML
     * pages.
     */
    BaseActivity activity;
    CooyaRequests listener;
    /**
     * Set to the adapter position at the start of each onBindViewHolder call, then compared with
     * activityPosition and areaTitlePosition; it only means something during that call.
     */
    private int position;
    /**
     * Both default to 0 until their setters run, so without the setters an area title or activity
     * row at position 0 gets the special treatment.
     */
    private int areaTitlePosition;
    private int activityPosition;

    public LifeServiceAdapter(BaseActivity activity, CooyaRequests listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * Keeps the caller's list reference and does not notify the RecyclerView, so the caller must
     * trigger the refresh. Each element must be one of: a List<List<Icons>>, a List<Banners>, a
     * List<News>, an AreaModel.GoodsBean, an ActivityModel, an Advertisement or an AreaTitleModel.
     */
    public final void setData(List<Object> data) {
        this.data = data;
    }

    /**
     * Only the activity row whose adapter position equals this value shows mTitleLayout. For
     * example, with value 7, an activity row at position 7 shows the header and one at position 9
     * hides it.
     */
    public final void setActivityPosition(int activityPosition) {
        this.activityPosition = activityPosition;
    }

    /**
     * The area title at this position hides its top divider, and every other area title shows it.
     */
    public final void setAreaTitlePosition(int areaTitlePosition) {
        this.areaTitlePosition = areaTitlePosition;
    }

    //打开H5页面
    void openHtmlPage(String url) {
        // Starts CooyaHtmlViewActivity for the given URL, using the hosting activity as the
        // starting context.
        CooyaHtmlViewActivity.startWithUrl(activity, url);
    }

    /**
     * Maps each view type number from getItemViewType to a layout and a holder, so the numbers in
     * both methods must stay in step. Inflating with the parent but with attachToRoot false gives
     * the row the parent's layout params while leaving it to RecyclerView to attach the row.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        RecyclerView.ViewHolder viewHolder = null;
        switch (i) {
            case 0:        //功能区
                View view0 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cooya_funtion_holder, viewGroup, false);
                // FunctionViewHolder and BannerViewHolder are outer classes and take the activity
                // explicitly; the inner NewsViewHolder reaches it through the enclosing adapter.
                viewHolder = new FunctionViewHolder(view0, activity);
                break;
            case 1:        //Banner区域
                View view1 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cooya_banner_holder, viewGroup, false);
                viewHolder = new BannerViewHolder(view1, activity);
                break;
            case 2:         //新闻区域
                View view2 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cooya_news_holder, viewGroup, false);
                viewHolder = new NewsViewHolder(view2);
                break;
            case 3:        //商品
                View view3 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cooya_area_holder, viewGroup, false);
                viewHolder = new AreaViewHolder(view3);
                break;
            case 4:        //活动
                View view4 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cooya_activity_holder, viewGroup, false);
                viewHolder = new ActivityViewHolder(view4);
                break;
            case 5:        //精准广告位
                View view5 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cooya_advertise_holder, viewGroup, false);
                viewHolder = new AdvertiseViewHolder(view5);
                break;
            case 6:        //分区标题
                View view6 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cooya_area_title, viewGroup, false);
                viewHolder = new AreaTitleViewHolder(view6);
                break;
        }
        return viewHolder;
    }

    /**
     * Fills the holder for position i. The type is recomputed from data.get(i) rather than read
     * from the holder, and both the holder and the element are cast to the classes that type
     * stands for. List elements are classified by their first element only, so the unchecked casts
     * assume every element of such a list has the same class.
     */
    @SuppressWarnings("unchecked")
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        position = i;
        switch (getItemViewType(i)) {
            case 0:
                FunctionViewHolder funHolde = (FunctionViewHolder) viewHolder;
                funHolde.bindIcons((List<List<Icons>>) data.get(i));
                break;
            case 1:
                BannerViewHolder bannerViewHolder = (BannerViewHolder) viewHolder;
                bannerViewHolder.setBanners((List<Banners>) data.get(i));
                break;
            case 2:
                NewsViewHolder newsViewHolder = (NewsViewHolder) viewHolder;
                newsViewHolder.setNews((List<News>) data.get(i));
                break;
            case 3:
                AreaViewHolder areaViewHolder = (AreaViewHolder) viewHolder;
                AreaModel.GoodsBean goodsBean4Area = (AreaModel.GoodsBean) data.get(i);
                // The goods image gets a controller from FrescoImageControllerFactory for its URL,
                // replacing whatever controller the recycled view held.
                areaViewHolder.mAreaImg.setController(FrescoImageControllerFactory.staticInstance(goodsBean4Area.getImgUrl()));
                areaViewHolder.mTitleTv.setText(goodsBean4Area.getName());
                String price = goodsBean4Area.getPrice();
                // A price matching the pattern, such as "1200" or "12.50", is passed through
                // Utils.formatQBB2RMB with the flags false, true, false. Text that fails the
                // pattern is displayed as received.
                if (price.matches("\\d+(.\\d+)?")) {
                    price = Utils.formatQBB2RMB(String.valueOf(goodsBean4Area.getPrice()), false, true, false);
                }
                areaViewHolder.mPriceTv.setText(price);
                // getIsQuan() of exactly 1 shows the coupon icon and any other value hides it;
                // both branches set the visibility so a reused holder never keeps a stale icon.
                if (goodsBean4Area.getIsQuan() == 1) {
                    areaViewHolder.mCouponIcon.setVisibility(View.VISIBLE);
                } else {
                    areaViewHolder.mCouponIcon.setVisibility(View.GONE);
                }
                // The sold count is inserted with %s after the fixed prefix, e.g. a count of 35
                // gives "已售35".
                areaViewHolder.mSoldAmountTv.setText(String.format("已售%s", goodsBean4Area.getSoldCount()));
                // A new listener is built on every bind with this holder and the current goods, so
                // a recycled row's click always refers to the item now shown.
                AreaGoodsClickListener areaGoodsClickListener = new AreaGoodsClickListener(areaViewHolder, goodsBean4Area);
                areaViewHolder.mContainerLl.setOnClickListener(areaGoodsClickListener);
                break;
            case 4:
                ActivityViewHolder activityViewHolder = (ActivityViewHolder) viewHolder;
                ActivityModel model = (ActivityModel) data.get(i);
                // Only the row at activityPosition shows the header; setting both states keeps a
                // reused holder from carrying a visible header over to another row.
                if (position == activityPosition) {
                    activityViewHolder.mTitleLayout.setVisibility(View.VISIBLE);
                } else {
                    activityViewHolder.mTitleLayout.setVisibility(View.GONE);
                }
                // The activity image's controller and click listener are both replaced on each
                // bind, and the listener gets the holder and this row's model.
                activityViewHolder.mActivityImg.setController(FrescoImageControllerFactory.staticInstance(model.getImgUrl()));
                activityViewHolder.mActivityImg.setOnClickListener(new ActivityClickListener(activityViewHolder, model));
                break;
            case 5:
                AdvertiseViewHolder advertiseViewHolder = (AdvertiseViewHolder) viewHolder;
                Advertisement advertisement = (Advertisement) data.get(i);
                // The template number picks which block of the holder becomes visible. Every block
                // is hidden first, so a recycled holder keeps no block from an earlier template.
                // Unknown templates show no block.
                advertiseViewHolder.mAdvertise1Ll.setVisibility(View.GONE);
                advertiseViewHolder.mAdvertise2Ll.setVisibility(View.GONE);
                advertiseViewHolder.mAdvertise3Ll.setVisibility(View.GONE);
                advertiseViewHolder.mAdvertise4Ll.setVisibility(View.GONE);
                switch (advertisement.getAdTemplate()) {
                    case 1:
                        List<Advertisement.AdInfosBean> ad1 = advertisement.getAdInfos();
                        // Template 1 skips a null list or one with fewer than two entries, since
                        // it reads two images below.
                        if (ad1 == null || ad1.size() < 2) {
                            break;
                        }
                        advertiseViewHolder.mAdvertise1Ll.setVisibility(View.VISIBLE);
                        //对应的图片加载
                        advertiseViewHolder.mAdvertise1Img0.setController(FrescoImageControllerFactory.staticInstance(ad1.get(0).getImgUrl()));
                        advertiseViewHolder.mAdvertise1Img1.setController(FrescoImageControllerFactory.staticInstance(ad1.get(1).getImgUrl()));
                        //对应的图片点击监听
                        Advertise1ClickListener advertise1ClickListener = new Advertise1ClickListener(advertiseViewHolder, ad1);
                        // One listener instance serves both images and is given the holder and the
                        // whole ad list.
                        advertiseViewHolder.mAdvertise1Img0.setOnClickListener(advertise1ClickListener);
                        advertiseViewHolder.mAdvertise1Img1.setOnClickListener(advertise1ClickListener);
                        break;
                    case 2:
                        // Templates 2, 3 and 4 skip a null list or one with fewer than 3, 4 and 4
                        // entries respectively.
                        List<Advertisement.AdInfosBean> ad2 = advertisement.getAdInfos();
                        if (ad2 == null || ad2.size() < 3) {
                            break;
                        }
                        advertiseViewHolder.mAdvertise2Ll.setVisibility(View.VISIBLE);
                        //对应的图片加载
                        advertiseViewHolder.mAdvertise2Img0.setController(FrescoImageControllerFactory.staticInstance(ad2.get(0).getImgUrl()));
                        advertiseViewHolder.mAdvertise2Img1.setController(FrescoImageControllerFactory.staticInstance(ad2.get(1).getImgUrl()));
                        advertiseViewHolder.mAdvertise2Img2.setController(FrescoImageControllerFactory.staticInstance(ad2.get(2).getImgUrl()));
                        //对应的图片点击监听
                        Advertise2ClickListener advertise2ClickListener = new Advertise2ClickListener(advertiseViewHolder, ad2);
                        advertiseViewHolder.mAdvertise2Img0.setOnClickListener(advertise2ClickListener);
                        advertiseViewHolder.mAdvertise2Img1.setOnClickListener(advertise2ClickListener);
                        advertiseViewHolder.mAdvertise2Img2.setOnClickListener(advertise2ClickListener);
                        break;
                    case 3:
                        List<Advertisement.AdInfosBean> ad3 = advertisement.getAdInfos();
                        if (ad3 == null || ad3.size() < 4) {
                            break;
                        }
                        advertiseViewHolder.mAdvertise3Ll.setVisibility(View.VISIBLE);
                        //对应的图片加载
                        advertiseViewHolder.mAdvertise3Img0.setController(FrescoImageControllerFactory.staticInstance(ad3.get(0).getImgUrl()));
                        advertiseViewHolder.mAdvertise3Img1.setController(FrescoImageControllerFactory.staticInstance(ad3.get(1).getImgUrl()));
                        advertiseViewHolder.mAdvertise3Img2.setController(FrescoImageControllerFactory.staticInstance(ad3.get(2).getImgUrl()));
                        advertiseViewHolder.mAdvertise3Img3.setController(FrescoImageControllerFactory.staticInstance(ad3.get(3).getImgUrl()));
                        //对应的图片点击监听
                        Advertise3ClickListener advertise3ClickListener = new Advertise3ClickListener(advertiseViewHolder, ad3);
                        advertiseViewHolder.mAdvertise3Img0.setOnClickListener(advertise3ClickListener);
                        advertiseViewHolder.mAdvertise3Img1.setOnClickListener(advertise3ClickListener);
                        advertiseViewHolder.mAdvertise3Img2.setOnClickListener(advertise3ClickListener);
                        advertiseViewHolder.mAdvertise3Img3.setOnClickListener(advertise3ClickListener);
                        break;
                    case 4:
                        List<Advertisement.AdInfosBean> ad4 = advertisement.getAdInfos();
                        if (ad4 == null || ad4.size() < 4) {
                            break;
                        }
                        advertiseViewHolder.mAdvertise4Ll.setVisibility(View.VISIBLE);
                        //对应的图片加载
                        advertiseViewHolder.mAdvertise4Img0.setController(FrescoImageControllerFactory.staticInstance(ad4.get(0).getImgUrl()));
                        advertiseViewHolder.mAdvertise4Img1.setController(FrescoImageControllerFactory.staticInstance(ad4.get(1).getImgUrl()));
                        advertiseViewHolder.mAdvertise4Img2.setController(FrescoImageControllerFactory.staticInstance(ad4.get(2).getImgUrl()));
                        advertiseViewHolder.mAdvertise4Img3.setController(FrescoImageControllerFactory.staticInstance(ad4.get(3).getImgUrl()));
                        //对应的图片点击监听
                        Advertise4ClickListener advertise4ClickListener = new Advertise4ClickListener(advertiseViewHolder, ad4);
                        advertiseViewHolder.mAdvertise4Img0.setOnClickListener(advertise4ClickListener);
                        advertiseViewHolder.mAdvertise4Img1.setOnClickListener(advertise4ClickListener);
                        advertiseViewHolder.mAdvertise4Img2.setOnClickListener(advertise4ClickListener);
                        advertiseViewHolder.mAdvertise4Img3.setOnClickListener(advertise4ClickListener);
                        break;
                }
                // Ends case 5. The breaks inside the template switch, including the early ones for
                // short lists, only leave that inner switch.
                break;
            case 6:
                AreaTitleViewHolder areaTitleViewHolder = (AreaTitleViewHolder) viewHolder;
                AreaTitleModel titleModel = (AreaTitleModel) data.get(i);
                // The area title at areaTitlePosition hides its top divider and every other title
                // shows it; both states are set because holders are reused.
                if (position == areaTitlePosition) {
                    areaTitleViewHolder.mTopDivider.setVisibility(View.GONE);
                } else {
                    areaTitleViewHolder.mTopDivider.setVisibility(View.VISIBLE);
                }
                // Area types 1, 2 and 3 select cooya_life_icon, cooya_edu_icon and
                // cooya_health_icon as the icon background; any other type leaves the background
                // as it was.
                switch (titleModel.getAreaType()) {
                    case 1:
                        areaTitleViewHolder.mAreaIcon.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.cooya_life_icon));
                        break;
                    case 2:
                        areaTitleViewHolder.mAreaIcon.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.cooya_edu_icon));
                        break;
                    case 3:
                        areaTitleViewHolder.mAreaIcon.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.cooya_health_icon));
                        break;
                }
                // Only the "more" text is clickable on a title row, and its listener receives the
                // holder and this title's model.
                AreaTitleClickListener areaTitleClickListener = new AreaTitleClickListener(areaTitleViewHolder, titleModel);
                areaTitleViewHolder.mMoreTv.setOnClickListener(areaTitleClickListener);
                break;
        }
    }


    /**
     * A null list counts as zero rows, so before setData runs the RecyclerView asks for no view
     * types or bindings.
     */
    @Override
    public final int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * Returns the type number that both onCreateViewHolder and onBindViewHolder switch on.
     */
    @Override
    public final int getItemViewType(int position) {
        if (data.get(position) instanceof List) {
            // A list element is classified by its element 0 alone, so list elements must be
            // non-empty. A nested List gives 0 (icon grid), Banners gives 1 and News gives 2; any
            // other first element falls through to -1.
            Object object = ((List) data.get(position)).get(0);
            if (object instanceof List) {
                return 0;
            } else if (object instanceof Banners) {
                return 1;
            } else if (object instanceof News) {
                return 2;
            }
        } else {
            // Single objects are checked by class: Advertisement gives 5, AreaModel.GoodsBean
            // gives 3, AreaTitleModel gives 6 and ActivityModel gives 4.
            if (data.get(position) instanceof Advertisement) {
                return 5;
            } else if (data.get(position) instanceof AreaModel.GoodsBean) {
                return 3;
            } else if (data.get(position) instanceof AreaTitleModel) {
                return 6;
            } else if (data.get(position) instanceof ActivityModel) {
                return 4;
            }
        }
        // Reached for any element that matches none of the checks, including a null element or a
        // list whose first element is null.
        return -1;
    }

    public class AreaTitleViewHolder extends RecyclerView.ViewHolder {
        /** The adapter this row belongs to; its click listeners reach the adapter through it. */
        final LifeServiceAdapter adapter = LifeServiceAdapter.this;
        @Bind(R.id.top_divider)
        View mTopDivider;
        @Bind(R.id.area_icon)
        ImageView mAreaIcon;
        @Bind(R.id.more_tv)
        TextView mMoreTv;

        public AreaTitleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class AreaViewHolder extends RecyclerView.ViewHolder {
        /** The adapter this row belongs to; its click listeners reach the adapter through it. */
        final LifeServiceAdapter adapter = LifeServiceAdapter.this;
        @Bind(R.id.area_img)
        SimpleDraweeView mAreaImg;
        @Bind(R.id.coupon_icon)
        ImageView mCouponIcon;
        @Bind(R.id.title_tv)
        TextView mTitleTv;
        @Bind(R.id.price_tv)
        TextView mPriceTv;
        @Bind(R.id.sold_amount_tv)
        TextView mSoldAmountTv;
        @Bind(R.id.container_ll)
        LinearLayout mContainerLl;

        public AreaViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Activity row with an optional header layout and a clickable image. Its fields are bound in
     * the constructor through LifeServiceAdapter$ActivityViewHolder$$ViewBinder.
     */
    public class ActivityViewHolder extends RecyclerView.ViewHolder {
        /** The adapter this row belongs to; its click listeners reach the adapter through it. */
        final LifeServiceAdapter adapter = LifeServiceAdapter.this;
        @Bind(R.id.title_layout)
        LinearLayout mTitleLayout;
        @Bind(R.id.activity_img)
        DraweeView mActivityImg;

        public ActivityViewHolder(View itemview) {
            super(itemview);
            ButterKnife.bind(this, itemview);
        }
    }

    /**
     * One holder type serves all four ad templates. Each template has its own container and image
     * fields, and only the container chosen during binding is visible.
     */
    public class AdvertiseViewHolder extends RecyclerView.ViewHolder {
        /** The adapter this row belongs to; its click listeners reach the adapter through it. */
        final LifeServiceAdapter adapter = LifeServiceAdapter.this;

        @Bind(R.id.advertise_1_img0)
        SimpleDraweeView mAdvertise1Img0;
        @Bind(R.id.advertise_1_img1)
        SimpleDraweeView mAdvertise1Img1;
        @Bind(R.id.advertise_1_ll)
        LinearLayout mAdvertise1Ll;
        @Bind(R.id.advertise_2_img0)
        SimpleDraweeView mAdvertise2Img0;
        @Bind(R.id.advertise_2_img1)
        SimpleDraweeView mAdvertise2Img1;
        @Bind(R.id.advertise_2_img2)
        SimpleDraweeView mAdvertise2Img2;
        @Bind(R.id.advertise_2_ll)
        LinearLayout mAdvertise2Ll;
        @Bind(R.id.advertise_3_img0)
        SimpleDraweeView mAdvertise3Img0;
        @Bind(R.id.advertise_3_img1)
        SimpleDraweeView mAdvertise3Img1;
        @Bind(R.id.advertise_3_img2)
        SimpleDraweeView mAdvertise3Img2;
        @Bind(R.id.advertise_3_img3)
        SimpleDraweeView mAdvertise3Img3;
        @Bind(R.id.advertise_3_ll)
        LinearLayout mAdvertise3Ll;
        @Bind(R.id.advertise_4_img0)
        SimpleDraweeView mAdvertise4Img0;
        @Bind(R.id.advertise_4_img1)
        SimpleDraweeView mAdvertise4Img1;
        @Bind(R.id.advertise_4_img2)
        SimpleDraweeView mAdvertise4Img2;
        @Bind(R.id.advertise_4_img3)
        SimpleDraweeView mAdvertise4Img3;
        @Bind(R.id.advertise_4_ll)
        LinearLayout mAdvertise4Ll;

        public AdvertiseViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Unlike the other inner holders, it looks up its two views with findViewById and uses no
     * ViewBinder.
     */
    final class NewsViewHolder extends RecyclerView.ViewHolder {
        /** The adapter this row belongs to; its click listeners reach the adapter through it. */
        final LifeServiceAdapter adapter = LifeServiceAdapter.this;
        private AutoScrollNewsView newsTitleView;
        private TextView moreTv;
        /**
         * Replaced by a new NewsScrollAdapter on every setNews call.
         */
        private NewsScrollAdapter newsAdapter;


        public NewsViewHolder(View itemView) {
            super(itemView);
            newsTitleView = (AutoScrollNewsView) itemView.findViewById(R.id.news_title_tv);
            moreTv = (TextView) itemView.findViewById(R.id.more_tv);
        }

        /**
         * Runs on every bind of the news row. It attaches a fresh scroll adapter over the full
         * News list, starts scrolling and wires the "more" link. titles must be non-null, because
         * the loop iterates over it directly.
         */
        public final void setNews(List<News> titles) {
            List<String> newsTitles = new ArrayList<>();
            for (News news : titles) {
                newsTitles.add(news.getName());
            }
            String[] news = new String[newsTitles.size()];
            newsTitles.toArray(news);
            // The new NewsScrollAdapter is built on the hosting activity, and the NewsItemListener
            // and NewsMoreClickListener both receive this holder.
            newsAdapter = new NewsScrollAdapter(activity);
            newsAdapter.setItems(titles);
            newsAdapter.setListener(new NewsItemListener(this));
            newsTitleView.setAdapter(newsAdapter);
            // startScroll is called after the new adapter is attached, once on each bind of this
            // row.
            newsTitleView.startScroll();
            moreTv.setOnClickListener(new NewsMoreClickListener(this));
        }
    }

}
