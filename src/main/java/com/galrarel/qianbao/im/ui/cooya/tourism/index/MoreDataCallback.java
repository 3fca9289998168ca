/*
 * Merges a later page, or the first page of a newly chosen tab, into areaItems and then rebuilds
 * the visible list. If areaItems is null, as it is after switchTab, the result replaces it.
 * Otherwise a non-empty page is appended, and an empty or null page only shows a toast.
 */
package com.galrarel.qianbao.im.ui.cooya.tourism.index;

import com.galrarel.qianbao.im.utils.ShowUtils;

import java.util.List;

final class MoreDataCallback
  implements TourismIndexApi.ResultCallback
{
  final TourismActivity activity;

  MoreDataCallback(TourismActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onResult(Object result)
  {
    List items = (List)result;
    this.activity.hideWaitingDialog();
    if (this.activity.areaItems == null)
      this.activity.areaItems = items;
    else if ((items != null) && (!items.isEmpty()))
      this.activity.areaItems.addAll(items);
    else
      ShowUtils.showToast("暂无更多数据");
    // The list is rebuilt from scratch, so the top sections stay first and no product appears
    // twice.
    this.activity.displayItems.clear();
    if (this.activity.topItems != null)
      this.activity.displayItems.addAll(this.activity.topItems);
    if (this.activity.areaItems != null)
      this.activity.displayItems.addAll(this.activity.areaItems);
    this.activity.adapter.notifyDataSetChanged();
  }
}
