/*
 * Connects a ToolsViewHolder to its row. bind finds four required views by id under source, casts
 * each to the type its field declares and stores it, and unbind nulls the same four fields.
 */
package com.galrarel.qianbao.im.ui.cooya.car.index;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galrarel.qianbao.R;

public class CarWashAdapter$ToolsViewHolder$$ViewBinder<T extends CarWashAdapter.ToolsViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.location_tv, "field 'mLocationTv'");
        target.mLocationTv = finder.castView(view, R.id.location_tv, "field 'mLocationTv'");
        view = finder.findRequiredView(source, R.id.location_icon, "field 'mLocationIcon'");
        target.mLocationIcon = finder.castView(view, R.id.location_icon, "field 'mLocationIcon'");
        // If the declared type of mFilterBtn or mSearchBtn does not match the view in the layout,
        // castView fails here and the error names that field.
        view = finder.findRequiredView(source, R.id.filter_btn, "field 'mFilterBtn'");
        target.mFilterBtn = finder.castView(view, R.id.filter_btn, "field 'mFilterBtn'");
        view = finder.findRequiredView(source, R.id.search_btn, "field 'mSearchBtn'");
        target.mSearchBtn = finder.castView(view, R.id.search_btn, "field 'mSearchBtn'");
    }

    @Override
    public void unbind(T target) {
        target.mLocationTv = null;
        target.mLocationIcon = null;
        target.mFilterBtn = null;
        target.mSearchBtn = null;
    }
}
