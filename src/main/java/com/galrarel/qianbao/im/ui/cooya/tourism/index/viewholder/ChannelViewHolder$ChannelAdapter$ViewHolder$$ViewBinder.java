/*
 * Fills and clears the twelve view fields of a channel page's ViewHolder. There are four slots,
 * each with an image, a label and a clickable layout, all found by id in the inflated page.
 * ButterKnife.bind in the ViewHolder constructor runs bind, and unbind resets every field to null.
 */
package com.galrarel.qianbao.im.ui.cooya.tourism.index.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import com.galrarel.qianbao.R;

public class ChannelViewHolder$ChannelAdapter$ViewHolder$$ViewBinder<T extends ChannelViewHolder.ChannelAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView fails with the given field description when the id is absent. A layout
        // missing any of these views therefore breaks binding at once rather than leaving a null
        // field.
        view = finder.findRequiredView(source, R.id.img0, "field 'mImg0'");
        // castView converts the found view to the field's declared type, such as SimpleDraweeView
        // for mImg0.
        target.mImg0 = finder.castView(view, R.id.img0, "field 'mImg0'");
        view = finder.findRequiredView(source, R.id.tv0, "field 'mTv0'");
        target.mTv0 = finder.castView(view, R.id.tv0, "field 'mTv0'");
        view = finder.findRequiredView(source, R.id.layout0, "field 'mLayout0'");
        target.mLayout0 = finder.castView(view, R.id.layout0, "field 'mLayout0'");
        view = finder.findRequiredView(source, R.id.img1, "field 'mImg1'");
        target.mImg1 = finder.castView(view, R.id.img1, "field 'mImg1'");
        view = finder.findRequiredView(source, R.id.tv1, "field 'mTv1'");
        target.mTv1 = finder.castView(view, R.id.tv1, "field 'mTv1'");
        view = finder.findRequiredView(source, R.id.layout1, "field 'mLayout1'");
        target.mLayout1 = finder.castView(view, R.id.layout1, "field 'mLayout1'");
        view = finder.findRequiredView(source, R.id.img2, "field 'mImg2'");
        target.mImg2 = finder.castView(view, R.id.img2, "field 'mImg2'");
        view = finder.findRequiredView(source, R.id.tv2, "field 'mTv2'");
        target.mTv2 = finder.castView(view, R.id.tv2, "field 'mTv2'");
        view = finder.findRequiredView(source, R.id.layout2, "field 'mLayout2'");
        target.mLayout2 = finder.castView(view, R.id.layout2, "field 'mLayout2'");
        view = finder.findRequiredView(source, R.id.img3, "field 'mImg3'");
        target.mImg3 = finder.castView(view, R.id.img3, "field 'mImg3'");
        view = finder.findRequiredView(source, R.id.tv3, "field 'mTv3'");
        target.mTv3 = finder.castView(view, R.id.tv3, "field 'mTv3'");
        view = finder.findRequiredView(source, R.id.layout3, "field 'mLayout3'");
        target.mLayout3 = finder.castView(view, R.id.layout3, "field 'mLayout3'");
    }

    @Override
    public void unbind(T target) {
        // Clearing all twelve references lets the holder drop the page's views. The fields must
        // not be used after this.
        target.mImg0 = null;
        target.mTv0 = null;
        target.mLayout0 = null;
        target.mImg1 = null;
        target.mTv1 = null;
        target.mLayout1 = null;
        target.mImg2 = null;
        target.mTv2 = null;
        target.mLayout2 = null;
        target.mImg3 = null;
        target.mTv3 = null;
        target.mLayout3 = null;
    }
}
