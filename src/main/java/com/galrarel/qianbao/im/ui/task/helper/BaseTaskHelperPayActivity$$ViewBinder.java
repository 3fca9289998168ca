/*
 * Binds six views of BaseTaskHelperPayActivity's layout to that activity's fields and clears them
 * again. bind looks up each required view by id in the source, casts it to the field's type and
 * stores it on the target, and unbind sets the same six fields back to null.
 */
package com.galrarel.qianbao.im.ui.task.helper;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galrarel.qianbao.R;

public class BaseTaskHelperPayActivity$$ViewBinder<T extends com.galrarel.qianbao.im.ui.task.helper.BaseTaskHelperPayActivity>
		implements ButterKnife.ViewBinder<T> {

	/**
	 * Each lookup fails with a message naming the field when the id is absent or the view has
	 * another type, so all six views must exist in the layout.
	 */
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.icon_function =
                (ImageView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.icon_function,
                        "field 'icon_function'"), R.id.icon_function, "field 'icon_function'");
        target.icon_time =
                (ImageView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.icon_time,
                        "field 'icon_time'"), R.id.icon_time, "field 'icon_time'");
        target.icon_cost =
                (ImageView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.icon_cost,
                        "field 'icon_cost'"), R.id.icon_cost, "field 'icon_cost'");
        target.icon_way =
                (ImageView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.icon_way,
                        "field 'icon_way'"), R.id.icon_way, "field 'icon_way'");
        target.layout_function_intro =
                (LinearLayout) finder.castView((android.view.View) finder.findRequiredView(source, R.id.layout_function_intro,
                        "field 'layout_function_intro'"), R.id.layout_function_intro, "field 'layout_function_intro'");
        target.desc =
                (TextView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.desc,
                        "field 'desc'"), R.id.desc, "field 'desc'");
    }

	/**
	 * Drops every view reference that bind set, so the target holds no views after unbinding.
	 */
	@Override public void unbind(T target) {
        target.icon_function = null;
        target.icon_time = null;
        target.icon_cost = null;
        target.icon_way = null;
        target.layout_function_intro = null;
        target.desc = null;
    }
}
