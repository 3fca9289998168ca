/*
 * Connects a CarPackageViewHolder to its item layout. bind looks up 27 views by resource id under
 * source and stores each one in the matching holder field. unbind sets the same 27 fields back to
 * null, so the fields can only be used between the two calls. Each lookup stands on its own, so
 * their order has no meaning. Every view is required: ButterKnife's Finder raises an error when an
 * id is missing or a view cannot be cast to the field's type, and the quoted text names that field
 * in the message.
 */
package com.galrarel.qianbao.im.ui.cooya.car.index;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.bitmapfun.RecyclingImageView;
import com.galrarel.qianbao.R;

/**
 * T is bounded by CarPackageViewHolder, so the assignments below compile against that holder's
 * fields and the same binder also serves any subclass of it.
 */
public class CarWashAdapter$CarPackageViewHolder$$ViewBinder<T extends CarWashAdapter.CarPackageViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One reused local carries each found view from findRequiredView to castView; its value
        // matters only until the assignment that follows.
        View view;
        // The coupon and step containers are single views and are not part of the numbered slots
        // further down.
        view = finder.findRequiredView(source, R.id.my_coupon_ll, "field 'mMyCouponLl'");
        // The return type of castView is inferred from the field it is assigned to, so changing a
        // field's declared type in the holder changes the cast without editing this line; the id
        // and description are passed again only for the error text.
        target.mMyCouponLl = finder.castView(view, R.id.my_coupon_ll, "field 'mMyCouponLl'");
        view = finder.findRequiredView(source, R.id.car_wash_step_ll, "field 'mCarWashStepLl'");
        target.mCarWashStepLl = finder.castView(view, R.id.car_wash_step_ll, "field 'mCarWashStepLl'");
        // Ids ending in 0 to 4 form five slots, and each slot binds an icon, a text, a price and a
        // times view. Slot 1 binds its icon after its three text views, which changes nothing
        // because each lookup-and-cast pair is independent.
        view = finder.findRequiredView(source, R.id.car_wash_icon0, "field 'mCarWashIcon0'");
        target.mCarWashIcon0 = finder.castView(view, R.id.car_wash_icon0, "field 'mCarWashIcon0'");
        view = finder.findRequiredView(source, R.id.car_wash_text0, "field 'mCarWashText0'");
        target.mCarWashText0 = finder.castView(view, R.id.car_wash_text0, "field 'mCarWashText0'");
        view = finder.findRequiredView(source, R.id.car_wash_price_tv0, "field 'mCarWashPriceTv0'");
        target.mCarWashPriceTv0 = finder.castView(view, R.id.car_wash_price_tv0, "field 'mCarWashPriceTv0'");
        view = finder.findRequiredView(source, R.id.car_wash_times_tv0, "field 'mCarWashTimesTv0'");
        target.mCarWashTimesTv0 = finder.castView(view, R.id.car_wash_times_tv0, "field 'mCarWashTimesTv0'");
        view = finder.findRequiredView(source, R.id.car_wash_text1, "field 'mCarWashText1'");
        target.mCarWashText1 = finder.castView(view, R.id.car_wash_text1, "field 'mCarWashText1'");
        view = finder.findRequiredView(source, R.id.car_wash_price_tv1, "field 'mCarWashPriceTv1'");
        target.mCarWashPriceTv1 = finder.castView(view, R.id.car_wash_price_tv1, "field 'mCarWashPriceTv1'");
        view = finder.findRequiredView(source, R.id.car_wash_times_tv1, "field 'mCarWashTimesTv1'");
        target.mCarWashTimesTv1 = finder.castView(view, R.id.car_wash_times_tv1, "field 'mCarWashTimesTv1'");
        view = finder.findRequiredView(source, R.id.car_wash_icon1, "field 'mCarWashIcon1'");
        target.mCarWashIcon1 = finder.castView(view, R.id.car_wash_icon1, "field 'mCarWashIcon1'");
        view = finder.findRequiredView(source, R.id.car_wash_icon2, "field 'mCarWashIcon2'");
        target.mCarWashIcon2 = finder.castView(view, R.id.car_wash_icon2, "field 'mCarWashIcon2'");
        view = finder.findRequiredView(source, R.id.car_wash_text2, "field 'mCarWashText2'");
        target.mCarWashText2 = finder.castView(view, R.id.car_wash_text2, "field 'mCarWashText2'");
        view = finder.findRequiredView(source, R.id.car_wash_price_tv2, "field 'mCarWashPriceTv2'");
        target.mCarWashPriceTv2 = finder.castView(view, R.id.car_wash_price_tv2, "field 'mCarWashPriceTv2'");
        view = finder.findRequiredView(source, R.id.car_wash_times_tv2, "field 'mCarWashTimesTv2'");
        target.mCarWashTimesTv2 = finder.castView(view, R.id.car_wash_times_tv2, "field 'mCarWashTimesTv2'");
        view = finder.findRequiredView(source, R.id.car_wash_icon3, "field 'mCarWashIcon3'");
        target.mCarWashIcon3 = finder.castView(view, R.id.car_wash_icon3, "field 'mCarWashIcon3'");
        view = finder.findRequiredView(source, R.id.car_wash_text3, "field 'mCarWashText3'");
        target.mCarWashText3 = finder.castView(view, R.id.car_wash_text3, "field 'mCarWashText3'");
        view = finder.findRequiredView(source, R.id.car_wash_price_tv3, "field 'mCarWashPriceTv3'");
        target.mCarWashPriceTv3 = finder.castView(view, R.id.car_wash_price_tv3, "field 'mCarWashPriceTv3'");
        view = finder.findRequiredView(source, R.id.car_wash_times_tv3, "field 'mCarWashTimesTv3'");
        target.mCarWashTimesTv3 = finder.castView(view, R.id.car_wash_times_tv3, "field 'mCarWashTimesTv3'");
        view = finder.findRequiredView(source, R.id.car_wash_icon4, "field 'mCarWashIcon4'");
        target.mCarWashIcon4 = finder.castView(view, R.id.car_wash_icon4, "field 'mCarWashIcon4'");
        view = finder.findRequiredView(source, R.id.car_wash_text4, "field 'mCarWashText4'");
        target.mCarWashText4 = finder.castView(view, R.id.car_wash_text4, "field 'mCarWashText4'");
        view = finder.findRequiredView(source, R.id.car_wash_price_tv4, "field 'mCarWashPriceTv4'");
        target.mCarWashPriceTv4 = finder.castView(view, R.id.car_wash_price_tv4, "field 'mCarWashPriceTv4'");
        view = finder.findRequiredView(source, R.id.car_wash_times_tv4, "field 'mCarWashTimesTv4'");
        target.mCarWashTimesTv4 = finder.castView(view, R.id.car_wash_times_tv4, "field 'mCarWashTimesTv4'");
        // The five container layouts, car_package_rl0 to car_package_rl4, are bound last and use
        // the same slot numbering as the views above.
        view = finder.findRequiredView(source, R.id.car_package_rl0, "field 'mCarPackageRl0'");
        target.mCarPackageRl0 = finder.castView(view, R.id.car_package_rl0, "field 'mCarPackageRl0'");
        view = finder.findRequiredView(source, R.id.car_package_rl1, "field 'mCarPackageRl1'");
        target.mCarPackageRl1 = finder.castView(view, R.id.car_package_rl1, "field 'mCarPackageRl1'");
        view = finder.findRequiredView(source, R.id.car_package_rl2, "field 'mCarPackageRl2'");
        target.mCarPackageRl2 = finder.castView(view, R.id.car_package_rl2, "field 'mCarPackageRl2'");
        view = finder.findRequiredView(source, R.id.car_package_rl3, "field 'mCarPackageRl3'");
        target.mCarPackageRl3 = finder.castView(view, R.id.car_package_rl3, "field 'mCarPackageRl3'");
        view = finder.findRequiredView(source, R.id.car_package_rl4, "field 'mCarPackageRl4'");
        target.mCarPackageRl4 = finder.castView(view, R.id.car_package_rl4, "field 'mCarPackageRl4'");
    }

    /**
     * Called through ButterKnife.unbind on the target; after it returns, every field listed here
     * reads as null.
     */
    @Override
    public void unbind(T target) {
        // Clears exactly the fields that bind assigned, so a holder kept after its views are gone
        // does not keep them reachable; any field added to bind needs a matching null here.
        target.mMyCouponLl = null;
        target.mCarWashStepLl = null;
        target.mCarWashIcon0 = null;
        target.mCarWashText0 = null;
        target.mCarWashPriceTv0 = null;
        target.mCarWashTimesTv0 = null;
        target.mCarWashText1 = null;
        target.mCarWashPriceTv1 = null;
        target.mCarWashTimesTv1 = null;
        target.mCarWashIcon1 = null;
        target.mCarWashIcon2 = null;
        target.mCarWashText2 = null;
        target.mCarWashPriceTv2 = null;
        target.mCarWashTimesTv2 = null;
        target.mCarWashIcon3 = null;
        target.mCarWashText3 = null;
        target.mCarWashPriceTv3 = null;
        target.mCarWashTimesTv3 = null;
        target.mCarWashIcon4 = null;
        target.mCarWashText4 = null;
        target.mCarWashPriceTv4 = null;
        target.mCarWashTimesTv4 = null;
        target.mCarPackageRl0 = null;
        target.mCarPackageRl1 = null;
        target.mCarPackageRl2 = null;
        target.mCarPackageRl3 = null;
        target.mCarPackageRl4 = null;
    }
}
