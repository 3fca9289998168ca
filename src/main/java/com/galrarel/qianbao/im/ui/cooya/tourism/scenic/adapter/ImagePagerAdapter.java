/*
 * Pages through a list of image URLs, inflating one drawee view per page and using that view
 * itself as the page key. Because of that, isViewFromObject compares by identity and destroyItem
 * removes the same view.
 */
package com.galrarel.qianbao.im.ui.cooya.tourism.scenic.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.views.FrescoImageControllerFactory;

import java.util.ArrayList;
import java.util.List;

public final class ImagePagerAdapter extends PagerAdapter {

    private List<String> images = new ArrayList<String>();

    /**
     * Copies the URLs into the adapter's own list; null or empty input clears the pager, and it
     * always notifies so the page count refreshes.
     */
    public final void setImages(List<String> urls) {
        this.images.clear();
        if (urls != null && urls.size() > 0) {
            this.images.addAll(urls);
        }
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        return images.size();
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        // The view is inflated with no parent, so the root's XML layout params are not applied;
        // addView below attaches it at index 0.
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.tourism_scenic_image_pager_item, null,
                false);
        SimpleDraweeView drawee = (SimpleDraweeView) view.findViewById(R.id.view);
        String url = images.get(position);
        drawee.setController(FrescoImageControllerFactory.staticInstance(url));
        container.addView(view, 0);
        return view;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
