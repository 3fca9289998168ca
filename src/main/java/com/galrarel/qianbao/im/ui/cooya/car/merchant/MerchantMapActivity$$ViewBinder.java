/*
 * Binds MerchantMapActivity's map view and its name and address text fields by ID, and attaches a
 * click listener to the navigation image; unbind clears the three fields.
 */
package com.galrarel.qianbao.im.ui.cooya.car.merchant;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baidu.mapapi.map.MapView;
import com.galrarel.qianbao.R;

public class MerchantMapActivity$$ViewBinder<T extends MerchantMapActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Each lookup throws if its ID is missing, so the map layout must hold all four views
        // bound here.
        View view = finder.findRequiredView(source, R.id.map_view, "field 'mMapView'");
        target.mMapView = finder.castView(view, R.id.map_view, "field 'mMapView'");
        view = finder.findRequiredView(source, R.id.name_text, "field 'mNameText'");
        target.mNameText = finder.castView(view, R.id.name_text, "field 'mNameText'");
        view = finder.findRequiredView(source, R.id.address_text, "field 'mAddressText'");
        target.mAddressText = finder.castView(view, R.id.address_text, "field 'mAddressText'");
        ((View) finder.findRequiredView(source, R.id.navigation_image, "method 'onClick'")).setOnClickListener(new MerchantMapClickListener(this, target));
    }

    @Override
    public void unbind(T target) {
        // The navigation image is stored in no field, so only these three need clearing.
        target.mMapView = null;
        target.mNameText = null;
        target.mAddressText = null;
    }
}
