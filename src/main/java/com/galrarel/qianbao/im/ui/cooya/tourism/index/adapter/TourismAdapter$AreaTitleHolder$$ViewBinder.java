/*
 * Binds the radio group and its two radio buttons for TourismAdapter.AreaTitleHolder by id,
 * failing with the field's description if a view is missing, and nulls them in unbind. The group
 * must be bound before AreaTitleHolder attaches its checked-change listener. checkTourismTab later
 * checks the buttons through these fields.
 */
package com.galrarel.qianbao.im.ui.cooya.tourism.index.adapter;

import butterknife.ButterKnife;

import com.galrarel.qianbao.R;

public class TourismAdapter$AreaTitleHolder$$ViewBinder<T extends TourismAdapter.AreaTitleHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        target.tourism_rg = finder.castView(finder.findRequiredView(source, R.id.tourism_rg, "field \'tourism_rg\'"), R.id.tourism_rg, "field \'tourism_rg\'");
        target.mTourismWeekRb = finder.castView(finder.findRequiredView(source, R.id.tourism_week_rb, "field \'mTourismWeekRb\'"), R.id.tourism_week_rb, "field \'mTourismWeekRb\'");
        target.mTourismHolidayRb = finder.castView(finder.findRequiredView(source, R.id.tourism_holiday_rb, "field \'mTourismHolidayRb\'"), R.id.tourism_holiday_rb, "field \'mTourismHolidayRb\'");
    }

    @Override
    public void unbind(T target) {
        target.tourism_rg = null;
        target.mTourismWeekRb = null;
        target.mTourismHolidayRb = null;
    }
}
