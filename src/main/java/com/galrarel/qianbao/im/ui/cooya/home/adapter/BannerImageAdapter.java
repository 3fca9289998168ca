/*
 * Feeds banner entries to an AdapterView as full-size Fresco image views. setItems replaces the
 * adapter's own list and notifies observers. getView then builds or reuses a SimpleDraweeView for
 * each position, loads that entry's image URL into it and tags the view with the entry. The click
 * listener given to the constructor is attached to every view this adapter creates, so the
 * listener can find the tapped banner through the view's tag.
 */
package com.galrarel.qianbao.im.ui.cooya.home.adapter;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galrarel.qianbao.im.ui.cooya.model.MyHomeBannerModel;
import com.galrarel.qianbao.im.views.FrescoImageControllerFactory;

import java.util.ArrayList;
import java.util.List;

public final class BannerImageAdapter extends BaseAdapter{

    private List<MyHomeBannerModel.Data> items = new ArrayList<MyHomeBannerModel.Data>();
    private View.OnClickListener clickListener = null;


    public BannerImageAdapter(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * 设置并更新本地数据
     */
    public final void setItems(List<MyHomeBannerModel.Data> items){
        // The entries are copied into the adapter's own list, so later changes to the caller's
        // list are not seen here, and null or empty input leaves the banner empty.
        this.items.clear();
        if(items != null && items.size() > 0){
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Ids are just positions, so an id does not stay tied to the same entry across setItems
        // calls.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        SimpleDraweeView view = null;
        if(convertView == null){
            view = new SimpleDraweeView(parent.getContext());
            view.setScaleType(ImageView.ScaleType.FIT_XY);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            layoutParams.gravity = Gravity.CENTER;
            view.setLayoutParams(layoutParams);
            view.setOnClickListener(clickListener);
        }else{
            view = (SimpleDraweeView) convertView;
        }
        MyHomeBannerModel.Data data = items.get(position);
        view.setController(FrescoImageControllerFactory.staticInstance(data.getImgUrl()));
        view.setTag(data);
        return view;
    }
}
