/*
 * ButterKnife binder for the search screen. It finds five views in the given source, casts them
 * into the activity's fields, and attaches click listeners to the cancel button, the category
 * label and the clear-key icon. Each listener is built with this binder and the target. unbind
 * sets the fields back to null.
 */
package com.galrarel.qianbao.im.ui.community.order.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.galrarel.qianbao.R;

public class CommunitySearchActivity$$ViewBinder<T extends CommunitySearchActivity> implements
        ButterKnife.ViewBinder<T> {
    @Override
    public void bind( ButterKnife.Finder finder, T target, Object msgSource) {
        // findRequiredView fails with an exception when the id is absent, and the description
        // string names the field and method in that error.
        View cancelView = finder.findRequiredView(msgSource,
                R.id.cancel_btn, "field 'mCancelBtn' and method 'onClick'");
        target.mCancelBtn = finder.castView(cancelView, R.id.cancel_btn,
                "field 'mCancelBtn'");
        cancelView.setOnClickListener(
                new CommunitySearchFirstClickListener(this, target));
        View categoryView = finder.findRequiredView(
                msgSource, R.id.category_name, "field 'mCategoryName' and method 'onClick'");
        target.mCategoryName = finder.castView(categoryView, R.id.category_name,
                "field 'mCategoryName'");
        categoryView.setOnClickListener(
                new CommunitySearchSecondClickListener(this, target));
        // The search box and its container get no click listener, so they are found and cast in
        // one step.
        target.mSearchView = finder.castView(((View) finder.findRequiredView(msgSource,
                R.id.search_view, "field 'mSearchView'")), R.id.search_view, "field 'mSearchView'");
        target.mSearchLayout = finder.castView(((View) finder.findRequiredView(msgSource,
                R.id.search_layout, "field 'mSearchLayout'")), R.id.search_layout, "field 'mSearchLayout'");
        View clearView = finder.findRequiredView(
                msgSource, R.id.clear_search_key, "field 'mClearSearhKeyView' and method 'onClick'");
        target.mClearSearhKeyView = finder.castView(clearView, R.id.clear_search_key,
                "field 'mClearSearhKeyView'");
        clearView.setOnClickListener(new CommunitySearchThirdClickListener(this, target));
    }

    /**
     * Only the fields are cleared; the click listeners set in bind stay attached to the views.
     */
    @Override public void unbind(T target) {
        target.mCancelBtn = null;
        target.mCategoryName = null;
        target.mSearchView = null;
        target.mSearchLayout = null;
        target.mClearSearhKeyView = null;
    }
}
