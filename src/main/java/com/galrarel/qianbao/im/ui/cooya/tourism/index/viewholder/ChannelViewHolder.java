/*
 * Shows the channel icons as swipeable pages inside a RecyclerView row: each inner list of icons
 * becomes one page of up to four icon slots, with a dot indicator beneath. setIcons hands the
 * lists to ChannelAdapter, which inflates every page up front. It fills each slot's image, name
 * and click target and keeps the views in a list indexed by page. The pager then only adds and
 * removes those prebuilt views, and ChannelClickListener reaches the activity through the
 * adapter's holder field.
 */
package com.galrarel.qianbao.im.ui.cooya.tourism.index.viewholder;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.cooya.model.Icons;
import com.galrarel.qianbao.im.views.FrescoImageControllerFactory;
import com.galrarel.qianbao.im.views.infiniteviewpager.indicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * 频道
 */
public final class ChannelViewHolder extends RecyclerView.ViewHolder{
    /**
     * Activity used for inflating pages and, through ChannelClickListener, for starting screens.
     */
    BaseActivity activity;

    private ViewPager viewPager;
    private CirclePageIndicator indicator;
    private List<List<Icons>> icons;
    private ChannelAdapter adapter;


    public ChannelViewHolder(final View v, BaseActivity activity) {
        super(v);
        this.activity=activity;
        viewPager = (ViewPager) v.findViewById(R.id.viewpager);
        indicator = (CirclePageIndicator) v.findViewById(R.id.indicator);
        adapter = new ChannelAdapter();
    }

    /**
     * Order matters here. The adapter gets its data before it is set on the pager, and the
     * indicator is linked only after the pager has that adapter.
     */
    public final void setIcons(List<List<Icons>> icons) {
        this.icons = icons;
        adapter.setIcons(this.icons);
        viewPager.setAdapter(adapter);
        indicator.setViewPager(viewPager);
    }

    final class ChannelAdapter extends PagerAdapter {
        // enclosing holder, reached by ChannelClickListener
        final ChannelViewHolder holder = ChannelViewHolder.this;
        /**
         * Prebuilt page views, one per inner icon list, each at the same index as its page.
         */
        List<View> views;
        List<List<Icons>> icons;

        class ViewHolder {
            @Bind(R.id.img0) SimpleDraweeView mImg0;
            @Bind(R.id.tv0) TextView mTv0;
            @Bind(R.id.layout0) LinearLayout mLayout0;
            @Bind(R.id.img1) SimpleDraweeView mImg1;
            @Bind(R.id.tv1) TextView mTv1;
            @Bind(R.id.layout1) LinearLayout mLayout1;
            @Bind(R.id.img2) SimpleDraweeView mImg2;
            @Bind(R.id.tv2) TextView mTv2;
            @Bind(R.id.layout2) LinearLayout mLayout2;
            @Bind(R.id.img3) SimpleDraweeView mImg3;
            @Bind(R.id.tv3) TextView mTv3;
            @Bind(R.id.layout3) LinearLayout mLayout3;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }

        ChannelAdapter() {
            this.views = new ArrayList();
        }

        public final void destroyItem(ViewGroup viewGroup, int i, Object o) {
            // Removes the prebuilt view from the pager but keeps it in views, so instantiateItem
            // can add the same view again later.
            viewGroup.removeView(this.views.get(i));
        }

        public final Object instantiateItem(ViewGroup viewGroup, int i) {
            viewGroup.addView(this.views.get(i));
            return views.get(i);
        }

        public final boolean isViewFromObject(View view, Object o) {
            // instantiateItem returns the page view itself, so identity is the test.
            return view == o;
        }

        public final int getCount() {
            // icons stays null until the first non-empty setIcons, which gives zero pages.
            return icons == null ? 0 : icons.size();
        }

        /**
         * Null or empty input is ignored and keeps the earlier pages. A non-empty call replaces
         * the old views with new ones, so views stays in step with getCount.
         */
        public final void setIcons(List<List<Icons>> icons) {
            if (icons != null && icons.size() > 0) {
                this.icons = icons;
                this.views.clear();
                for (int i = 0; i < this.icons.size(); i++) {
                    // Inflated without a parent; the ViewPager adds it as a child in
                    // instantiateItem.
                    View itemView = activity.getLayoutInflater().inflate(R.layout.tourism_function_item_holder, null, false);
                    // The ViewHolder binds its twelve fields on construction and is kept as the
                    // view's tag.
                    itemView.setTag(new ViewHolder(itemView));
                    ViewHolder holder = (ViewHolder) itemView.getTag();
                    final List<SimpleDraweeView> imgList = new ArrayList<>();
                    final List<TextView> tvList = new ArrayList<>();
                    final List<LinearLayout> layoutList = new ArrayList<>();
                    imgList.add(holder.mImg0);
                    imgList.add(holder.mImg1);
                    imgList.add(holder.mImg2);
                    imgList.add(holder.mImg3);
                    tvList.add(holder.mTv0);
                    tvList.add(holder.mTv1);
                    tvList.add(holder.mTv2);
                    tvList.add(holder.mTv3);
                    layoutList.add(holder.mLayout0);
                    layoutList.add(holder.mLayout1);
                    layoutList.add(holder.mLayout2);
                    layoutList.add(holder.mLayout3);
                    List icon = this.icons.get(i);
                    // Fills one slot per icon, in order. Slots past the icon count keep the
                    // layout's defaults and get no click listener. Example: three icons fill slots
                    // 0 to 2 and leave slot 3 untouched.
                    for (int j = 0; j < icon.size(); ++j) {
                        imgList.get(j).setController(FrescoImageControllerFactory.staticInstance(((Icons) icon.get(j)).getImgUrl()));
                        tvList.get(j).setText(((Icons) icon.get(j)).getName());
                        String url = ((Icons) icon.get(j)).getUrl();
                        // Each slot gets its own listener bound to that icon's url.
                        ChannelClickListener iconClickListener = new ChannelClickListener(this, url);
                        layoutList.get(j).setOnClickListener(iconClickListener);
                    }
                    this.views.add(itemView);
                }
            }
        }
    }
}
