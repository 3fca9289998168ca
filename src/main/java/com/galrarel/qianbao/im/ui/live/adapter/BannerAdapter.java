/*
 * Supplies the image views for a banner carousel, one center-cropped ImageView per position loaded
 * with Glide. With two or more banners it reports Integer.MAX_VALUE items and maps each position
 * back onto the list with a modulo, so the pages repeat as scrolling continues. setBanners only
 * replaces the list and sends no change notification.
 */
package com.galrarel.qianbao.im.ui.live.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.live.LiveBannerInfo;

import java.util.ArrayList;
import java.util.List;

public final class BannerAdapter extends BaseAdapter {
    private Context context;
    private List<LiveBannerInfo> banners;

    public BannerAdapter(Context context) {
        this.context = context;
        this.banners = new ArrayList<>();
    }

    public final void setBanners(List<LiveBannerInfo> banners) {
        this.banners.clear();
        this.banners.addAll(banners);
    }

    @Override
    public final int getCount() {
        // Zero banners give no items, and a single banner gives one item so it does not repeat;
        // two or more give Integer.MAX_VALUE positions.
        int count = 0;

        if (banners.isEmpty()) {
            count = 0;
        } else if (banners.size() == 1) {
            count = 1;
        } else {
            count = Integer.MAX_VALUE;
        }

        return count;
    }

    @Override
    public final Object getItem(int position) {
        // Wraps the position onto the list. For example, 3 banners and position 7 give index 1. An
        // empty list would divide by zero, but getCount then reports no items.
        return banners.get(position % banners.size());
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView;

        // A new view is built only when nothing can be recycled: a full-width, centered,
        // center-cropped ImageView. A recycled view is cast back to ImageView.
        if (convertView == null) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            imageView.setLayoutParams(params);
            convertView = imageView;
        } else {
            imageView = (ImageView) convertView;
        }

        // The wrapped banner for this position; its URL is loaded into the view with a placeholder
        // while it arrives.
        LiveBannerInfo banner = (LiveBannerInfo) getItem(position);

        // setup views
        Glide.with(context)
                .load(banner.getUrl())
                .placeholder(R.drawable.thumb_bg)
                .into(imageView);

        return convertView;
    }
}
