/*
 * Binds the seven views of one package page to the fragment's fields and clears them again on
 * unbind. The source here is the fragment's inflated content view. findRequiredView throws when an
 * id is absent, so the page layout must hold every one of these ids.
 */
package com.galrarel.qianbao.im.ui.cooya.car.packages;

import butterknife.ButterKnife;

import com.galrarel.qianbao.R;

public class CarPackageFragment$$ViewBinder<T extends CarPackageFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.mPackageImage = finder.castView(finder.findRequiredView(source, R.id.package_image, "field 'mPackageImage'"),
                R.id.package_image, "field 'mPackageImage'");
        
        target.mPackageName = finder.castView(finder.findRequiredView(source, R.id.package_name, "field 'mPackageName'"),
                R.id.package_name, "field 'mPackageName'");
        
        target.mPackageRuleTv = finder.castView(finder.findRequiredView(source, R.id.package_rule_tv, "field 'mPackageRuleTv'"),
                R.id.package_rule_tv, "field 'mPackageRuleTv'");
        
        target.mUseTimesTv = finder.castView(finder.findRequiredView(source, R.id.use_times_tv, "field 'mUseTimesTv'"),
                R.id.use_times_tv, "field 'mUseTimesTv'");

        target.mTopRl = finder.castView(finder.findRequiredView(source, R.id.top_rl, "field 'mTopRl'"),
                R.id.top_rl, "field 'mTopRl'");
        
        target.mBottomLl = finder.castView(finder.findRequiredView(source, R.id.bottom_ll, "field 'mBottomLl'"),
                R.id.bottom_ll, "field 'mBottomLl'");
        
        target.mPackagePrice = finder.castView(finder.findRequiredView(source, R.id.package_price, "field 'mPackagePrice'"),
                R.id.package_price, "field 'mPackagePrice'");
        
    }

    @Override
    public void unbind(T target) {
        // Clears the same seven fields that bind sets; keep the two methods in step when fields
        // change.
        target.mPackageImage = null;
        target.mPackageName = null;
        target.mPackageRuleTv = null;
        target.mUseTimesTv = null;
        target.mTopRl = null;
        target.mBottomLl = null;
        target.mPackagePrice = null;
    }

}
