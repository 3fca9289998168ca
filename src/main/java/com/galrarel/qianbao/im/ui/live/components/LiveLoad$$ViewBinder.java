/*
 * Looks up the loading overlay's child views in the source by id, stores them in the target's
 * fields, and clears those fields again on unbind.
 */
package com.galrarel.qianbao.im.ui.live.components;

import android.view.View;

import butterknife.ButterKnife;

import com.galrarel.qianbao.R;

public class LiveLoad$$ViewBinder<T extends LiveLoad> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent, so the
    // layout must hold every id used here; plain View fields take the result directly, while typed
    // fields go through castView.
    view = finder.findRequiredView(source, R.id.load_background, "field 'mBackground'");
    target.mBackground = view;
    view = finder.findRequiredView(source, R.id.load_alpha, "field 'mLoadAlpha'");
    target.mLoadAlpha = view;
    view = finder.findRequiredView(source, R.id.load_info, "field 'mLoadInfo'");
    target.mLoadInfo = view;
    view = finder.findRequiredView(source, R.id.load_content, "field 'mContent'");
    target.mContent = finder.castView(view, R.id.load_content, "field 'mContent'");
    view = finder.findRequiredView(source, R.id.load_gif, "field 'mLoadGif'");
    target.mLoadGif = finder.castView(view, R.id.load_gif, "field 'mLoadGif'");
  }

  @Override public void unbind(T target) {
    target.mBackground = null;
    target.mLoadAlpha = null;
    target.mLoadInfo = null;
    target.mContent = null;
    target.mLoadGif = null;
  }
}
