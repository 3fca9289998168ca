/*
 * Binds the single recommend_container layout of TourismAdapter.RecommendHolder by id, failing if
 * the layout lacks it, and nulls it in unbind. bindRecommendations fills this container with one
 * child per item.
 */
package com.galrarel.qianbao.im.ui.cooya.tourism.index.adapter;

import butterknife.ButterKnife;

import com.galrarel.qianbao.R;

public class TourismAdapter$RecommendHolder$$ViewBinder<T extends TourismAdapter.RecommendHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        target.recommend_container = finder.castView(finder.findRequiredView(source, R.id.recommend_container, "field \'recommend_container\'"), R.id.recommend_container, "field \'recommend_container\'");
    }

    @Override
    public void unbind(T target) {
        target.recommend_container = null;
    }
}
