/*
 * A one-shot global-layout callback that runs once the record area has been measured. It stores
 * that height in the activity's emptyHeight and adds it to the shared scrollOffset. It then lays
 * out the root view and the record details layout again to match, and unregisters itself.
 */
package com.galrarel.qianbao.im.ui.assets;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.ViewTreeObserver;

final class HeaderLayoutListener
  implements ViewTreeObserver.OnGlobalLayoutListener
{
  final MerchantAssetsActivity activity;
  
  HeaderLayoutListener(MerchantAssetsActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
  public final void onGlobalLayout()
  {
    // The height is read here, not earlier, because a view's getHeight() is 0 until a layout pass
    // has measured it.
    this.activity.emptyHeight = this.activity.recordParent.getHeight();
    this.activity.scrollOffset += this.activity.emptyHeight;
    this.activity.rootView.layout(this.activity.rootView.getLeft(), this.activity.rootView.getTop(), this.activity.rootView.getRight(), this.activity.scrollOffset);
    this.activity.recordDetailsLayout.layout(this.activity.recordDetailsLayout.getLeft(), this.activity.pendingOffset, this.activity.recordDetailsLayout.getLeft() + this.activity.recordDetailsLayout.getWidth(), this.activity.recordDetailsLayout.getTop() + this.activity.emptyHeight);
    // one-shot: stop listening after the first layout pass
    if (Build.VERSION.SDK_INT >= 16)
      this.activity.recordParent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    else
      this.activity.recordParent.getViewTreeObserver().removeGlobalOnLayoutListener(this);
  }
}
