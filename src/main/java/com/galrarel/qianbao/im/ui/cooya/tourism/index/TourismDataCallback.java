/*
 * Turns the index response into header rows for the list. Each non-null section (banners, icons,
 * news, advertisement, recommendations) becomes one item, in that order, and a "title" marker
 * always comes last. It shares loadedCount with AreaListCallback. Whichever of the two returns
 * second, when the count reaches two, fills displayItems and hides the waiting dialog. When data
 * is null, only the counter advances.
 */
package com.galrarel.qianbao.im.ui.cooya.tourism.index;

import com.galrarel.qianbao.im.ui.cooya.model.TourismData;

import java.util.ArrayList;
import java.util.List;

final class TourismDataCallback
  implements TourismIndexApi.ResultCallback
{
  final TourismActivity activity;

  TourismDataCallback(TourismActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onResult(Object result)
  {
    TourismData data = (TourismData)result;
    this.activity.loadedCount++;
    if (data != null)
    {
      int end = 0;
      ArrayList items = new ArrayList();
      if (data.getBanners() != null)
        items.add(data.getBanners());
      if (data.getIcons() != null)
      {
        List icons = data.getIcons();
        ArrayList iconRows = new ArrayList();
        // split the icons into rows of four
        for (int start = 0; start < icons.size(); start = end)
        {
          // The last row takes whatever is left: 10 icons give rows 0 to 4, 4 to 8 and 8 to 10, of
          // sizes 4, 4 and 2.
          end = start + 4;
          if (end > icons.size())
            end = icons.size();
          // subList gives views of the original icons list, not copies.
          iconRows.add(icons.subList(start, end));
        }
        items.add(iconRows);
      }
      if (data.getNews() != null)
        items.add(data.getNews());
      if (data.getAdvertisement() != null)
        items.add(data.getAdvertisement());
      if (data.getRecommendations() != null)
        items.add(data.getRecommendations());
      // The marker always follows the header sections, so the area products come after it in
      // displayItems.
      items.add("title");
      this.activity.topItems = items;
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
