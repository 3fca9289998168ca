/*
 * Finds the tab indicator, underline indicator, view pager and buy button in the source and
 * assigns them to the detail activity's fields; unbind nulls the same four fields.
 * findRequiredView throws if any id is missing, so the layout must contain all four.
 */
package com.galrarel.qianbao.im.ui.cooya.car.packages;

import android.view.View;

import butterknife.ButterKnife;

import com.galrarel.qianbao.R;

public class CarPackageDetailActivity$$ViewBinder<T extends CarPackageDetailActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.mTabIndicator = finder.castView(finder.findRequiredView(source, R.id.tab_indicator, "field 'mTabIndicator'"),
                R.id.tab_indicator, "field 'mTabIndicator'");
        
        target.mUnderlineIndicator = finder.castView(finder.findRequiredView(source, R.id.underline_indicator, "field 'mUnderlineIndicator'"),
                R.id.underline_indicator, "field 'mUnderlineIndicator'");
        
        target.mPackageViewpager = finder.castView(finder.findRequiredView(source, R.id.package_viewpager, "field 'mPackageViewpager'"),
                R.id.package_viewpager, "field 'mPackageViewpager'");
        
        target.mBuyBtn = finder.castView(finder.findRequiredView(source, R.id.buy_btn, "field 'mBuyBtn'"),
                R.id.buy_btn, "field 'mBuyBtn'");
       
    }

    @Override
    public void unbind(T target) {
        // Mirrors bind field for field, so a binding added above needs a matching line here.
        target.mTabIndicator = null;
        target.mUnderlineIndicator = null;
        target.mPackageViewpager = null;
        target.mBuyBtn = null;
    }

}
