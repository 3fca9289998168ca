/*
 * Butter Knife binder that fills ViewController's six annotated component fields from the inflated
 * layout and clears them again on unbind. Binding must run before any ViewController method reads
 * those fields.
 */
package com.galrarel.qianbao.im.ui.live.components.controller;

import android.view.View;

import butterknife.ButterKnife;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.live.components.LiveBarrage;
import com.galrarel.qianbao.im.ui.live.components.LiveHead;
import com.galrarel.qianbao.im.ui.live.components.LiveHeart;
import com.galrarel.qianbao.im.ui.live.components.LiveLoad;
import com.galrarel.qianbao.im.ui.live.components.LiveOver;
import com.galrarel.qianbao.im.ui.live.components.LivePanel;

public class ViewController$$ViewBinder<T extends ViewController> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is found with findRequiredView, which throws if the id is absent, and then cast by
   * castView. The quoted field name is used in the error message. A missing id stops binding at
   * that field, so the fields after it stay unassigned.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.live_header, "field 'mLiveHeader'");
    target.mLiveHeader = (LiveHead) finder.castView(view, R.id.live_header, "field 'mLiveHeader'");
    view = finder.findRequiredView(source, R.id.live_panel, "field 'mLivePanel'");
    target.mLivePanel = (LivePanel) finder.castView(view, R.id.live_panel, "field 'mLivePanel'");
    view = finder.findRequiredView(source, R.id.live_heart, "field 'mLiveHeart'");
    target.mLiveHeart = (LiveHeart) finder.castView(view, R.id.live_heart, "field 'mLiveHeart'");
    view = finder.findRequiredView(source, R.id.live_over, "field 'mLiveOver'");
    target.mLiveOver = (LiveOver) finder.castView(view, R.id.live_over, "field 'mLiveOver'");
    view = finder.findRequiredView(source, R.id.live_loading, "field 'mLiveLoad'");
    target.mLiveLoad = (LiveLoad) finder.castView(view, R.id.live_loading, "field 'mLiveLoad'");
    view = finder.findRequiredView(source, R.id.live_barrage, "field 'mLiveBarrage'");
    target.mLiveBarrage = (LiveBarrage) finder.castView(view, R.id.live_barrage, "field 'mLiveBarrage'");
  }

  /**
   * Nulls all six fields so the target no longer holds the views. Any ViewController method called
   * after this would dereference a null field.
   */
  @Override public void unbind(T target) {
    target.mLiveHeader = null;
    target.mLivePanel = null;
    target.mLiveHeart = null;
    target.mLiveOver = null;
    target.mLiveLoad = null;
    target.mLiveBarrage = null;
  }
}
