package com.galrarel.qianbao.im.ui.cooya.tourism.index;

import com.galrarel.qianbao.im.utils.ShowUtils;

import java.util.List;

final class MoreDataCallback
  implements TourismIndexApi.ResultCallback
{
  final TourismActivity activity;

  MoreDataCallback(TourismActivity paramTourismActivity)
  {
    this.activity = paramTourismActivity;
  }

  @Override
  public final void onResult(Object paramObject)
  {
    // Replaces the list on the first page after a reset, else appends; an empty or null later page
    // shows a toast.
    List localList = (List)paramObject;
    this.activity.hideWaitingDialog();
    if (this.activity.areaItems == null)
      this.activity.areaItems = localList;
    else if ((localList != null) && (!localList.isEmpty()))
      this.activity.areaItems.addAll(localList);
    else
      ShowUtils.showToast("暂无更多数据");
    // Rebuilds the full list so top items stay in front of the area items.
    this.activity.displayItems.clear();
    if (this.activity.topItems != null)
      this.activity.displayItems.addAll(this.activity.topItems);
    if (this.activity.areaItems != null)
      this.activity.displayItems.addAll(this.activity.areaItems);
    this.activity.adapter.notifyDataSetChanged();
  }
}
