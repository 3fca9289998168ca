/*
 * A global-layout callback that, after every layout pass, puts the record details layout and the
 * root view back at the offsets stored in the activity.
 */
package com.galrarel.qianbao.im.ui.assets;

import android.view.ViewTreeObserver;

final class StickyLayoutListener
  implements ViewTreeObserver.OnGlobalLayoutListener
{
  final MerchantAssetsActivity activity;

  StickyLayoutListener(MerchantAssetsActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onGlobalLayout()
  {
    int detailsHeight = this.activity.assetsDetailsLayout.getHeight();
    // A zero height means the details area is not measured yet, so nothing is changed. Each offset
    // is computed only while it is still 0, and later passes reuse it. For example, details height
    // 300 and record top 900 give pendingOffset 600.
    if (detailsHeight != 0)
    {
      if (this.activity.pendingOffset == 0)
        this.activity.pendingOffset = (-detailsHeight + this.activity.recordDetailsLayout.getTop());
      if (this.activity.scrollOffset == 0)
        this.activity.scrollOffset = (-detailsHeight + this.activity.rootView.getBottom());
      int left = this.activity.recordDetailsLayout.getLeft();
      int width = this.activity.recordDetailsLayout.getWidth();
      int height = this.activity.recordDetailsLayout.getHeight();
      this.activity.rootView.layout(this.activity.rootView.getLeft(), this.activity.rootView.getTop(), this.activity.rootView.getRight(), this.activity.scrollOffset);
      this.activity.recordDetailsLayout.layout(left, this.activity.pendingOffset, left + width, height + this.activity.pendingOffset);
    }
  }
}
