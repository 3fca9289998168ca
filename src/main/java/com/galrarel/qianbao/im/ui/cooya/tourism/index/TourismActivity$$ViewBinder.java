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

/**
 * Binds each field to its view by id; findRequiredView fails if a view is missing.
 */
public class TourismActivity$$ViewBinder<T extends TourismActivity>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder paramFinder, T paramT, Object paramObject)
  {
    // castView checks the view type and names the field in its error.
    paramT.mBackLl = ((LinearLayout)paramFinder.castView((View)paramFinder.findRequiredView(paramObject, R.id.back_ll, "field 'mBackLl'"), R.id.back_ll, "field 'mBackLl'"));
    paramT.mBackImg = ((ImageView)paramFinder.castView((View)paramFinder.findRequiredView(paramObject, R.id.back_img, "field 'mBackImg'"), R.id.back_img, "field 'mBackImg'"));
    // A plain View needs no cast, so castView is skipped.
    paramT.mBottomLine = ((View)paramFinder.findRequiredView(paramObject, R.id.bottom_line, "field 'mBottomLine'"));
    paramT.mTitleTv = ((TextView)paramFinder.castView((View)paramFinder.findRequiredView(paramObject, R.id.title_tv, "field 'mTitleTv'"), R.id.title_tv, "field 'mTitleTv'"));
    paramT.mRightIcon = ((LinearLayout)paramFinder.castView((View)paramFinder.findRequiredView(paramObject, R.id.right_ll, "field 'mRightIcon'"), R.id.right_ll, "field 'mRightIcon'"));
    paramT.mActionBarRl = ((RelativeLayout)paramFinder.castView((View)paramFinder.findRequiredView(paramObject, R.id.action_bar_rl, "field 'mActionBarRl'"), R.id.action_bar_rl, "field 'mActionBarRl'"));
    paramT.mTourismRg = ((RadioGroup)paramFinder.castView((View)paramFinder.findRequiredView(paramObject, R.id.tourism_rg, "field 'mTourismRg'"), R.id.tourism_rg, "field 'mTourismRg'"));
    paramT.mTourismWeekRb = ((RadioButton)paramFinder.castView((View)paramFinder.findRequiredView(paramObject, R.id.tourism_week_rb, "field 'mTourismWeekRb'"), R.id.tourism_week_rb, "field 'mTourismWeekRb'"));
    paramT.mTourismHolidayRb = ((RadioButton)paramFinder.castView((View)paramFinder.findRequiredView(paramObject, R.id.tourism_holiday_rb, "field 'mTourismHolidayRb'"), R.id.tourism_holiday_rb, "field 'mTourismHolidayRb'"));
    paramT.mPullToRefreshRecyclerView = ((PullToRefreshRecyclerView)paramFinder.castView((View)paramFinder.findRequiredView(paramObject, R.id.recycler_view, "field 'mPullToRefreshRecyclerView'"), R.id.recycler_view, "field 'mPullToRefreshRecyclerView'"));
    paramT.mGoToTopImage = ((ImageView)paramFinder.castView((View)paramFinder.findRequiredView(paramObject, R.id.tourism_go_to_top_button, "field 'mGoToTopImage'"), R.id.tourism_go_to_top_button, "field 'mGoToTopImage'"));
  }

  /**
   * Clears every bound field so views are not held after destroy.
   */
  @Override
  public void unbind(T paramT)
  {
    paramT.mBackLl = null;
    paramT.mBackImg = null;
    paramT.mBottomLine = null;
    paramT.mTitleTv = null;
    paramT.mRightIcon = null;
    paramT.mActionBarRl = null;
    paramT.mTourismRg = null;
    paramT.mTourismWeekRb = null;
    paramT.mTourismHolidayRb = null;
    paramT.mPullToRefreshRecyclerView = null;
    paramT.mGoToTopImage = null;
  }
}
