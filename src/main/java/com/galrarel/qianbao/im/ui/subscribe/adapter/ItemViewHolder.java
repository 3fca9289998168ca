/*
 * Row holder used by the ItemListAdapter subclasses: it looks up each child view by id once and
 * caches it. The setters apply text, colour, images, drawables, visibility and click listeners to
 * those views, and most return the holder so calls can be chained.
 */
package com.galrarel.qianbao.im.ui.subscribe.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galrarel.qianbao.R;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    private View view;
    private final SparseArray<View> views;

    public ItemViewHolder(View itemView) {
        super(itemView);
        this.view = itemView;
        this.views = new SparseArray<>();
    }

    /**
     * Checks the SparseArray cache first and calls findViewById only on a miss. An id with no view
     * caches null, so it is searched again on the next call.
     */
    private <T extends View> T findChildView(int viewId) {
        View view = this.views.get(viewId);
        if (view == null) {
            view = this.itemView.findViewById(viewId);
            this.views.put(viewId, view);
        }
        return (T) view;
    }

    public final ItemViewHolder setText(int viewId, String text) {
        ((TextView) findChildView(viewId)).setText(text);
        return this;
    }

    /**
     * The argument goes to setTextColor, so it must be a resolved colour value, not a resource id.
     */
    public final ItemViewHolder setStatusColor(int resId) {
        ((TextView) findChildView(R.id.tv_status)).setTextColor(resId);
        return this;
    }

    public final ItemViewHolder setRightDrawable(Drawable resourceId) {
        TextView textView = (TextView) findChildView(R.id.tv_right);
        // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are
        // first set to its minimum size.
        resourceId.setBounds(0, 0, resourceId.getMinimumWidth(), resourceId.getMinimumHeight());
        textView.setCompoundDrawables(null, null, resourceId, null);
        return this;
    }

    public final ItemViewHolder setSubscribeText(int resId) {
        ((TextView) findChildView(R.id.subscribe_btn)).setText(resId);
        return this;
    }

    public final ItemViewHolder setImage(Context context, int resId, String imgUrl) {
        ImageView imageView = (ImageView) findChildView(resId);
        Glide.with(context).load(imgUrl).placeholder(R.drawable.shop_icon_default).into(imageView);
        return this;
    }

    public final <T extends View> ItemViewHolder setClickListener(int resId, View.OnClickListener listener) {
        findChildView(resId).setOnClickListener(listener);
        return this;
    }

    public final void setVisibility(int resId, int type) {
        findChildView(resId).setVisibility(type);
    }
}
