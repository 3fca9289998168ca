package com.galrarel.qianbao.im.ui.cooya.tourism.index;

import com.galrarel.qianbao.im.ui.cooya.model.TourismData;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the top response into section entries and shows the list once both requests are done.
 */
final class TourismDataCallback
  implements TourismIndexApi.ResultCallback
{
  final TourismActivity activity;

  TourismDataCallback(TourismActivity paramTourismActivity)
  {
    this.activity = paramTourismActivity;
  }

  @Override
  public final void onResult(Object paramObject)
  {
    TourismData localTourismData = (TourismData)paramObject;
    // Counted even when the data is null, so the area callback can still reach two.
    this.activity.loadedCount++;
    if (localTourismData != null)
    {
      int i = 0;
      ArrayList localArrayList = new ArrayList();
      if (localTourismData.getBanners() != null)
        localArrayList.add(localTourismData.getBanners());
      if (localTourismData.getIcons() != null)
      {
        List localList = localTourismData.getIcons();
        ArrayList localArrayList1 = new ArrayList();
        // split the icons into rows of four
        for (int j = 0; j < localList.size(); j = i)
        {
          i = j + 4;
          if (i > localList.size())
            i = localList.size();
          // subList shares storage with the icon list rather than copying it.
          localArrayList1.add(localList.subList(j, i));
        }
        localArrayList.add(localArrayList1);
      }
      if (localTourismData.getNews() != null)
        localArrayList.add(localTourismData.getNews());
      if (localTourismData.getAdvertisement() != null)
        localArrayList.add(localTourismData.getAdvertisement());
      if (localTourismData.getRecommendations() != null)
        localArrayList.add(localTourismData.getRecommendations());
      // A plain marker string put after all sections.
      localArrayList.add("title");
      this.activity.topItems = localArrayList;
      // With null data this step is skipped, so an area response coming first is never shown.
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
}
