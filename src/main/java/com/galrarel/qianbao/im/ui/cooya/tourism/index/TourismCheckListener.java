/*
 * Switches tabs when a radio button is checked. The week button maps to tabType 2 and any other
 * button to 3. The listener tells the adapter, resets paging through switchTab, and requests page
 * one with MoreDataCallback, which replaces areaItems because switchTab nulled it.
 */
package com.galrarel.qianbao.im.ui.cooya.tourism.index;

import android.widget.RadioGroup;

import com.galrarel.qianbao.R;

final class TourismCheckListener
  implements RadioGroup.OnCheckedChangeListener
{
  final TourismActivity activity;

  TourismCheckListener(TourismActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onCheckedChanged(RadioGroup group, int checkedId)
  {
    if (checkedId == R.id.tourism_week_rb)
      this.activity.tabType = 2;
    else
      this.activity.tabType = 3;
    this.activity.adapter.checkTourismTab(this.activity.tabType);
    this.activity.switchTab(this.activity.tabType);
    this.activity.dataLoader.loadAreaProducts(new MoreDataCallback(this.activity), this.activity.tabType, this.activity.pageNum);
    // When all five header sections are present they fill positions 0 to 4, and the "title" marker
    // sits at position 5.
    this.activity.recyclerView.smoothScrollToPosition(5);
  }
}
