/*
 * On each scroll change of the assets scroll view, updates the activity's action bar alpha. The
 * update is skipped whenever Utils.isMX2() returns true.
 */
package com.galrarel.qianbao.im.ui.assets;

import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.views.MoveDistanceScrollView;

final class ScrollChangedListener implements MoveDistanceScrollView.ScrollViewListener {

  final MerchantAssetsActivity activity;
  
  ScrollChangedListener(MerchantAssetsActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onScrollChanged(int x, int y, int oldX, int oldY)
  {
    if (!Utils.isMX2())
      this.activity.updateActionBarAlpha();
  }
}
