/*
 * Binds twelve fields of TourismAdapter.IconViewHolder: four LinearLayout slots, four
 * SimpleDraweeView images and four TextView labels, matched by the index 0 to 3. bind finds each
 * view by resource id with findRequiredView and casts it with castView to the field's type. A
 * missing id or a view of the wrong type makes the lookup fail with the quoted field description.
 * unbind nulls the same twelve fields, leaving the holder with no references to the row's views.
 */
package com.galrarel.qianbao.im.ui.cooya.tourism.index.adapter;

import butterknife.ButterKnife;

import com.galrarel.qianbao.R;

public class TourismAdapter$IconViewHolder$$ViewBinder<T extends TourismAdapter.IconViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        target.layout0 = finder.castView(finder.findRequiredView(source, R.id.layout0, "field \'layout0\'"), R.id.layout0, "field \'layout0\'");
        target.layout1 = finder.castView(finder.findRequiredView(source, R.id.layout1, "field \'layout1\'"), R.id.layout1, "field \'layout1\'");
        target.layout2 = finder.castView(finder.findRequiredView(source, R.id.layout2, "field \'layout2\'"), R.id.layout2, "field \'layout2\'");
        target.layout3 = finder.castView(finder.findRequiredView(source, R.id.layout3, "field \'layout3\'"), R.id.layout3, "field \'layout3\'");
        target.img0 = finder.castView(finder.findRequiredView(source, R.id.img0, "field \'img0\'"), R.id.img0, "field \'img0\'");
        target.img1 = finder.castView(finder.findRequiredView(source, R.id.img1, "field \'img1\'"), R.id.img1, "field \'img1\'");
        target.img2 = finder.castView(finder.findRequiredView(source, R.id.img2, "field \'img2\'"), R.id.img2, "field \'img2\'");
        target.img3 = finder.castView(finder.findRequiredView(source, R.id.img3, "field \'img3\'"), R.id.img3, "field \'img3\'");
        // The label fields are named text0 to text3 but are bound to the ids tv0 to tv3. Here the
        // field name and the resource id differ, unlike the layout and image fields above.
        target.text0 = finder.castView(finder.findRequiredView(source, R.id.tv0, "field \'text0\'"), R.id.tv0, "field \'text0\'");
        target.text1 = finder.castView(finder.findRequiredView(source, R.id.tv1, "field \'text1\'"), R.id.tv1, "field \'text1\'");
        target.text2 = finder.castView(finder.findRequiredView(source, R.id.tv2, "field \'text2\'"), R.id.tv2, "field \'text2\'");
        target.text3 = finder.castView(finder.findRequiredView(source, R.id.tv3, "field \'text3\'"), R.id.tv3, "field \'text3\'");
    }

    @Override
    public void unbind(T target) {
        // Fields are cleared in the same order they were bound.
        target.layout0 = null;
        target.layout1 = null;
        target.layout2 = null;
        target.layout3 = null;
        target.img0 = null;
        target.img1 = null;
        target.img2 = null;
        target.img3 = null;
        target.text0 = null;
        target.text1 = null;
        target.text2 = null;
        target.text3 = null;
    }
}
