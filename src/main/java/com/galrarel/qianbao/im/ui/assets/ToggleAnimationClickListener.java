/*
 * A click handler that toggles the assets details area by sliding the record details layout up or
 * down over 200 ms. The real relayout is left to ToggleAnimationListener, which runs when the
 * animation ends.
 */
package com.galrarel.qianbao.im.ui.assets;

import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.TranslateAnimation;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class ToggleAnimationClickListener
  implements View.OnClickListener
{
  final MerchantAssetsActivity activity;
  
  ToggleAnimationClickListener(MerchantAssetsActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    NBSEventTrace.onClickEvent(view);
    // hasLoaded is true while a slide runs, because onAnimationStart sets it. Clicks during a
    // slide are therefore ignored instead of starting a second animation.
    if (!this.activity.hasLoaded)
    {
      if (this.activity.isTopVisible)
      {
        this.activity.expansionIconClosed.setVisibility(View.INVISIBLE);
        this.activity.expansionIconOpened.setVisibility(View.VISIBLE);
      }
      else
      {
        this.activity.expansionIconClosed.setVisibility(View.VISIBLE);
        this.activity.expansionIconOpened.setVisibility(View.INVISIBLE);
      }
      MerchantAssetsActivity assetsActivity = this.activity;
      int height = assetsActivity.assetsDetailsLayout.getHeight();
      float fromY;
      float toY;
      // When isTopVisible is set, the root view is first extended by the details height and the
      // layout slides from -height to 0. Otherwise it slides from 0 to -height. With a height of
      // 300, either way is a 300-pixel move.
      if (assetsActivity.isTopVisible)
      {
        assetsActivity.scrollOffset = (height + assetsActivity.rootView.getBottom());
        assetsActivity.rootView.layout(assetsActivity.rootView.getLeft(), assetsActivity.rootView.getTop(), assetsActivity.rootView.getRight(), assetsActivity.scrollOffset);
        fromY = -height;
        toY = 0.0F;
      }
      else
      {
        toY = -height;
        fromY = 0.0F;
      }
      TranslateAnimation animation = new TranslateAnimation(0.0F, 0.0F, fromY, toY);
      animation.setInterpolator(new AccelerateDecelerateInterpolator());
      animation.setDuration(200L);
      animation.setAnimationListener(new ToggleAnimationListener(assetsActivity));
      assetsActivity.recordDetailsLayout.startAnimation(animation);
    }
  }
}
