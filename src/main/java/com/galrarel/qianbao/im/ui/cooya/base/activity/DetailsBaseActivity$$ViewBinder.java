/*
 * Fills a DetailsBaseActivity's six month radio buttons and its pager from the inflated layout,
 * and clears them again on unbind. bind looks up each id in source through the finder, which fails
 * with the quoted field description if a required view is absent. It then casts the view to the
 * field's declared type. unbind nulls the same seven fields so the activity stops holding the
 * views.
 */
package com.galrarel.qianbao.im.ui.cooya.base.activity;

import android.view.View;
import android.widget.RadioButton;

import butterknife.ButterKnife;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.views.QBViewPager;

public class DetailsBaseActivity$$ViewBinder<T extends DetailsBaseActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One view variable is reused for every lookup. Each pair of lines must keep its id and
        // field name matching the @Bind annotation on the target field.
        View view;
        view = finder.findRequiredView(source, R.id.month_0, "field 'mMonth0'");
        target.mMonth0 = finder.castView(view, R.id.month_0, "field 'mMonth0'");
        view = finder.findRequiredView(source, R.id.month_1, "field 'mMonth1'");
        target.mMonth1 = finder.castView(view, R.id.month_1, "field 'mMonth1'");
        view = finder.findRequiredView(source, R.id.month_2, "field 'mMonth2'");
        target.mMonth2 = finder.castView(view, R.id.month_2, "field 'mMonth2'");
        view = finder.findRequiredView(source, R.id.month_3, "field 'mMonth3'");
        target.mMonth3 = finder.castView(view, R.id.month_3, "field 'mMonth3'");
        view = finder.findRequiredView(source, R.id.month_4, "field 'mMonth4'");
        target.mMonth4 = finder.castView(view, R.id.month_4, "field 'mMonth4'");
        view = finder.findRequiredView(source, R.id.month_5, "field 'mMonth5'");
        target.mMonth5 = finder.castView(view, R.id.month_5, "field 'mMonth5'");
        // Cast to QBViewPager, the declared type of mViewPager.
        view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
        target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
    }

    @Override
    public void unbind(final T target) {
        // Mirrors bind field for field; a field added to bind needs its null here too.
        target.mMonth0 = null;
        target.mMonth1 = null;
        target.mMonth2 = null;
        target.mMonth3 = null;
        target.mMonth4 = null;
        target.mMonth5 = null;
        target.mViewPager = null;
    }
}
