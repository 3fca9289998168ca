/*
 * Displays a grid of images, one per item, where each item is a URL string loaded into a Fresco
 * SimpleDraweeView through a controller from FrescoImageControllerFactory.
 */
package com.galrarel.qianbao.im.ui.cooya.tourism.scenic.adapter;

import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.adapter.BaseListAdapter;
import com.galrarel.qianbao.im.views.FrescoImageControllerFactory;

public final class ImageGridAdapter extends BaseListAdapter {

    public static final class ImageGridViewHolder extends ViewHolder<String> {
        SimpleDraweeView image;

    }

    @Override
    public final ViewHolder createViewHolder(View view, int position) {
        ImageGridViewHolder holder = new ImageGridViewHolder();
        holder.image = (SimpleDraweeView) view.findViewById(R.id.view);
        return holder;
    }

    /**
     * A new controller is set on every bind, so a recycled cell switches to the URL of its new
     * position; items that are not Strings make the cast throw.
     */
    @Override
    public final void bindViewHolder(Object objItem, ViewHolder holder, int position) {
        String url = (String) objItem;
        ImageGridViewHolder h = (ImageGridViewHolder) holder;
        h.image.setController(FrescoImageControllerFactory.staticInstance(url));
    }

    @Override
    public final int getViewType(int position) {
        return R.layout.tourism_scenic_image_grid_item;
    }

}
