/*
 * Fills the four view fields of TourismAdapter.AreaHolder from a row layout and clears them again.
 * bind finds each view by id with findRequiredView, which fails naming the field if the id is
 * absent, and castView gives it the field's type. unbind resets all four fields to null. The area
 * case of onBindViewHolder then writes text, an image and click listeners into these fields.
 */
package com.galrarel.qianbao.im.ui.cooya.tourism.index.adapter;

import butterknife.ButterKnife;

import com.galrarel.qianbao.R;

public class TourismAdapter$AreaHolder$$ViewBinder<T extends TourismAdapter.AreaHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        target.mAreaTitleTv = finder.castView(finder.findRequiredView(source, R.id.area_title_tv, "field \'mAreaTitleTv\'"), R.id.area_title_tv, "field \'mAreaTitleTv\'");
        target.mAreaSubTitle = finder.castView(finder.findRequiredView(source, R.id.area_sub_title, "field \'mAreaSubTitle\'"), R.id.area_sub_title, "field \'mAreaSubTitle\'");
        target.mPriceBtn = finder.castView(finder.findRequiredView(source, R.id.price_btn, "field \'mPriceBtn\'"), R.id.price_btn, "field \'mPriceBtn\'");
        target.area_bg_img = finder.castView(finder.findRequiredView(source, R.id.area_bg_img, "field \'area_bg_img\'"), R.id.area_bg_img, "field \'area_bg_img\'");
    }

    @Override
    public void unbind(T target) {
        target.mAreaTitleTv = null;
        target.mAreaSubTitle = null;
        target.mPriceBtn = null;
        target.area_bg_img = null;
    }
}
