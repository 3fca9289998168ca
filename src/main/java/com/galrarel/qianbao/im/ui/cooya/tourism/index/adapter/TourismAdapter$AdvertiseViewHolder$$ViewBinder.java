/*
 * Wires the twelve view fields of TourismAdapter.AdvertiseViewHolder to views in a row layout, and
 * clears them again. bind takes a Finder, the holder and the source to search. For each field it
 * finds the view by resource id with findRequiredView, then casts it with castView to the field's
 * type, so the holder's fields are usable once its ButterKnife.bind call returns. Both the 2 group
 * and the 4 group are bound on each call, whichever one onBindViewHolder later shows for the row's
 * template. unbind sets the same twelve fields back to null.
 */
package com.galrarel.qianbao.im.ui.cooya.tourism.index.adapter;

import butterknife.ButterKnife;

import com.galrarel.qianbao.R;

public class TourismAdapter$AdvertiseViewHolder$$ViewBinder<T extends TourismAdapter.AdvertiseViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        // Every field is required. findRequiredView fails with the quoted field description when
        // the layout lacks the id, and castView fails when the view cannot be cast to the field's
        // type. A layout edit that drops or retypes one of these views therefore breaks holder
        // construction.
        target.mAdvertise2Img0 = finder.castView(finder.findRequiredView(source, R.id.advertise_2_img0, "field \'mAdvertise2Img0\'"), R.id.advertise_2_img0, "field \'mAdvertise2Img0\'");
        target.mAdvertise2Img1 = finder.castView(finder.findRequiredView(source, R.id.advertise_2_img1, "field \'mAdvertise2Img1\'"), R.id.advertise_2_img1, "field \'mAdvertise2Img1\'");
        target.mAdvertise2Img2 = finder.castView(finder.findRequiredView(source, R.id.advertise_2_img2, "field \'mAdvertise2Img2\'"), R.id.advertise_2_img2, "field \'mAdvertise2Img2\'");
        target.mAdvertise2Ll = finder.castView(finder.findRequiredView(source, R.id.advertise_2_ll, "field \'mAdvertise2Ll\'"), R.id.advertise_2_ll, "field \'mAdvertise2Ll\'");
        target.mAdvertise2Img3 = finder.castView(finder.findRequiredView(source, R.id.advertise_2_img3, "field \'mAdvertise2Img3\'"), R.id.advertise_2_img3, "field \'mAdvertise2Img3\'");
        target.mAdvertise2Img4 = finder.castView(finder.findRequiredView(source, R.id.advertise_2_img4, "field \'mAdvertise2Img4\'"), R.id.advertise_2_img4, "field \'mAdvertise2Img4\'");
        target.mAdvertise4Img0 = finder.castView(finder.findRequiredView(source, R.id.advertise_4_img0, "field \'mAdvertise4Img0\'"), R.id.advertise_4_img0, "field \'mAdvertise4Img0\'");
        target.mAdvertise4Img1 = finder.castView(finder.findRequiredView(source, R.id.advertise_4_img1, "field \'mAdvertise4Img1\'"), R.id.advertise_4_img1, "field \'mAdvertise4Img1\'");
        target.mAdvertise4Img2 = finder.castView(finder.findRequiredView(source, R.id.advertise_4_img2, "field \'mAdvertise4Img2\'"), R.id.advertise_4_img2, "field \'mAdvertise4Img2\'");
        target.mAdvertise4Img3 = finder.castView(finder.findRequiredView(source, R.id.advertise_4_img3, "field \'mAdvertise4Img3\'"), R.id.advertise_4_img3, "field \'mAdvertise4Img3\'");
        target.mAdvertise4Img4 = finder.castView(finder.findRequiredView(source, R.id.advertise_4_img4, "field \'mAdvertise4Img4\'"), R.id.advertise_4_img4, "field \'mAdvertise4Img4\'");
        target.mAdvertise4Ll = finder.castView(finder.findRequiredView(source, R.id.advertise_4_ll, "field \'mAdvertise4Ll\'"), R.id.advertise_4_ll, "field \'mAdvertise4Ll\'");
    }

    @Override
    public void unbind(T target) {
        // Clearing drops the holder's references to the row's views, so any later read of these
        // fields gets null.
        target.mAdvertise2Img0 = null;
        target.mAdvertise2Img1 = null;
        target.mAdvertise2Img2 = null;
        target.mAdvertise2Ll = null;
        target.mAdvertise2Img3 = null;
        target.mAdvertise2Img4 = null;
        target.mAdvertise4Img0 = null;
        target.mAdvertise4Img1 = null;
        target.mAdvertise4Img2 = null;
        target.mAdvertise4Img3 = null;
        target.mAdvertise4Img4 = null;
        target.mAdvertise4Ll = null;
    }
}
