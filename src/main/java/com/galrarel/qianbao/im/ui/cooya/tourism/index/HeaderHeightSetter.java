/*
 * Once run after layout, sets the go-to-top threshold to twice the list's measured height, so 800
 * px gives 1600.
 */
package com.galrarel.qianbao.im.ui.cooya.tourism.index;

final class HeaderHeightSetter
  implements Runnable
{
  final TourismActivity activity;

  HeaderHeightSetter(TourismActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void run()
  {
    this.activity.goToTopOffset = (2 * this.activity.recyclerView.getMeasuredHeight());
  }
}
