/*
 * Supplies one full-size Fresco image view per URL to the merchant image carousel. setImageUrls
 * replaces the whole URL list, and each position's item ID is simply its index.
 */
package com.galrarel.qianbao.im.ui.cooya.car.merchant;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galrarel.qianbao.im.views.FrescoImageControllerFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class MerchantImageAdapter extends BaseAdapter {
    private List<String> imageUrls = new ArrayList();

    public final void setImageUrls(String... strings) {
        List asList = Arrays.asList(strings);
        this.imageUrls.clear();
        // A call with no arguments gives an empty varargs array, so the list ends up cleared and
        // getCount returns 0.
        if (asList != null && asList.size() > 0) {
            this.imageUrls.addAll(asList);
        }
        notifyDataSetChanged();
    }

    @Override // android.widget.Adapter
    public final int getCount() {
        return this.imageUrls.size();
    }

    @Override // android.widget.Adapter
    public final Object getItem(int i) {
        return this.imageUrls.get(i);
    }

    @Override // android.widget.Adapter
    public final long getItemId(int i) {
        return i;
    }

    @Override // android.widget.Adapter
    public final View getView(int i, View view, ViewGroup viewGroup) {
        SimpleDraweeView simpleDraweeView;
        // A new view is built only when none is passed in to recycle; a recycled view is cast back
        // on the assumption that this method made it.
        if (view == null) {
            simpleDraweeView = new SimpleDraweeView(viewGroup.getContext());
            simpleDraweeView.setScaleType(ImageView.ScaleType.FIT_XY);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            layoutParams.gravity = Gravity.CENTER;
            simpleDraweeView.setLayoutParams(layoutParams);
        } else {
            simpleDraweeView = (SimpleDraweeView) view;
        }
        // The controller is set on every call, new view or recycled, so a reused view shows the
        // URL for its current position rather than its old one.
        simpleDraweeView.setController(FrescoImageControllerFactory.staticInstance(this.imageUrls.get(i)));
        return simpleDraweeView;
    }
}
