/*
 * Shows a swipeable set of icon pages inside one list row, with a dot indicator tied to the pager.
 * bindIcons passes a list of pages, each a list of icons, to an inner PagerAdapter, which inflates
 * and fills every page view at once and keeps them for reuse. The pager then gets that adapter,
 * and the indicator is attached to the pager. Each filled icon slot gets an IconClickListener that
 * carries the adapter, that page's icon list and the slot and page indices, and reaches the
 * hosting activity through the adapter's holder field.
 */
package com.galrarel.qianbao.im.ui.cooya.index.banner;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.cooya.model.Icons;
import com.galrarel.qianbao.im.views.FrescoImageControllerFactory;
import com.galrarel.qianbao.im.views.infiniteviewpager.indicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

public final class FunctionViewHolder extends RecyclerView.ViewHolder {

    /**
     * Used to inflate page layouts, and by IconClickListener through the adapter's holder to
     * launch screens.
     */
    BaseActivity activity;

    private ViewPager viewPager;
    private CirclePageIndicator indicator;

    private BannerPagerAdapter adapter;

    private List<List<Icons>> icons;

    public FunctionViewHolder(View itemView, BaseActivity activity) {
        super(itemView);
        this.activity = activity;
        viewPager = (ViewPager) itemView.findViewById(R.id.viewpager);
        indicator = (CirclePageIndicator) itemView.findViewById(R.id.indicator);

        adapter = new BannerPagerAdapter(this);
    }

    public final void bindIcons(List<List<Icons>> icons) {
        this.icons = icons;
        adapter.setIcons(this.icons);
        // Setting the adapter after its pages are rebuilt makes the pager ask for them afresh on
        // every bind.
        viewPager.setAdapter(adapter);
        indicator.setViewPager(viewPager);
    }

    final class BannerPagerAdapter extends PagerAdapter {

        /**
         * Set to the enclosing holder where the adapter is created; IconClickListener uses it to
         * reach the activity.
         */
        final FunctionViewHolder holder;

        List<List<Icons>> icons;

        /**
         * One prebuilt view per icon page, in page order; instantiateItem hands out these same
         * views instead of inflating.
         */
        List<View> pages;

        BannerPagerAdapter(FunctionViewHolder holder) {
            this.holder = holder;
            pages = new ArrayList<>();
        }

        void setIcons(List<List<Icons>> icons) {
            // Null or empty input returns early and keeps the previous icons and pages, so
            // getCount and the shown pages stay as they were.
            if (null == icons || icons.size() <= 0) {
                return;
            }
            this.icons = icons;
            // Every page is rebuilt eagerly, one inflation each; e.g. three page lists give three
            // inflated views.
            pages.clear();
            for (int i = 0; i < this.icons.size(); i++) {
                pages.add(getIconItemView(i));
            }
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Pairs with destroyItem, which removes this same view, so the view can be added again
            // when the page returns.
            container.addView(pages.get(position));
            return pages.get(position);
        }

        @Override
        public int getCount() {
            // icons is null before the first non-empty setIcons, giving zero pages.
            return null == icons ? 0 : icons.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are the views themselves, so an identity check is enough.
            return view == object;
        }

