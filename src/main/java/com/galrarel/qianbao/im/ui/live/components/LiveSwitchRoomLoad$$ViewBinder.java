/*
 * Looks up the two views of a LiveSwitchRoomLoad by id, casts them into its fields, and sets both
 * fields back to null on unbind.
 */
package com.galrarel.qianbao.im.ui.live.components;

import android.view.View;

import butterknife.ButterKnife;

import com.galrarel.qianbao.R;

public class LiveSwitchRoomLoad$$ViewBinder<T extends LiveSwitchRoomLoad> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name when the id is absent, so bind must finish
    // before the target touches mContent or mLoadGif.
    view = finder.findRequiredView(source, R.id.load_content, "field 'mContent'");
    target.mContent = finder.castView(view, R.id.load_content, "field 'mContent'");
    view = finder.findRequiredView(source, R.id.load_gif, "field 'mLoadGif'");
    target.mLoadGif = finder.castView(view, R.id.load_gif, "field 'mLoadGif'");
  }

  @Override public void unbind(T target) {
    target.mContent = null;
    target.mLoadGif = null;
  }
}
