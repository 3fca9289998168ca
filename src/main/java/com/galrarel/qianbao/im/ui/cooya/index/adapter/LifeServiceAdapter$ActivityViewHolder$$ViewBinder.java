/*
 * Connects an ActivityViewHolder to its views: bind finds title_layout and activity_img in the
 * source view, casts each to its field's type and stores it, throwing if either id is missing, and
 * unbind sets both fields back to null.
 */
package com.galrarel.qianbao.im.ui.cooya.index.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.facebook.drawee.view.DraweeView;
import com.galrarel.qianbao.R;

public class LifeServiceAdapter$ActivityViewHolder$$ViewBinder<T extends LifeServiceAdapter.ActivityViewHolder> implements ButterKnife.ViewBinder<T> {
	@Override 
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.title_layout, "field 'mTitleLayout'");
		target.mTitleLayout = finder.castView(view, R.id.title_layout, "field 'mTitleLayout'");
		view = finder.findRequiredView(source, R.id.activity_img, "field 'mActivityImg'");
		target.mActivityImg = finder.castView(view, R.id.activity_img, "field 'mActivityImg'");
	}

	@Override public void unbind(T target) {
		target.mTitleLayout = null;
		target.mActivityImg = null;
	}
}
