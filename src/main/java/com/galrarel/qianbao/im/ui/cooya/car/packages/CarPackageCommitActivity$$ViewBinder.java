/*
 * Looks up each view the commit screen needs in the given source and stores it in the matching
 * field of the target activity, then clears those fields on unbind. bind must run after the layout
 * is in place. Every lookup goes through findRequiredView, which in ButterKnife throws when the id
 * is absent rather than leaving a field null. unbind sets all sixteen fields back to null, so the
 * activity holds no views once it is done with them.
 */
package com.galrarel.qianbao.im.ui.cooya.car.packages;

import android.view.View;

import butterknife.ButterKnife;

import com.galrarel.qianbao.R;

public class CarPackageCommitActivity$$ViewBinder<T extends CarPackageCommitActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // castView converts the found view to the field's declared type. The id and description
        // string are passed again so that a type mismatch is reported with this field's name.
        target.mPackageNameTv = finder.castView(finder.findRequiredView(source, R.id.package_name_tv, "field 'mPackageNameTv'"),
                R.id.package_name_tv, "field 'mPackageNameTv'");

        target.mPackagePrice = finder.castView(finder.findRequiredView(source, R.id.package_price, "field 'mPackagePrice'"),
                R.id.package_price, "field 'mPackagePrice'");

        target.mDownBtn = finder.castView(finder.findRequiredView(source, R.id.down_btn, "field 'mDownBtn'"),
                R.id.down_btn, "field 'mDownBtn'");

        target.mBuyCountEt = finder.castView(finder.findRequiredView(source, R.id.buy_count_et, "field 'mBuyCountEt'"),
                R.id.buy_count_et, "field 'mBuyCountEt'");

        target.mUpBtn = finder.castView(finder.findRequiredView(source, R.id.up_btn, "field 'mUpBtn'"),
                R.id.up_btn, "field 'mUpBtn'");
        target.mMobileEt = finder.castView(finder.findRequiredView(source, R.id.mobile_et, "field 'mMobileEt'"),
                R.id.mobile_et, "field 'mMobileEt'");
        
        // No castView here because the field is declared as a plain View, so the found view is
        // assigned as it is.
        target.mEmailDivider = finder.findRequiredView(source, R.id.email_divider, "field 'mEmailDivider'");

        target.mBqTitleRb = finder.castView(finder.findRequiredView(source, R.id.bq_title_rb, "field 'mBqTitleRb'"),
                R.id.bq_title_rb, "field 'mBqTitleRb'");
        
        target.mBqAmountTv = finder.castView(finder.findRequiredView(source, R.id.bq_amount_tv, "field 'mBqAmountTv'"),
                R.id.bq_amount_tv, "field 'mBqAmountTv'");
        
        target.mBqTypeLl = finder.castView(finder.findRequiredView(source, R.id.bq_type_ll, "field 'mBqTypeLl'"),
                R.id.bq_type_ll, "field 'mBqTypeLl'");
        target.mRmbTitleRb = finder.castView(finder.findRequiredView(source, R.id.rmb_title_rb, "field 'mRmbTitleRb'"),
                R.id.rmb_title_rb, "field 'mRmbTitleRb'");
        
        target.mRmbAmountTv = finder.castView(finder.findRequiredView(source, R.id.rmb_amount_tv, "field 'mRmbAmountTv'"),
                R.id.rmb_amount_tv, "field 'mRmbAmountTv'");
        
        target.mRmbTypeLl = finder.castView(finder.findRequiredView(source, R.id.rmb_type_ll, "field 'mRmbTypeLl'"),
                R.id.rmb_type_ll, "field 'mRmbTypeLl'");
        
        target.mPayTypeTv = finder.castView(finder.findRequiredView(source, R.id.pay_type_tv, "field 'mPayTypeTv'"),
                R.id.pay_type_tv, "field 'mPayTypeTv'");
        
        target.mLeftAmountTv = finder.castView(finder.findRequiredView(source, R.id.left_amount_tv, "field 'mLeftAmountTv'"),
                R.id.left_amount_tv, "field 'mLeftAmountTv'");
        
        target.mPayBtn = finder.castView(finder.findRequiredView(source, R.id.pay_btn, "field 'mPayBtn'"),
                R.id.pay_btn, "field 'mPayBtn'");
        
        
        
    }

    @Override
    public void unbind(T target) {
        // Each field set in bind is cleared here, one to one. A field added to bind needs its null
        // assignment added here too, or the activity keeps that view after unbind.
        target.mPackageNameTv = null;
        target.mPackagePrice = null;
        target.mDownBtn = null;
        target.mBuyCountEt = null;
        target.mUpBtn = null;
        target.mMobileEt = null;
        target.mEmailDivider = null;
        target.mBqTitleRb = null;
        target.mBqAmountTv = null;
        target.mBqTypeLl = null;
        target.mRmbTitleRb = null;
        target.mRmbAmountTv = null;
        target.mRmbTypeLl = null;
        target.mPayTypeTv = null;
        target.mLeftAmountTv = null;
        target.mPayBtn = null;
    }

}
