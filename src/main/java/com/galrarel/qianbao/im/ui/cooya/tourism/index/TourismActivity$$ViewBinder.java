/*
 * Connects each view field of a TourismActivity to the view with the matching id inside the given
 * source, and clears those fields again on unbind. bind looks up every id as required and casts
 * the view to the field's declared type, so the layout must contain all eleven ids or binding
 * fails. The quoted field names serve only to label errors.
 */
package com.galrarel.qianbao.im.ui.cooya.tourism.index;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshRecyclerView;

public class TourismActivity$$ViewBinder<T extends TourismActivity>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    target.mBackLl = finder.castView(finder.findRequiredView(source, R.id.back_ll, "field 'mBackLl'"), R.id.back_ll, "field 'mBackLl'");
    target.mBackImg = finder.castView(finder.findRequiredView(source, R.id.back_img, "field 'mBackImg'"), R.id.back_img, "field 'mBackImg'");
    // mBottomLine is declared as a plain View, so the found view is assigned without a cast.
    target.mBottomLine = finder.findRequiredView(source, R.id.bottom_line, "field 'mBottomLine'");
    target.mTitleTv = finder.castView(finder.findRequiredView(source, R.id.title_tv, "field 'mTitleTv'"), R.id.title_tv, "field 'mTitleTv'");
    // mRightIcon is bound to the right_ll container, which the activity declares as a
    // LinearLayout.
    target.mRightIcon = finder.castView(finder.findRequiredView(source, R.id.right_ll, "field 'mRightIcon'"), R.id.right_ll, "field 'mRightIcon'");
    target.mActionBarRl = finder.castView(finder.findRequiredView(source, R.id.action_bar_rl, "field 'mActionBarRl'"), R.id.action_bar_rl, "field 'mActionBarRl'");
    target.mTourismRg = finder.castView(finder.findRequiredView(source, R.id.tourism_rg, "field 'mTourismRg'"), R.id.tourism_rg, "field 'mTourismRg'");
    target.mTourismWeekRb = finder.castView(finder.findRequiredView(source, R.id.tourism_week_rb, "field 'mTourismWeekRb'"), R.id.tourism_week_rb, "field 'mTourismWeekRb'");
    target.mTourismHolidayRb = finder.castView(finder.findRequiredView(source, R.id.tourism_holiday_rb, "field 'mTourismHolidayRb'"), R.id.tourism_holiday_rb, "field 'mTourismHolidayRb'");
    target.mPullToRefreshRecyclerView = finder.castView(finder.findRequiredView(source, R.id.recycler_view, "field 'mPullToRefreshRecyclerView'"), R.id.recycler_view, "field 'mPullToRefreshRecyclerView'");
    target.mGoToTopImage = finder.castView(finder.findRequiredView(source, R.id.tourism_go_to_top_button, "field 'mGoToTopImage'"), R.id.tourism_go_to_top_button, "field 'mGoToTopImage'");
  }

  @Override
  public void unbind(T target)
  {
    // Nulling every field releases the views after the screen is torn down, so any later use of
    // these fields meets null.
    target.mBackLl = null;
    target.mBackImg = null;
    target.mBottomLine = null;
    target.mTitleTv = null;
    target.mRightIcon = null;
    target.mActionBarRl = null;
    target.mTourismRg = null;
    target.mTourismWeekRb = null;
    target.mTourismHolidayRb = null;
    target.mPullToRefreshRecyclerView = null;
    target.mGoToTopImage = null;
  }
}
