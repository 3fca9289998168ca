/*
 * Drives a RecyclerView tourism page from one mixed list of row objects, choosing each row's kind
 * from the object's runtime class. getItemViewType maps an object to a type number,
 * onCreateViewHolder inflates the layout and holder for that number, and onBindViewHolder casts
 * the same object back and fills the holder, so all three must keep one numbering. Nested holders
 * use the adapter's activity for inflating, loading images and converting sizes, and attach click
 * listeners that receive the holder or the adapter. getItemSpacing reuses the type numbers for row
 * gaps. checkTourismTab reaches the area title row through the holder saved when that row was
 * created.
 */
package com.galrarel.qianbao.im.ui.cooya.tourism.index.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.adapter.SpaceItemDecoration;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.cooya.CooyaHtmlViewActivity;
import com.galrarel.qianbao.im.ui.cooya.index.AutoScrollNewsView;
import com.galrarel.qianbao.im.ui.cooya.index.NewsScrollAdapter;
import com.galrarel.qianbao.im.ui.cooya.model.Advertisement;
import com.galrarel.qianbao.im.ui.cooya.model.Banners;
import com.galrarel.qianbao.im.ui.cooya.model.News;
import com.galrarel.qianbao.im.ui.cooya.model.RecommendationModel;
import com.galrarel.qianbao.im.ui.cooya.model.TourismAreaModel;
import com.galrarel.qianbao.im.ui.cooya.tourism.index.TourismIndexApi;
import com.galrarel.qianbao.im.ui.cooya.tourism.index.viewholder.BannerViewHolder;
import com.galrarel.qianbao.im.ui.cooya.tourism.index.viewholder.ChannelViewHolder;
import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.views.FrescoImageControllerFactory;

import java.util.ArrayList;
import java.util.List;

public final class TourismAdapter extends RecyclerView.Adapter implements SpaceItemDecoration.ItemSpaceProvider {
    BaseActivity activity;
    /**
     * Rows in display order. Each element is either a non-empty List, whose first element decides
     * the row type, or a single Advertisement, TourismAreaModel or String. It stays null until
     * setItems is called.
     */
    private List<Object> items;
    private TourismIndexApi callback;
    /**
     * Overwritten by every onBindViewHolder call, so it holds the last bound position. After
     * scrolling, that need not be the row a later click came from.
     */
    private int position;
    /**
     * Equals the type number that getItemViewType returns for an Advertisement row.
     */
    private final int advertiseType = 3;
    /**
     * The title holder created most recently in onCreateViewHolder. It is null until a title row
     * (a String item) has been created, and checkTourismTab relies on it.
     */
    private AreaTitleHolder areaTitleHolder;

    public TourismAdapter(BaseActivity activity, TourismIndexApi callback) {
        this.activity = activity;
        this.callback = callback;
    }

    // Opens the given url in the html view page
    void openUrl(String url) {
        CooyaHtmlViewActivity.startWithUrl(activity, url);
    }

