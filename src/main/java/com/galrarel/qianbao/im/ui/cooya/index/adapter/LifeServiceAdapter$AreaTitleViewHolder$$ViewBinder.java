/*
 * Attaches an AreaTitleViewHolder's divider, icon and "more" text view from a source view and
 * nulls them on unbind; each lookup throws if its id is missing.
 */
package com.galrarel.qianbao.im.ui.cooya.index.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galrarel.qianbao.R;

public class LifeServiceAdapter$AreaTitleViewHolder$$ViewBinder<T extends LifeServiceAdapter.AreaTitleViewHolder> implements ButterKnife.ViewBinder<T> {
	@Override 
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.top_divider, "field 'mTopDivider'");
		// mTopDivider is declared as a plain View, so the found view is assigned directly without
		// a cast.
		target.mTopDivider = view;
		view = finder.findRequiredView(source, R.id.area_icon, "field 'mAreaIcon'");
		target.mAreaIcon = finder.castView(view, R.id.area_icon, "field 'mAreaIcon'");
		view = finder.findRequiredView(source, R.id.more_tv, "field 'mMoreTv'");
		target.mMoreTv = finder.castView(view, R.id.more_tv, "field 'mMoreTv'");
	}

	@Override public void unbind(T target) {
		target.mTopDivider = null;
		target.mAreaIcon = null;
		target.mMoreTv = null;
	}
}