        View getIconItemView(int index) {
            // Inflated with no parent; instantiateItem attaches it to the pager later.
            View view = activity.getLayoutInflater().inflate(R.layout.cooya_funtion_adapter, null, false);

            IconItemHolder holder = new IconItemHolder();
            holder.images = new ArrayList<>();
            holder.layouts = new ArrayList<>();
            holder.titles = new ArrayList<>();

            holder.layout0 = view.findViewById(R.id.layout0);
            holder.title0 = (TextView) view.findViewById(R.id.tv0);
            holder.image0 = (SimpleDraweeView) view.findViewById(R.id.img0);
            // Slots are added to the three lists in order 0 to 7, so list index i always maps to
            // slot i.
            holder.addItemViews(holder.image0, holder.title0, holder.layout0);

            holder.layout1 = view.findViewById(R.id.layout1);
            holder.title1 = (TextView) view.findViewById(R.id.tv1);
            holder.image1 = (SimpleDraweeView) view.findViewById(R.id.img1);
            holder.addItemViews(holder.image1, holder.title1, holder.layout1);

            holder.layout2 = view.findViewById(R.id.layout2);
            holder.title2 = (TextView) view.findViewById(R.id.tv2);
            holder.image2 = (SimpleDraweeView) view.findViewById(R.id.img2);
            holder.addItemViews(holder.image2, holder.title2, holder.layout2);

            holder.layout3 = view.findViewById(R.id.layout3);
            holder.title3 = (TextView) view.findViewById(R.id.tv3);
            holder.image3 = (SimpleDraweeView) view.findViewById(R.id.img3);
            holder.addItemViews(holder.image3, holder.title3, holder.layout3);

            holder.layout4 = view.findViewById(R.id.layout4);
            holder.title4 = (TextView) view.findViewById(R.id.tv4);
            holder.image4 = (SimpleDraweeView) view.findViewById(R.id.img4);
            holder.addItemViews(holder.image4, holder.title4, holder.layout4);

            holder.layout5 = view.findViewById(R.id.layout5);
            holder.title5 = (TextView) view.findViewById(R.id.tv5);
            holder.image5 = (SimpleDraweeView) view.findViewById(R.id.img5);
            holder.addItemViews(holder.image5, holder.title5, holder.layout5);

            holder.layout6 = view.findViewById(R.id.layout6);
            holder.title6 = (TextView) view.findViewById(R.id.tv6);
            holder.image6 = (SimpleDraweeView) view.findViewById(R.id.img6);
            holder.addItemViews(holder.image6, holder.title6, holder.layout6);

            holder.layout7 = view.findViewById(R.id.layout7);
            holder.title7 = (TextView) view.findViewById(R.id.tv7);
            holder.image7 = (SimpleDraweeView) view.findViewById(R.id.img7);
            holder.addItemViews(holder.image7, holder.title7, holder.layout7);

            holder.backgroundImage = (SimpleDraweeView) view.findViewById(R.id.bg_img);

            view.setTag(holder);

            // The holder was just stored as the tag, so tmpHolder is that same object.
            IconItemHolder tmpHolder = (IconItemHolder) view.getTag();

            List<Icons> list = icons.get(index);
            // Fills only as many slots as the page has icons; unused slots keep their layout
            // defaults, and a page with more than eight icons raises IndexOutOfBoundsException
            // from the slot lists.
            for (int i = 0; i < list.size(); i++) {
                tmpHolder.images.get(i).setController(FrescoImageControllerFactory.staticInstance(list.get(i).getImgUrl()));
                tmpHolder.titles.get(i).setText(list.get(i).getName());
                // The listener gets the whole page list plus slot index i and the page index, and
                // looks up the icon itself on click.
                tmpHolder.layouts.get(i).setOnClickListener(new IconClickListener(this, list, i, index));
            }
            return view;
        }

    }

    /**
     * Groups one page's views; the numbered fields and the three lists hold the same view objects.
     */
    private final class IconItemHolder {

        public View layout0, layout1, layout2, layout3, layout4, layout5, layout6, layout7;

        public TextView title0, title1, title2, title3, title4, title5, title6, title7;

        public SimpleDraweeView image0, image1, image2, image3, image4, image5, image6, image7;

        public SimpleDraweeView backgroundImage;

        public List<SimpleDraweeView> images;

        public List<TextView> titles;

        public List<View> layouts;

        /**
         * The three lists must exist before the first call, which getIconItemView ensures.
         */
        public final void addItemViews(SimpleDraweeView image, TextView title, View layout) {
            images.add(image);
            titles.add(title);
            layouts.add(layout);
        }

    }

}
