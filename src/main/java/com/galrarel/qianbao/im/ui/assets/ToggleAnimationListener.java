/*
 * Finishes a toggle slide. While the animation runs it marks the activity busy through hasLoaded.
 * When it ends, it clears the animation, moves the record details layout for real to where the
 * slide left it, clears hasLoaded and flips isTopVisible.
 */
package com.galrarel.qianbao.im.ui.assets;

import android.view.animation.Animation;

final class ToggleAnimationListener
  implements Animation.AnimationListener
{
  final MerchantAssetsActivity activity;
  
  ToggleAnimationListener(MerchantAssetsActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onAnimationEnd(Animation animation)
  {
    int detailsHeight = this.activity.assetsDetailsLayout.getHeight();
    int left = this.activity.recordDetailsLayout.getLeft();
    int top = this.activity.recordDetailsLayout.getTop();
    int width = this.activity.recordDetailsLayout.getWidth();
    int height = this.activity.recordDetailsLayout.getHeight();
    // A TranslateAnimation only moves what is drawn. After clearAnimation() the view would snap
    // back unless layout() places it at the new position.
    this.activity.recordDetailsLayout.clearAnimation();
    // commit the animated position to the real layout
    if (this.activity.isTopVisible)
    {
      this.activity.pendingOffset = top;
      this.activity.recordDetailsLayout.layout(left, this.activity.pendingOffset, left + width, height + this.activity.pendingOffset);
    }
    else
    {
      // When collapsing, the layout moves up by the details height and the root view shrinks by
      // the same amount. For example, top 900 with a details height of 300 gives pendingOffset
      // 600.
      this.activity.pendingOffset = (top - detailsHeight);
      this.activity.scrollOffset = (-detailsHeight + this.activity.rootView.getBottom());
      this.activity.rootView.layout(this.activity.rootView.getLeft(), this.activity.rootView.getTop(), this.activity.rootView.getRight(), this.activity.scrollOffset);
      this.activity.recordDetailsLayout.layout(left, this.activity.pendingOffset, left + width, height + this.activity.pendingOffset);
    }
    this.activity.hasLoaded = false;
    this.activity.isTopVisible = !this.activity.isTopVisible;
  }

  @Override
  public final void onAnimationRepeat(Animation animation)
  {
  }

  @Override
  public final void onAnimationStart(Animation animation)
  {
    this.activity.hasLoaded = true;
  }
}
