/*
 * Handles page one of the area products during a full reload. It stores the page as areaItems and
 * increments the shared loadedCount. Whichever of this callback and TourismDataCallback returns
 * second, and so sees the count reach two, fills the screen's list.
 */
package com.galrarel.qianbao.im.ui.cooya.tourism.index;

import java.util.List;

final class AreaListCallback
  implements TourismIndexApi.ResultCallback
{
  final TourismActivity activity;

  AreaListCallback(TourismActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onResult(Object result)
  {
    List items = (List)result;
    this.activity.loadedCount++;
    this.activity.areaItems = items;
    if (this.activity.loadedCount == 2)
    {
      this.activity.hideWaitingDialog();
      if (this.activity.topItems != null)
        this.activity.displayItems.addAll(this.activity.topItems);
      if (this.activity.areaItems != null)
        this.activity.displayItems.addAll(this.activity.areaItems);
      this.activity.adapter.notifyDataSetChanged();
    }
  }
}
