/*
 * ButterKnife view binder for EvaluateListActivity. bind looks up the four filter radio buttons,
 * the comment list and the write button in source, stores them in the target's fields, and
 * attaches a dedicated click listener to each button. unbind clears only the stored fields.
 */
package com.galrarel.qianbao.im.ui.cooya.car.evaluate;

import android.view.View;
import android.widget.RadioButton;

import butterknife.ButterKnife;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshListView;

public class EvaluateListActivity$$ViewBinder<T extends EvaluateListActivity> implements ButterKnife.ViewBinder<T> {
    @Override // butterknife.ButterKnife.ViewBinder
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails with an exception when the id is absent, so the layout must
        // contain every one of these ids.
        View view = finder.findRequiredView(source, R.id.all_radio, "field 'mAllRadio' and method 'onClick'");
        target.mAllRadio = finder.castView(view, R.id.all_radio, "field 'mAllRadio'");
        // Each filter button gets its own listener class, built with this binder and the target.
        view.setOnClickListener(new AllCommentsClickListener(this, target));
        View view2 = finder.findRequiredView(source, R.id.good_radio, "field 'mGoodRadio' and method 'onClick'");
        target.mGoodRadio = finder.castView(view2, R.id.good_radio, "field 'mGoodRadio'");
        view2.setOnClickListener(new GoodCommentsClickListener(this, target));
        View view3 = finder.findRequiredView(source, R.id.middle_radio, "field 'mMiddleRadio' and method 'onClick'");
        target.mMiddleRadio = finder.castView(view3, R.id.middle_radio, "field 'mMiddleRadio'");
        view3.setOnClickListener(new MiddleCommentsClickListener(this, target));
        View view4 = finder.findRequiredView(source, R.id.bad_radio, "field 'mBadRadio' and method 'onClick'");
        target.mBadRadio = finder.castView(view4, R.id.bad_radio, "field 'mBadRadio'");
        view4.setOnClickListener(new BadCommentsClickListener(this, target));
        // The comment list is only stored; it gets no click listener.
        target.mEvaluateList = finder.castView(finder.findRequiredView(source, R.id.evaluate_list, "field 'mEvaluateList'"), R.id.evaluate_list, "field 'mEvaluateList'");
        ((View) finder.findRequiredView(source, R.id.evaluate_button, "method 'onClick'")).setOnClickListener(new WriteEvaluateClickListener(this, target));
    }

    @Override // butterknife.ButterKnife.ViewBinder
    public void unbind(T target) {
        target.mAllRadio = null;
        target.mGoodRadio = null;
        target.mMiddleRadio = null;
        target.mBadRadio = null;
        target.mEvaluateList = null;
    }
}