    /**
     * Keeps the caller's list reference and does not notify the RecyclerView, so the caller must
     * request a refresh after replacing or changing the list.
     */
    public final void setItems(List<Object> items) {
        this.items = items;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type numbers follow getItemViewType. A number outside 0 to 6, such as -1, matches no
        // case and leaves holder null.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            // Types 0 and 1 use holders from the viewholder package that also receive the
            // activity; the other types use the nested holder classes below.
            case 0:
                View icon = LayoutInflater.from(parent.getContext()).inflate(R.layout.tourism_funtion_holder, parent, false);
                holder = new ChannelViewHolder(icon, activity);
                break;
            case 1:
                View banner = LayoutInflater.from(parent.getContext()).inflate(R.layout.tourism_banner_holder, parent, false);
                holder = new BannerViewHolder(banner, activity);
                break;
            case 2:
                View news = LayoutInflater.from(parent.getContext()).inflate(R.layout.tourism_news_holder, parent, false);
                holder = new NewsHolder(news);
                break;
            case 3:
                View advertise = LayoutInflater.from(parent.getContext()).inflate(R.layout.tourism_advertise_holder, parent, false);
                holder = new AdvertiseViewHolder(advertise);
                break;
            case 4:
                View recommend = LayoutInflater.from(parent.getContext()).inflate(R.layout.tourism_recommend_holder, parent, false);
                holder = new RecommendHolder(recommend);
                break;
            case 5:
                // The title holder is also stored in areaTitleHolder, so checkTourismTab can
                // switch its radio buttons later.
                View title = LayoutInflater.from(parent.getContext()).inflate(R.layout.tourism_area_title, parent, false);
                areaTitleHolder = new AreaTitleHolder(title);
                holder = areaTitleHolder;
                break;
            case 6:
                View area = LayoutInflater.from(parent.getContext()).inflate(R.layout.tourism_area_holder, parent, false);
                holder = new AreaHolder(area);
                break;
        }
        return holder;

    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.position = position;
        // Each case casts both the holder and the item back to the classes getItemViewType tested.
        // Type 5, the title row, has no case because its holder attaches its listener once, in its
        // constructor.
        switch (getItemViewType(position)) {
            case 0:
                ((ChannelViewHolder) holder).setIcons((List) items.get(position));
                break;
            case 1:
                ((BannerViewHolder) holder).setBanners((List<Banners>) items.get(position));
                break;
            case 2:
                ((NewsHolder) holder).bindNews((List<News>) items.get(position));
                break;
            case 3:
                AdvertiseViewHolder advertiseViewHolder = (AdvertiseViewHolder) holder;
                Advertisement advertisement = (Advertisement) items.get(position);
                // Template 8 fills the 2 group and template 7 fills the 4 group. Both read adInfos
                // indexes 0 to 4, so the list needs at least five entries. Any other template
                // value changes neither group's visibility or images.
                switch (advertisement.getAdTemplate()) {
                    case 8:
                        List<Advertisement.AdInfosBean> adInfos2 = advertisement.getAdInfos();
                        // The other group is hidden so a recycled holder shows only this one.
                        advertiseViewHolder.mAdvertise4Ll.setVisibility(View.GONE);
                        advertiseViewHolder.mAdvertise2Ll.setVisibility(View.VISIBLE);
                        advertiseViewHolder.mAdvertise2Img0.setController(FrescoImageControllerFactory.staticInstance(adInfos2.get(0).getImgUrl()));
                        advertiseViewHolder.mAdvertise2Img1.setController(FrescoImageControllerFactory.staticInstance(adInfos2.get(1).getImgUrl()));
                        advertiseViewHolder.mAdvertise2Img2.setController(FrescoImageControllerFactory.staticInstance(adInfos2.get(2).getImgUrl()));
                        advertiseViewHolder.mAdvertise2Img3.setController(FrescoImageControllerFactory.staticInstance(adInfos2.get(3).getImgUrl()));
                        advertiseViewHolder.mAdvertise2Img4.setController(FrescoImageControllerFactory.staticInstance(adInfos2.get(4).getImgUrl()));
                        // One listener object serves all five images of the row and receives the
                        // holder and the ad list. setOnClickListener replaces the old listener, so
                        // a recycled holder does not keep the previous row's ads.
                        AdvertiseTwoClickListener advertiseTwoClickListener = new AdvertiseTwoClickListener(advertiseViewHolder, adInfos2);
                        advertiseViewHolder.mAdvertise2Img0.setOnClickListener(advertiseTwoClickListener);
                        advertiseViewHolder.mAdvertise2Img1.setOnClickListener(advertiseTwoClickListener);
                        advertiseViewHolder.mAdvertise2Img2.setOnClickListener(advertiseTwoClickListener);
                        advertiseViewHolder.mAdvertise2Img3.setOnClickListener(advertiseTwoClickListener);
                        advertiseViewHolder.mAdvertise2Img4.setOnClickListener(advertiseTwoClickListener);
                        break;
                    case 7:
                        List<Advertisement.AdInfosBean> adInfos = advertisement.getAdInfos();
                        // Same step as template 8, reversed: the 2 group is hidden so a reused
                        // holder does not show the other layout's images.
                        advertiseViewHolder.mAdvertise2Ll.setVisibility(View.GONE);
                        advertiseViewHolder.mAdvertise4Ll.setVisibility(View.VISIBLE);
                        advertiseViewHolder.mAdvertise4Img0.setController(FrescoImageControllerFactory.staticInstance(adInfos.get(0).getImgUrl()));
                        advertiseViewHolder.mAdvertise4Img1.setController(FrescoImageControllerFactory.staticInstance(adInfos.get(1).getImgUrl()));
                        advertiseViewHolder.mAdvertise4Img2.setController(FrescoImageControllerFactory.staticInstance(adInfos.get(2).getImgUrl()));
                        advertiseViewHolder.mAdvertise4Img3.setController(FrescoImageControllerFactory.staticInstance(adInfos.get(3).getImgUrl()));
                        advertiseViewHolder.mAdvertise4Img4.setController(FrescoImageControllerFactory.staticInstance(adInfos.get(4).getImgUrl()));
                        AdvertiseFourClickListener advertiseFourClickListener = new AdvertiseFourClickListener(advertiseViewHolder, adInfos);
                        advertiseViewHolder.mAdvertise4Img0.setOnClickListener(advertiseFourClickListener);
                        advertiseViewHolder.mAdvertise4Img1.setOnClickListener(advertiseFourClickListener);
                        advertiseViewHolder.mAdvertise4Img2.setOnClickListener(advertiseFourClickListener);
                        advertiseViewHolder.mAdvertise4Img3.setOnClickListener(advertiseFourClickListener);
                        advertiseViewHolder.mAdvertise4Img4.setOnClickListener(advertiseFourClickListener);
                        break;
                }
                break;
            case 4:
                ((RecommendHolder) holder).bindRecommendations((List<RecommendationModel>) items.get(position));
                break;
            case 6:
                AreaHolder areaHolder = (AreaHolder) holder;
                TourismAreaModel model = (TourismAreaModel) items.get(position);
                areaHolder.mAreaTitleTv.setText(model.getName());
                areaHolder.mAreaSubTitle.setText(model.getSubTitle());
                // The numeric price is turned into text and passed to Utils.formatQBB2RMB with the
                // flags false, true, false, and 起 is appended to the result. For example, a price
                // of 100 is passed as the text "100".
                String price = Utils.formatQBB2RMB(model.getPrice() + "", false, true, false);
                areaHolder.mPriceBtn.setText(String.valueOf(price + "起"));
                activity.getImageFetcher().loadImage(model.getImgUrl(), areaHolder.area_bg_img, R.drawable.thumb_bg);
                // The price button and the background image share one listener built from this
                // holder and model, so a tap on either acts on the same area.
                AreaClickListener areaClickListener = new AreaClickListener(areaHolder, model);
                areaHolder.mPriceBtn.setOnClickListener(areaClickListener);
                areaHolder.area_bg_img.setOnClickListener(areaClickListener);
                break;
        }
    }

    @Override
    public final int getItemCount() {
        // A null list counts as zero rows, so the adapter can be attached before setItems is
        // called.
        return items == null ? 0 : items.size();
    }

    /**
     * Row for type 2. Unlike the other nested holders, it finds its two views with findViewById in
     * its constructor rather than through ButterKnife.
     */
    public final class NewsHolder extends RecyclerView.ViewHolder {

        /** The adapter this row belongs to; its click listeners reach the adapter through it. */

        final TourismAdapter adapter = TourismAdapter.this;
        private AutoScrollNewsView newsView;
        private TextView moreText;
        private NewsScrollAdapter newsAdapter;

        public NewsHolder(View itemView) {
            super(itemView);
            newsView = (AutoScrollNewsView) itemView.findViewById(R.id.news_title_tv);
            moreText = (TextView) itemView.findViewById(R.id.more_tv);
        }

        /**
         * Each call builds a fresh NewsScrollAdapter from the given list, installs it on the
         * scrolling view and starts scrolling, so a recycled holder shows only the newest list.
         * The more label gets a new MoreClickListener for this holder on each call.
         */
        public final void bindNews(List<News> newss) {
            List<String> urls = new ArrayList<>();
            for (News news : newss) {
                urls.add(news.getName());
            }
            urls.toArray(new String[urls.size()]);
            newsAdapter = new NewsScrollAdapter(activity);
            newsAdapter.setItems(newss);
            newsView.setAdapter(newsAdapter);
            newsView.startScroll();
            moreText.setOnClickListener(new MoreClickListener(this));
        }
    }

    @Override
    public final int getItemViewType(int i) {
        // A List row is classified by its first element, so the list must not be empty, and a list
        // of lists maps to type 0. For example, a List of News gives 2, while a lone News object
        // matches none of the tests and gives -1.
        if (items.get(i) instanceof List) {
            Object obj = ((List) items.get(i)).get(0);
            if (obj instanceof List) {
                return 0;
            } else if (obj instanceof Banners) {
                return 1;
            } else if (obj instanceof News) {
                return 2;
            } else if (obj instanceof RecommendationModel) {
                return 4;
            }
        } else {
            if (items.get(i) instanceof Advertisement) {
                return 3;
            } else if (items.get(i) instanceof TourismAreaModel) {
                return 6;
            } else if (items.get(i) instanceof String) {
                return 5;
            }
        }
        // -1 means no tested class matched. onCreateViewHolder then creates no holder, and
        // getItemSpacing returns a gap of 0.
        return -1;
    }

    /**
     * Holds two alternative image groups, 2 and 4, each with five SimpleDraweeViews inside a
     * LinearLayout. onBindViewHolder shows one group per row, depending on the advertisement
     * template.
     */
    public class AdvertiseViewHolder extends RecyclerView.ViewHolder {
        /** The adapter this row belongs to; its click listeners reach the adapter through it. */
        final TourismAdapter adapter = TourismAdapter.this;

        @Bind(R.id.advertise_2_img0)
        SimpleDraweeView mAdvertise2Img0;
        @Bind(R.id.advertise_2_img1)
        SimpleDraweeView mAdvertise2Img1;
        @Bind(R.id.advertise_2_img2)
        SimpleDraweeView mAdvertise2Img2;
        @Bind(R.id.advertise_2_ll)
        LinearLayout mAdvertise2Ll;
        @Bind(R.id.advertise_2_img3)
        SimpleDraweeView mAdvertise2Img3;
        @Bind(R.id.advertise_2_img4)
        SimpleDraweeView mAdvertise2Img4;
        @Bind(R.id.advertise_4_img0)
        SimpleDraweeView mAdvertise4Img0;
        @Bind(R.id.advertise_4_img1)
        SimpleDraweeView mAdvertise4Img1;
        @Bind(R.id.advertise_4_img2)
        SimpleDraweeView mAdvertise4Img2;
        @Bind(R.id.advertise_4_img3)
        SimpleDraweeView mAdvertise4Img3;
        @Bind(R.id.advertise_4_img4)
        SimpleDraweeView mAdvertise4Img4;
        @Bind(R.id.advertise_4_ll)
        LinearLayout mAdvertise4Ll;


        public AdvertiseViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills the @Bind fields through the matching ViewBinder before
            // onBindViewHolder touches them.
            ButterKnife.bind(this, itemView);
        }
    }

    /**************************************
     * 推荐 *
     **************************************/
    public class RecommendHolder extends RecyclerView.ViewHolder {
        /** The adapter this row belongs to; its click listeners reach the adapter through it. */
        final TourismAdapter adapter = TourismAdapter.this;
        @Bind(R.id.recommend_container)
        LinearLayout recommend_container;

        public RecommendHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Rebuilds the container's children from the list on each call, one inflated item per
         * recommendation. Each item shows the image, the converted price and the name.
         */
        public final void bindRecommendations(
                List<RecommendationModel> recommendations) {
            // Clearing first stops a recycled holder from stacking the previous row's items in
            // front of the new ones.
            recommend_container.removeAllViews();
            for (int i = 0; i < recommendations.size(); i++) {
                // Inflated without a parent, so the layout params are set here: 105 by 85 dp with
                // a 5 dp left margin before each item, all converted to pixels by Utils.dpToPixel.
                View view = LayoutInflater.from(activity).inflate(R.layout.tourism_recommend_item, null);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Utils.dpToPixel(activity, 105),
                        Utils.dpToPixel(activity, 85));
                params.setMargins(Utils.dpToPixel(activity, 5), 0, 0, 0);
                view.setLayoutParams(params);
                ImageView recommend_img = (ImageView) view.findViewById(R.id.recommend_img);
                TextView price_tv = (TextView) view.findViewById(R.id.price_tv);
                TextView name_tv = (TextView) view.findViewById(R.id.name_tv);
                activity.getImageFetcher().loadImage(recommendations.get(i).getImgUrl(), recommend_img, R.drawable.thumb_bg);
                // 价格由币转换成RMB
                String price = Utils.formatQBB2RMB(recommendations.get(i).getPrice() + "", false, true, false);
                price_tv.setText(price);
                name_tv.setText(recommendations.get(i).getName());
                String url = recommendations.get(i).getUrl();
                // Only the image is clickable, and its listener receives this holder and the
                // item's url.
                recommend_img.setOnClickListener(new RecommendClickListener(this, url));
                recommend_container.addView(view);

            }
        }

    }

    /**************************************
     * 地区 *
     **************************************/
    public class AreaTitleHolder extends RecyclerView.ViewHolder {
        /** The adapter this row belongs to; its click listeners reach the adapter through it. */
        final TourismAdapter adapter = TourismAdapter.this;
        @Bind(R.id.tourism_holiday_rb)
        RadioButton mTourismHolidayRb;
        @Bind(R.id.tourism_week_rb)
        RadioButton mTourismWeekRb;
        @Bind(R.id.tourism_rg)
        RadioGroup tourism_rg;


        public AreaTitleHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The checked-change listener is attached once here, not in onBindViewHolder, and
            // receives both this holder and the adapter.
            tourism_rg.setOnCheckedChangeListener(new AreaCheckedChangeListener(this, TourismAdapter.this));
        }
    }


    /**
     * Declares four slots, each made of a LinearLayout, a SimpleDraweeView and a TextView sharing
     * one index.
     */
    public class IconViewHolder extends RecyclerView.ViewHolder {
        /** The adapter this row belongs to; its click listeners reach the adapter through it. */
        final TourismAdapter adapter = TourismAdapter.this;
        @Bind(R.id.layout0)
        LinearLayout layout0;
        @Bind(R.id.layout1)
        LinearLayout layout1;
        @Bind(R.id.layout2)
        LinearLayout layout2;
        @Bind(R.id.layout3)
        LinearLayout layout3;
        @Bind(R.id.img0)
        SimpleDraweeView img0;
        @Bind(R.id.img1)
        SimpleDraweeView img1;
        @Bind(R.id.img2)
        SimpleDraweeView img2;
        @Bind(R.id.img3)
        SimpleDraweeView img3;
        @Bind(R.id.tv0)
        TextView text0;
        @Bind(R.id.tv1)
        TextView text1;
        @Bind(R.id.tv2)
        TextView text2;
        @Bind(R.id.tv3)
        TextView text3;

        protected IconViewHolder() {
            super(null);
        }
    }

    public class AreaHolder extends RecyclerView.ViewHolder {

        /** The adapter this row belongs to; its click listeners reach the adapter through it. */

        final TourismAdapter adapter = TourismAdapter.this;
        @Bind(R.id.area_title_tv)
        TextView mAreaTitleTv;
        @Bind(R.id.price_btn)
        TextView mPriceBtn;
        @Bind(R.id.area_sub_title)
        TextView mAreaSubTitle;
        @Bind(R.id.area_bg_img)
        ImageView area_bg_img;

        /**
         * Fields are filled by ButterKnife.bind. onBindViewHolder sets their text, image and
         * listeners on each bind.
         */
        public AreaHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Returns a gap in pixels for the row at index, chosen by its view type: 10 dp for types 0 and
     * 4, 5 dp for advertisements, 1 dp for area rows, and 0 for banners, news, the title and
     * unknown items. It calls getItemViewType, so index must be a valid position in items.
     */
    @Override
    public final int getItemSpacing(int index) {
        // Despite its name, dp ends up holding the converted pixel value.
        int dp = 0;
        switch (this.getItemViewType(index)) {
            case 0:
                dp = Utils.dpToPixel(activity, 10);
                break;
            case 3:
                dp = Utils.dpToPixel(activity, 5);
                break;
            case 4:
                dp = Utils.dpToPixel(activity, 10);
                break;
            case 6:
                dp = Utils.dpToPixel(activity, 1);
                break;
        }
        return dp;
    }

    /**
     * Tab 2 checks the week radio button, and any other value checks the holiday one. Checking a
     * button inside the RadioGroup fires the listener set in AreaTitleHolder when the selection
     * changes. areaTitleHolder must already exist, so a title row must have been created first.
     */
    public final void checkTourismTab(int tab) {
        if (tab == 2) {
            //周边游
            areaTitleHolder.mTourismWeekRb.setChecked(true);
        } else {
            //假日自由行
            areaTitleHolder.mTourismHolidayRb.setChecked(true);
        }
    }
}
