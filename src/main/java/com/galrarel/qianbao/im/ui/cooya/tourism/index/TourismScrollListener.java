/*
 * Drives the screen's reactions to scrolling. scrollOffset accumulates every delta, and crossing
 * 145 dp (200 dp minus the 55 dp bar) switches the action bar between transparent with white icons
 * and solid white with a dark title and bottom line. actionBarState makes each switch happen once
 * per crossing, not on every frame. The listener also shows the tab radio group over header items
 * of type 5 or 6, and shows the go-to-top button past goToTopOffset.
 */
package com.galrarel.qianbao.im.ui.cooya.tourism.index;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galrarel.qianbao.R;

final class TourismScrollListener extends RecyclerView.OnScrollListener
{
  final TourismActivity activity;

  TourismScrollListener(TourismActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onScrolled(RecyclerView recyclerView, int dx, int dy)
  {
    super.onScrolled(recyclerView, dx, dy);
    // Adding deltas tracks the distance from the top; scrolling down 300 px and back up 100 px
    // leaves 200.
    this.activity.scrollOffset = (dy + this.activity.scrollOffset);
    if (dy != 0)
    {
      // switch the action bar between its transparent and solid look
      if ((this.activity.scrollOffset > this.activity.scrollThreshold - this.activity.actionBarHeight) && (this.activity.actionBarState == 0))
      {
        // Both comparisons are strict, so an offset of exactly the threshold leaves the current
        // look in place.
        this.activity.actionBarState = 1;
        this.activity.mBackImg.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.icon_back));
        this.activity.mTitleTv.setTextColor(this.activity.getResources().getColor(R.color.tourism_black_4a4a4a));
        this.activity.mBottomLine.setVisibility(View.VISIBLE);
        this.activity.actionBarBackground.setAlpha(255);
      }
      else if ((this.activity.scrollOffset < this.activity.scrollThreshold - this.activity.actionBarHeight) && (this.activity.actionBarState == 1))
      {
        this.activity.actionBarState = 0;
        this.activity.mBackImg.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.icon_back_white));
        this.activity.mTitleTv.setTextColor(this.activity.getResources().getColor(R.color.white));
        this.activity.mBottomLine.setVisibility(View.GONE);
        this.activity.actionBarBackground.setAlpha(0);
      }
      // The same visibility rule as switchTab keeps the tab bar showing only over items of type 5
      // or 6.
      int firstPosition = this.activity.layoutManager.findFirstVisibleItemPosition();
      int viewType = this.activity.adapter.getItemViewType(firstPosition);
      if ((viewType != 6) && (viewType != 5))
        this.activity.mTourismRg.setVisibility(View.GONE);
      else
        this.activity.mTourismRg.setVisibility(View.VISIBLE);
    }
    // Checked on every callback, including dy of 0. Before HeaderHeightSetter runs, goToTopOffset
    // is 0, so any positive offset shows the button.
    if (this.activity.scrollOffset > this.activity.goToTopOffset)
      this.activity.mGoToTopImage.setVisibility(View.VISIBLE);
    else
      this.activity.mGoToTopImage.setVisibility(View.GONE);
  }

  @Override
  public final void onScrollStateChanged(RecyclerView recyclerView, int newState)
  {
    super.onScrollStateChanged(recyclerView, newState);
  }
}
